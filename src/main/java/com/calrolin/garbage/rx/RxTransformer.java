/*
 * Builds the RxJava transformers used for network calls. Each one subscribes on the IO scheduler,
 * observes on the main thread, and turns an ApiModel with null data or a failed flag into an
 * ApiException. The progress variant also shows the loading dialog and opens the login screen on
 * the token-error code. In both variants, any other throwable is reported to Bugly instead of
 * being shown to the user.
 */
package com.calrolin.garbage.rx;

import com.calrolin.garbage.bean.response.ApiModel;
import com.calrolin.garbage.http.ApiException;
import com.calrolin.garbage.navigation.Transition;
import com.calrolin.garbage.ui.common.LoginActivity;
import com.calrolin.garbage.utils.Constants;
import com.calrolin.garbage.utils.UserHelper;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.tencent.bugly.crashreport.CrashReport;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class RxTransformer {

    public static <T> ObservableTransformer<T, T> transformer() {
        // Defaults to toasting the server message on an ApiException.
        return transformer(true);
    }

    public static <T> ObservableTransformer<T, T> transformer(boolean showToast) {
        // A new ProgressTransformer with the default message and the current top activity is
        // created each time this lambda is applied to a stream.
        return objectObservable -> objectObservable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(ProgressTransformer.<T>create())
                .flatMap((Function<T, ObservableSource<T>>) t -> {
                    // Null data counts as a failure even when isSuccess is true, so a successful
                    // response without a payload reaches the subscriber as an error.
                    if ((t instanceof ApiModel) && ((ApiModel) t).getData() == null) {
                        // The server's message and code go into the exception; the error handler
                        // below reads the code back from it.
                        return Observable.error(new ApiException(((ApiModel) t).getMsg(), ((ApiModel) t).getCode()));
                    }
                    if ((t instanceof ApiModel) && !((ApiModel) t).isSuccess()) {
                        return Observable.error(new ApiException(((ApiModel) t).getMsg(), ((ApiModel) t).getCode()));
                    }
                    // Items that are not ApiModel pass through untouched.
                    return Observable.just(t);
                })
                .doOnError(throwable -> {
                    if (throwable instanceof ApiException) {
                        if (((ApiException) throwable).getCode() == Constants.HTTP_CODE_TOKEN_ERROR) {
                            // Both branches open the login screen; only when a token is stored do
                            // they also show the expiry toast and log out.
                            if (!UserHelper.getToken().isEmpty()) {
                                ToastUtils.showLong("登录过期，请重新登录");
                                UserHelper.logout();
                                ActivityUtils.startActivity(LoginActivity.class, Transition.transition_push_up.getBundle(ActivityUtils.getTopActivity()));
                            } else {
                                ActivityUtils.startActivity(LoginActivity.class, Transition.transition_push_up.getBundle(ActivityUtils.getTopActivity()));
                            }
                        }
                        // Runs for every ApiException, token errors included, after any login
                        // handling above.
                        if (showToast) ToastUtils.showLong(throwable.getMessage());
                    } else {
                        CrashReport.postCatchedException(throwable);
                    }
                });

    }


    /**
     * Applies the same response checks and error reporting, but without the dialog or the
     * token-error handling.
     */
    public static <T> ObservableTransformer<T, T> transformerUnProgress(boolean showToast) {
        return objectObservable -> objectObservable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap((Function<T, ObservableSource<T>>) t -> {
                    if ((t instanceof ApiModel) && ((ApiModel) t).getData() == null) {
                        return Observable.error(new ApiException(((ApiModel) t).getMsg(), ((ApiModel) t).getCode()));
                    }
                    if ((t instanceof ApiModel) && !((ApiModel) t).isSuccess()) {
                        return Observable.error(new ApiException(((ApiModel) t).getMsg(), ((ApiModel) t).getCode()));
                    }
                    return Observable.just(t);
                })
                .doOnError(throwable -> {
                    if (throwable instanceof ApiException) {
                        if (showToast) ToastUtils.showLong(throwable.getMessage());
                    } else {
                        CrashReport.postCatchedException(throwable);
                    }
                });

    }
    public static <T> ObservableTransformer<T, T> transformerUnProgress() {
        return transformerUnProgress(true);
    }
}
