/*
 * Drives MainActivity under Robolectric against the StandInServer. Each test launches the app
 * through StandIn, logs in or out through UserHelper, and checks the bottom tab labels and which
 * activity a tab click or a token problem starts. Started activities are read from the
 * application's queue of started intents. The helper that reads that queue also empties it, so
 * each check sees only the starts since the previous one. The one controller field is closed after
 * every test, so no MainActivity outlives its test.
 */
package com.calrolin.garbage.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.calrolin.garbage.R;
import com.calrolin.garbage.StandIn;
import com.calrolin.garbage.bean.UserType;
import com.calrolin.garbage.bean.response.TokenBean;
import com.calrolin.garbage.ui.common.LoginActivity;
import com.calrolin.garbage.ui.serverside.activity.AuthenticationActivity;
import com.calrolin.garbage.ui.userside.garbage.QuickRecycleActivity;
import com.calrolin.garbage.utils.UserHelper;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import standin.server.StandInServer;

/** The app from its launcher to the main screen, for a logged-out user and for each role. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Set by each test from StandIn.launch(); it stays null only when a test fails before
     * launching, which the teardown checks.
     */
    private ActivityController<MainActivity> main;

    @After
    public void closeTheApp() {
        // A live MainActivity stays subscribed to the login events of the tests that follow.
        if (main != null) main.close();
    }

    /**
     * The bottom tab bar; its child views are the tabs in order, so index 2 is the centre tab in
     * the role lists below.
     */
    private static ViewGroup tabs(MainActivity main) {
        return main.findViewById(R.id.tab_layout);
    }

    /** Whether the app started an activity of this class since the last look. */
    private static boolean opened(Class<?> cls) {
        Intent i;
        // Pops started intents one at a time and stops at the first match. Intents before the
        // match are discarded and those after it stay queued; an empty queue gives false.
        while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (cls.getName().equals(i.getComponent().getClassName())) return true;
        }
        return false;
    }

    @Test
    public void loggedOutStartShowsTheUserTabsAndThePrivacyDialog() throws Exception {
        StandIn.server();
        UserHelper.logout();
        // SPUtils keeps its preferences across test classes: make this the first start again.
        SPUtils.getInstance().remove("isFirstOpen");
        // After the logout and the cleared flag this launch is a logged-out first start, which is
        // what brings up the privacy dialog checked below.
        main = StandIn.launch();

        // A logged-out user gets the same five tabs as user_person in the role test.
        assertEquals(Arrays.asList("首页", "打包站", "回收", "商城", "我的"), StandIn.texts(tabs(main.get())));
        assertFalse(StandIn.dialogTexts(main.get()).isEmpty());
        // The centre tab is a button: recycling needs a login first.
        tabs(main.get()).getChildAt(2).performClick();
        // Runs what the click posted on the main looper before the queue of started activities is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(opened(LoginActivity.class));
    }

    @Test
    public void failedTokenRefreshStillLeavesAUsableMainScreen() throws Exception {
        StandIn.server();
        // Both tokens hold a value the server never issued, so refreshing them fails and the app
        // logs out.
        UserHelper.loginIn(GsonUtils.fromJson("{\"access_token\":\"gone\",\"refresh_token\":\"gone\"}", TokenBean.class));
        main = StandIn.launch();

        // The logout follows a server answer, so the test waits for it instead of checking at
        // once.
        StandIn.until("the logout", () -> !UserHelper.isLogin());
        // After the logout the app restarts MainActivity; handing that intent to the live activity
        // as a new intent replays the restart without building a second activity.
        Intent restart = StandIn.started(MainActivity.class);
        main.newIntent(restart);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Arrays.asList("首页", "打包站", "回收", "商城", "我的"), StandIn.texts(tabs(main.get())));
    }

    @Test
    public void eachRoleLogsInThroughLoginToItsOwnTabs() throws Exception {
        StandInServer server = StandIn.server();
        main = StandIn.launch();
        StandIn.acceptPrivacy(main.get());
        // Each row pairs a role with the tab labels it must end up with. The rows log in one after
        // another on the same MainActivity, so each login replaces the one before.
        Object[][] roles = {
                {UserType.user_person, Arrays.asList("首页", "打包站", "回收", "商城", "我的")},
                {UserType.server, Arrays.asList("首页", "我的", "开始接单")},
                {UserType.packer, Arrays.asList("首页", "我的")},
                {UserType.patroller, Arrays.asList("首页", "扫码", "我的")},
        };
        for (Object[] role : roles) {
            StandIn.loginAs(server, main, (UserType) role[0]);
            assertEquals(role[0], UserHelper.getUserType());
            assertEquals(role[1], StandIn.texts(tabs(main.get())));
        }
        // The password travels in the form body, not in the URL that servers and proxies log.
        assertFalse(server.lastQuery("auth/oauth/token").contains("abc123"));
    }

    @Test
    public void userCentreTabOpensQuickRecycleAndServerToggleAsksForCertification() throws Exception {
        StandInServer server = StandIn.server();
        main = StandIn.launch();
        StandIn.acceptPrivacy(main.get());

        StandIn.loginAs(server, main, UserType.user_person);
        // Reads the queue up to the restart of MainActivity that the login left there, so the
        // check after the click looks only at what the click started.
        opened(MainActivity.class);
        tabs(main.get()).getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(opened(QuickRecycleActivity.class));

        // For a server the same centre tab is the 开始接单 toggle, and an uncertified server is sent
        // to AuthenticationActivity instead.
        StandIn.loginAs(server, main, UserType.server);
        tabs(main.get()).getChildAt(2).performClick();
        // The certification check waits on the server's answer, so the test polls for the started
        // screen.
        StandIn.until("the certification screen", () -> opened(AuthenticationActivity.class));
        // The label stays 开始接单 because no orders were started.
        assertEquals("开始接单", StandIn.texts(tabs(main.get())).get(2));
    }

    @Test
    public void expiredTokenSendsTheUserToLogin() throws Exception {
        StandInServer server = StandIn.server();
        main = StandIn.launch();
        StandIn.acceptPrivacy(main.get());
        StandIn.loginAs(server, main, UserType.server);

        // From here on the server rejects the tokens the app holds, so the next request from
        // MainActivity fails.
        server.expireTokens();
        // A new intent makes MainActivity check the login again, and that check runs into the
        // expired tokens.
        main.newIntent(new Intent(main.get(), MainActivity.class));

        StandIn.until("the login screen", () -> opened(LoginActivity.class));
        assertFalse(UserHelper.isLogin());
    }
}
