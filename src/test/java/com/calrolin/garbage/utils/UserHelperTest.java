/*
 * Exercises UserHelper's login state across a simulated restart. A test sets the login, user type
 * and account info, then nulls the three statics through reflection while SPUtils storage stays.
 * init() must then restore that state from storage or clear it. The push alias is read from the
 * last broadcast the app sent.
 */
package com.calrolin.garbage.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.calrolin.garbage.bean.UserType;
import com.calrolin.garbage.bean.response.AccountInfo;
import com.calrolin.garbage.bean.response.TokenBean;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Login state: what login stores, what init() restores after a restart, and what logout clears. */
@RunWith(RobolectricTestRunner.class)
public class UserHelperTest {

    /**
     * Builds a TokenBean from JSON with the given access token and the refresh token r-1.
     */
    private static TokenBean token(String access) {
        return GsonUtils.fromJson("{\"access_token\":\"" + access + "\",\"refresh_token\":\"r-1\"}", TokenBean.class);
    }

    /**
     * AccountInfo whose userId and user.id are the same; roles goes into gbgUserType.
     */
    private static AccountInfo account(long userId, int roles) {
        return GsonUtils.fromJson("{\"userId\":" + userId + ",\"user\":{\"id\":" + userId + ",\"gbgUserType\":" + roles + "}}", AccountInfo.class);
    }

    /** What the process loses when it restarts: the statics UserHelper keeps. */
    private static void forgetProcessState() throws Exception {
        // Only these three statics are nulled; what SPUtils stored stays, as it would after a
        // process restart.
        for (String name : new String[]{"accountInfo", "tokenBean", "currentType"}) {
            Field f = UserHelper.class.getDeclaredField(name);
            f.setAccessible(true);
            f.set(null, null);
        }
    }

    /** The alias the push stand-in last reported to the app's receiver. */
    private static String lastPushAlias() {
        // Idled first so broadcasts posted to the main looper are recorded; get throws if none was
        // ever sent.
        shadowOf(Looper.getMainLooper()).idle();
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // A broadcast without an alias extra gives null, which is how the logout test sees a
        // cleared alias.
        return sent.get(sent.size() - 1).getStringExtra("alias");
    }

    @Test
    public void loginIsStoredAndRestoredByInit() throws Exception {
        UserHelper.loginIn(token("a-1"));
        UserHelper.setUserType(UserType.server);
        UserHelper.setAccountInfo(account(42, 5));
        // After these three calls the latest alias is the user id as text, 42.
        assertEquals("42", lastPushAlias());

        forgetProcessState();
        // init() has only storage to rebuild the token, type and account from.
        UserHelper.init();

        assertTrue(UserHelper.isLogin());
        assertEquals("a-1", UserHelper.getToken());
        assertEquals("r-1", UserHelper.getRefreshToken());
        assertEquals(UserType.server, UserHelper.getUserType());
        assertEquals(42, UserHelper.getAccountInfo().getUserId());
    }

    @Test
    public void storedTokenWithoutAccessTokenLogsOut() throws Exception {
        // Written straight under the storage keys, with an empty access token and otherwise valid
        // values.
        SPUtils.getInstance().put("user_token", GsonUtils.toJson(token("")));
        SPUtils.getInstance().put("current_type", UserType.packer.name());
        SPUtils.getInstance().put("account_info", GsonUtils.toJson(account(7, 16)));
        forgetProcessState();

        // The empty access token makes init log out: the type falls back to user_person and the
        // stored account info is removed as well.
        UserHelper.init();

        assertFalse(UserHelper.isLogin());
        assertEquals(UserType.user_person, UserHelper.getUserType());
        assertNull(UserHelper.getAccountInfo());
        assertEquals("", SPUtils.getInstance().getString("account_info", ""));
    }

    @Test
    public void logoutClearsTheLoginAndThePushAlias() {
        UserHelper.loginIn(token("a-2"));
        UserHelper.setUserType(UserType.patroller);
        UserHelper.setAccountInfo(account(9, 64));

        // After logout the token reads as an empty string, not null, the type is user_person and
        // the stored token is empty.
        UserHelper.logout();

        assertFalse(UserHelper.isLogin());
        assertEquals("", UserHelper.getToken());
        assertEquals(UserType.user_person, UserHelper.getUserType());
        assertNull(UserHelper.getAccountInfo());
        assertEquals("", SPUtils.getInstance().getString("user_token", ""));
        // The last broadcast after logout carries no alias.
        assertNull(lastPushAlias());
    }
}
