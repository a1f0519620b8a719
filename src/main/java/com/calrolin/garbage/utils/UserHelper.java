/*
 * Keeps the session in static fields: token, account info, user type and last location. The first
 * three are mirrored into SPUtils preferences (Gson JSON, or the enum name for the type) so init
 * can restore them; until init runs, the fields hold their defaults. Token, type and location
 * changes are posted on the default EventBus.
 */
package com.calrolin.garbage.utils;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calrolin.garbage.bean.LocationInfo;
import com.calrolin.garbage.bean.UserType;
import com.calrolin.garbage.bean.response.AccountInfo;
import com.calrolin.garbage.bean.response.TokenBean;
import com.calrolin.garbage.service.TagAliasOperatorHelper;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;

import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

public class UserHelper {
    private static AccountInfo accountInfo;
    private static TokenBean tokenBean;
    /**
     * user_person is the value before a saved type is restored and the one logout resets to.
     */
    private static UserType currentType = UserType.user_person;
    private static LocationInfo locationInfo;

    public static AccountInfo getAccountInfo() {
        return accountInfo;
    }

    /**
     * The JSON goes under account_info, the key init reads back; the push alias is refreshed only
     * after the new account is in memory.
     */
    public static void setAccountInfo(@NonNull AccountInfo accountInfo) {
        UserHelper.accountInfo = accountInfo;
        TagAliasOperatorHelper.getInstance().setPushAlias();
        SPUtils.getInstance().put("account_info", GsonUtils.toJson(accountInfo));
    }

    public static boolean isLogin() {
        return tokenBean != null;
    }

    public static void init() {
        String account_info = SPUtils.getInstance().getString("account_info", "");
        String user_token = SPUtils.getInstance().getString("user_token", "");
        String current_type = SPUtils.getInstance().getString("current_type", "");
        // A saved token is re-applied through loginIn, which reposts it and rewrites its keys; a
        // token that fails to parse or has an empty access token triggers logout and returns
        // early, so the saved type and account are not restored.
        if (!StringUtils.isEmpty(user_token)) {
            tokenBean = GsonUtils.fromJson(user_token, TokenBean.class);
            if (tokenBean != null && !TextUtils.isEmpty(tokenBean.getAccess_token())) {
                loginIn(tokenBean);
            } else {
                logout();
                return;
            }
        }
        if (!StringUtils.isEmpty(current_type)) {
            // valueOf throws IllegalArgumentException if the saved name is not a UserType
            // constant.
            setUserType(UserType.valueOf(current_type));
        }
        if (!StringUtils.isEmpty(account_info)) {
            setAccountInfo(GsonUtils.fromJson(account_info, AccountInfo.class));
        }
    }

    public static void loginIn(@NonNull TokenBean tokenBean) {
        UserHelper.tokenBean = tokenBean;
        // Subscribers get the token before it is saved; the full JSON goes under user_token for
        // init, and the bare access token goes under token.
        EventBus.getDefault().post(tokenBean);
        SPUtils.getInstance().put("user_token", GsonUtils.toJson(UserHelper.tokenBean));
        SPUtils.getInstance().put("token", tokenBean.getAccess_token());
    }

    public @NonNull
    static String getToken() {
        if (tokenBean != null && tokenBean.getAccess_token() != null) {
            return tokenBean.getAccess_token();
        }
        // Empty string, not null, when there is no token or no access token.
        return "";
    }

    public @NonNull
    static String getRefreshToken() {
        if (tokenBean != null) {
            return tokenBean.getRefresh_token();
        }
        return "";
    }

    public static void logout() {
        // Resetting the type first saves and posts user_person before the token and account are
        // cleared.
        UserHelper.setUserType(UserType.user_person);
        tokenBean = null;
        accountInfo = null;
        SPUtils.getInstance().remove("account_info");
        SPUtils.getInstance().remove("user_token");
        TagAliasOperatorHelper.getInstance().setPushAlias();
    }

    public static UserType getUserType() {
        return currentType;
    }

    public static void setUserType(@Nullable UserType currentType) {
        UserHelper.currentType = currentType;
        // A null type removes the saved key and posts nothing.
        if (currentType != null) {
            SPUtils.getInstance().put("current_type", currentType.name());
            EventBus.getDefault().post(currentType);
        } else {
            SPUtils.getInstance().remove("current_type");
        }
    }

    @Nullable
    public static LocationInfo getLocationInfo() {
        return locationInfo;
    }

    public static void locationSuccess(@NonNull LocationInfo locationInfo) {
        // Objects.equals tolerates the null starting value; a location equal by
        // LocationInfo.equals is neither stored nor posted, so repeated identical fixes stay
        // silent.
        if (!Objects.equals(UserHelper.locationInfo, locationInfo)) {
            UserHelper.locationInfo = locationInfo;
            EventBus.getDefault().post(locationInfo);
        }
    }

}
