/*
 * Feeds hand-written ApiModel replies through RxTransformer.transformer(false) and checks what
 * reaches the subscriber. A success with data passes through. Success with null data, or any
 * failure code, ends in an ApiException that carries the server's msg and code. The token-error
 * code also logs out and starts LoginActivity, while the other failure code tested keeps the
 * login. Each reply is awaited by running the main looper until a value or an error shows up.
 */
package com.calrolin.garbage.rx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.calrolin.garbage.bean.response.ApiModel;
import com.calrolin.garbage.bean.response.TokenBean;
import com.calrolin.garbage.http.ApiException;
import com.calrolin.garbage.ui.common.LoginActivity;
import com.calrolin.garbage.utils.Constants;
import com.calrolin.garbage.utils.UserHelper;
import com.blankj.utilcode.util.GsonUtils;

import io.reactivex.Observable;
import io.reactivex.observers.TestObserver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** How every API reply is unwrapped: a failed or empty ApiModel becomes an ApiException. */
@RunWith(RobolectricTestRunner.class)
public class RxTransformerTest {

    /**
     * A plain activity, set up before each test so the transformer has a screen on top.
     */
    private ActivityController<Activity> screen;

    @Before
    public void showAScreen() {
        // The progress dialog attaches to the top activity.
        screen = Robolectric.buildActivity(Activity.class).setup();
    }

    /**
     * Parses the JSON into an ApiModel and subscribes a TestObserver. It then idles the main
     * looper until the observer has a value or an error. The loop gives up after 5 seconds, so a
     * reply that never comes fails in the assertions instead of hanging the test.
     */
    private static TestObserver<ApiModel> call(String json) {
        ApiModel model = GsonUtils.fromJson(json, ApiModel.class);
        TestObserver<ApiModel> observer = Observable.just(model).compose(RxTransformer.<ApiModel>transformer(false)).test();
        long deadline = System.currentTimeMillis() + 5000;
        while (observer.errorCount() == 0 && observer.valueCount() == 0 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        return observer;
    }

    /**
     * Requires that no value arrived and that the first error is an ApiException. Any other error
     * is rethrown as the failure, so its type and message show up in the report.
     */
    private static ApiException errorOf(String json) {
        TestObserver<ApiModel> observer = call(json);
        observer.assertNoValues();
        if (!(observer.errors().get(0) instanceof ApiException)) throw new AssertionError(observer.errors().get(0));
        return (ApiException) observer.errors().get(0);
    }

    @Test
    public void aCallWithNoScreenOnTopStillGetsItsReply() {
        // The only screen is destroyed first, so no activity is on top, and the reply must still
        // arrive.
        screen.pause().stop().destroy();
        call("{\"code\":0,\"msg\":\"成功\",\"data\":true}").assertNoErrors().assertValueCount(1);
    }

    @Test
    public void successWithoutDataIsAnErrorWithTheServersMessageAndCode() {
        // Code 0 is the success code, yet null data still fails, and the exception gets the msg
        // and the code 0.
        ApiException e = errorOf("{\"code\":0,\"msg\":\"无数据\",\"data\":null}");
        assertEquals("无数据", e.getMessage());
        assertEquals(0, e.getCode());
    }

    @Test
    public void failureCodeIsAnErrorEvenWithDataAndKeepsTheLogin() {
        // Logging in with a bare token makes isLogin true, so the last assertion shows that this
        // failure left the login alone.
        UserHelper.loginIn(GsonUtils.fromJson("{\"access_token\":\"a\",\"refresh_token\":\"r\"}", TokenBean.class));

        ApiException e = errorOf("{\"code\":990029,\"msg\":\"请先完成实名认证\",\"data\":false}");
        assertEquals("请先完成实名认证", e.getMessage());
        assertEquals(990029, e.getCode());
        assertTrue(UserHelper.isLogin());
    }

    @Test
    public void tokenErrorLogsOutAndOpensLogin() {
        UserHelper.loginIn(GsonUtils.fromJson("{\"access_token\":\"old\",\"refresh_token\":\"r\"}", TokenBean.class));

        ApiException e = errorOf("{\"code\":" + Constants.HTTP_CODE_TOKEN_ERROR + ",\"msg\":\"登录已过期\",\"data\":null}");

        assertEquals(Constants.HTTP_CODE_TOKEN_ERROR, e.getCode());
        assertFalse(UserHelper.isLogin());
        // The application's shadow records activities started from the app context, and
        // getNextStartedActivity takes the intent for LoginActivity off that list.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), started.getComponent().getClassName());
    }
}
