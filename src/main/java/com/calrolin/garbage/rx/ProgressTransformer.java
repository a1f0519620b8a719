/*
 * Wraps an RxJava stream so that a progress dialog, which the user cannot cancel, appears on the
 * UI thread when the stream is subscribed. The dialog is dismissed when the stream completes,
 * errors or is disposed. The target activity is held only weakly, and the dialog field is the
 * state shared by showDialog and dismissDialog. With isShow false, apply returns the stream
 * unchanged.
 */
package com.calrolin.garbage.rx;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ThreadUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

import java.lang.ref.WeakReference;

public class ProgressTransformer<T> implements ObservableTransformer<T, T> {
    private ProgressDialog progressDialog;
    /**
     * A weak reference, so a pending request doesn't keep its activity from being collected; get()
     * returns null once it has been.
     */
    private WeakReference<Activity> reference;
    private String message;
    private boolean isShow;

    private ProgressTransformer(Activity activity, String message, boolean isShow) {
        this.reference = new WeakReference<>(activity);
        this.message = message;
        this.isShow = isShow;
    }


    public static <T> ProgressTransformer<T> create() {
        return create("正在加载中...");
    }

    public static <T> ProgressTransformer<T> create(String message) {
        return create(message, true);
    }

    /**
     * Captures whichever activity is on top when the transformer is built, not when the stream is
     * later subscribed.
     */
    public static <T> ProgressTransformer<T> create(String message, boolean isShow) {
        return create(ActivityUtils.getTopActivity(), message, isShow);
    }


    public static <T> ProgressTransformer<T> create(boolean isShow) {
        return create("正在加载中...", isShow);
    }

    public static <T> ProgressTransformer<T> create(Activity activity, String message, boolean isShow) {
        return new ProgressTransformer<>(activity, message, isShow);
    }

    public void dismissDialog() {
        ThreadUtils.runOnUiThread(() -> {
            try {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // Nulled even when the dialog wasn't showing, so that the next showDialog always
                // builds a fresh instance.
                progressDialog = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

    }

    public void showDialog(Context context) {

        ThreadUtils.runOnUiThread(() -> {
            // No activity to show it over (a start in the background, or it was collected).
            if (context == null) return;
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage(message);
            progressDialog.setCanceledOnTouchOutside(false);
            // Neither an outside touch nor the back key closes the dialog; only the stream's
            // terminal callbacks remove it.
            progressDialog.setCancelable(false);
            // Skips showing over an activity that is already finishing; the cast requires the
            // context to be an Activity.
            if (!progressDialog.isShowing() && !((Activity) context).isFinishing()) {
                progressDialog.show();
            }
        });

    }


    @Override
    public ObservableSource<T> apply(Observable<T> observable) {
        // dismissDialog is attached to complete, error and dispose, so whichever ends the
        // subscription hides the dialog; a null dialog makes repeated calls do nothing.
        return isShow ? observable.doOnSubscribe(disposable -> showDialog(reference.get())).doOnComplete(this::dismissDialog).doOnError(e -> dismissDialog()).doOnDispose(this::dismissDialog) : observable;
    }
}
