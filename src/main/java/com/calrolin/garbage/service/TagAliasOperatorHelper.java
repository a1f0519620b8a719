/*
 * Sets or deletes the JPush alias, depending on whether an account is stored, through one lazily
 * created shared instance. Each request carries a fresh sequence number, and JPush echoes that
 * number back in the result that reaches these callbacks, which only log it.
 */
package com.calrolin.garbage.service;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;

import com.calrolin.garbage.bean.response.AccountInfo;
import com.calrolin.garbage.utils.UserHelper;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.Utils;

/**
 * Keeps the JPush alias in step with the login: the alias is the logged-in user's id, so that
 * pushes reach that user, and it is deleted on logout. JReceiver hands the results back here.
 */
public class TagAliasOperatorHelper {
    private static TagAliasOperatorHelper instance;
    /**
     * Pre-incremented before every request, so the first request uses 1 and each later one a new
     * number.
     */
    private int sequence;

    private TagAliasOperatorHelper() {
    }

    /**
     * Synchronized so that two first calls racing each other still create only one instance.
     */
    public static synchronized TagAliasOperatorHelper getInstance() {
        if (instance == null) {
            instance = new TagAliasOperatorHelper();
        }
        return instance;
    }

    /**
     * With an account, user 1024 gets the alias "1024". With no account the alias is deleted, so
     * pushes stop reaching the former user.
     */
    public void setPushAlias() {
        AccountInfo accountInfo = UserHelper.getAccountInfo();
        if (accountInfo != null) {
            JPushInterface.setAlias(Utils.getApp(), ++sequence, String.valueOf(accountInfo.getUserId()));
        } else {
            JPushInterface.deleteAlias(Utils.getApp(), ++sequence);
        }
    }

    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        LogUtils.i("tag operation " + jPushMessage);
    }

    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        LogUtils.i("check tag operation " + jPushMessage);
    }

    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        // An error code of 0 means the alias operation succeeded. Any other code is logged with
        // the sequence so it can be matched to its request.
        if (jPushMessage.getErrorCode() == 0) {
            LogUtils.i("alias set to " + jPushMessage.getAlias() + " (sequence " + jPushMessage.getSequence() + ")");
        } else {
            LogUtils.e("alias operation " + jPushMessage.getSequence() + " failed: " + jPushMessage.getErrorCode());
        }
    }
}
