package com.calrolin.garbage.ui.common;

import static com.calrolin.garbage.StandIn.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.calrolin.garbage.R;
import com.calrolin.garbage.StandIn;
import com.calrolin.garbage.bean.UserType;
import com.calrolin.garbage.ui.main.MainActivity;
import com.calrolin.garbage.utils.UserHelper;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import standin.server.StandInServer;

/** Registering a new account with an SMS code, and resetting a forgotten password: both log in. */
@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {
    /**
     * This counter is static so it keeps counting across tests, because JUnit makes a new instance
     * for each test. That way newMobile never returns the same number twice in a run.
     */
    private static int numbers;
    private ActivityController<MainActivity> main;
    /**
     * The form built most recently in the test, closed after it.
     */
    private ActivityController<?> form;
    private StandInServer server;

    @Before
    public void openTheApp() throws Exception {
        server = StandIn.server();
        main = StandIn.launch();
        StandIn.acceptPrivacy(main.get());
    }

    @After
    public void closeTheApp() {
        // Either controller can be null when a test did not build a form or setup stopped early.
        if (form != null) form.close();
        if (main != null) main.close();
    }


    /** Waits for the toast, telling what was shown instead when it doesn't come. */
    private static void untilToast(String want) throws Exception {
        try {
            // The AssertionError from the wait is caught and rethrown with the toast that was
            // actually shown, which makes a mismatch readable.
            StandIn.until(want, () -> want.equals(toast()));
        } catch (AssertionError e) {
            throw new AssertionError("expected the toast " + want + " but saw " + toast(), e);
        }
    }

    /** A tap on a ButterKnife-bound view; the main looper then runs, which lets the next tap through. */
    private static void tap(View screen, int id) {
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void type(View screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Types the phone, asks for the code and types what the phone received. */
    private void smsCode(View screen, String mobile) throws Exception {
        // Types the phone number, asks for a code, waits for it, and then types the code the
        // server recorded.
        type(screen, R.id.et_phone, mobile);
        tap(screen, R.id.tv_get_auth);
        // The server records the code it sent for each phone, so waiting for that record shows the
        // request reached the server before the toast is checked.
        StandIn.until("the SMS code", () -> server.smsCode(mobile) != null);
        untilToast("验证码发送成功，请注意查收");
        // After a code has been sent, the get-code button is disabled.
        assertFalse(screen.findViewById(R.id.tv_get_auth).isEnabled());
        type(screen, R.id.et_auth, server.smsCode(mobile));
    }

    private static String newMobile() {
        // %08d pads the counter with zeros to eight digits, so the first call gives 13700000001,
        // an 11-digit number.
        return String.format("137%08d", ++numbers);
    }

    @Test
    public void aNewPersonalUserRegistersAndIsLoggedIn() throws Exception {
        ActivityController<RegisterActivity> c = Robolectric.buildActivity(RegisterActivity.class).setup();
        form = c;
        View screen = c.get().getWindow().getDecorView();
        String mobile = newMobile();
        smsCode(screen, mobile);
        type(screen, R.id.et_password, "abc123");
        type(screen, R.id.et_password_confirm, "abc123");
        tap(screen, R.id.bt_register);

        StandIn.until("the new account logged in", () -> UserHelper.getAccountInfo() != null
                && mobile.equals(UserHelper.getAccountInfo().getUser().getMobile()));
        // After logging in, the register form finishes as the app restarts.
        StandIn.until("the app restarting", () -> c.get().isFinishing());
        assertEquals(UserType.user_person, UserHelper.getUserType());
        // A gbgUserType of 1 is bit 0 alone, which belongs to user_person (mask 1).
        assertEquals(1, UserHelper.getAccountInfo().getUser().getGbgUserType());

        // The same number can't register twice.
        ActivityController<RegisterActivity> again = Robolectric.buildActivity(RegisterActivity.class).setup();
        form = again;
        View second = again.get().getWindow().getDecorView();
        smsCode(second, mobile);
        type(second, R.id.et_password, "abc123");
        type(second, R.id.et_password_confirm, "abc123");
        tap(second, R.id.bt_register);
        untilToast("该手机号已注册");
        assertFalse(again.get().isFinishing());
    }

    @Test
    public void aWrongCodeOrAMissingInstitutionRegistersNothing() throws Exception {
        ActivityController<RegisterActivity> c = Robolectric.buildActivity(RegisterActivity.class).setup();
        form = c;
        View screen = c.get().getWindow().getDecorView();
        String mobile = newMobile();
        smsCode(screen, mobile);
        type(screen, R.id.et_password, "abc123");
        type(screen, R.id.et_password_confirm, "abc123");
        // Choosing enterprise shows the institution field, and the form then requires that field.
        tap(screen, R.id.rb_enterprise);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.fl_mechanism).getVisibility());
        tap(screen, R.id.bt_register);
        // This toast is read right after the tap with no wait, so it comes from a check made
        // before any request is sent.
        assertEquals("请输入机构名称", toast());

        type(screen, R.id.et_mechanism, "绿色环保公司");
        // Picks a six-digit code that differs from the real one: 000000, or 111111 if 000000 is
        // the real code.
        type(screen, R.id.et_auth, "000000".equals(server.smsCode(mobile)) ? "111111" : "000000");
        tap(screen, R.id.bt_register);
        untilToast("验证码错误");
        // settle lets any late replies finish first, so the check below cannot pass just because a
        // login had not arrived yet.
        StandIn.settle();
        assertTrue(UserHelper.getAccountInfo() == null || !mobile.equals(UserHelper.getAccountInfo().getUser().getMobile()));
    }

    @Test
    public void aForgottenPasswordIsResetAndTheNewOneLogsInToTheAccountsRole() throws Exception {
        String mobile = newMobile();
        // 1 << (mask - 1) sets only patroller's bit. With mask 7 that is 1 << 6 = 64.
        server.createAccount(mobile, "old123", 1 << (UserType.patroller.mask - 1));
        ActivityController<ForgetPasswordActivity> c = Robolectric.buildActivity(ForgetPasswordActivity.class).setup();
        form = c;
        View screen = c.get().getWindow().getDecorView();
        smsCode(screen, mobile);
        type(screen, R.id.et_password, "new456");
        type(screen, R.id.et_password_confirm, "new457");
        tap(screen, R.id.bt_register);
        // The mismatched confirmation is refused at once, without going to the server.
        assertEquals("俩次密码输入不一致，请重新输入", toast());

        type(screen, R.id.et_password_confirm, "new456");
        tap(screen, R.id.bt_register);
        // The app logs in with the new password itself.
        StandIn.until("logged in with the new password", () -> UserHelper.getAccountInfo() != null
                && mobile.equals(UserHelper.getAccountInfo().getUser().getMobile()));
        StandIn.until("the app restarting", () -> c.get().isFinishing());
        // A patroller-only account gets the patroller's tabs, as after a login.
        assertEquals(UserType.patroller, UserHelper.getUserType());
        // The intent the restart sent to MainActivity is taken from the started activities and
        // delivered to the running MainActivity. The looper then runs so the tab labels can be
        // read.
        main.newIntent(StandIn.drain(MainActivity.class));
        shadowOf(Looper.getMainLooper()).idle();
        // A patroller sees three tabs: home, scan and mine.
        assertEquals(Arrays.asList("首页", "扫码", "我的"), StandIn.texts(main.get().findViewById(R.id.tab_layout)));
    }
}
