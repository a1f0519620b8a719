/*
 * Receives JPush callbacks. Notification arrival and opening are only logged, and custom messages
 * are handed to a fresh PushHandler. Tag, tag-check and alias results are forwarded to the
 * TagAliasOperatorHelper singleton, and the base class is called after each forward.
 */
package com.calrolin.garbage.service;

import android.content.Context;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.calrolin.garbage.push.PushHandler;
import com.blankj.utilcode.util.LogUtils;
import com.tencent.bugly.crashreport.CrashReport;

public class JReceiver extends JPushMessageReceiver {
    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage notificationMessage) {
        super.onNotifyMessageOpened(context, notificationMessage);
        LogUtils.e(notificationMessage.toString());

    }

    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage notificationMessage) {
        super.onNotifyMessageArrived(context, notificationMessage);
        LogUtils.e(notificationMessage.toString());
    }

    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        // Any exception from the handler is reported to Bugly rather than thrown out of the
        // receiver, so the super call below still runs.
        try {
            PushHandler.newInstance().onMessage(context,customMessage);
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
        }
        super.onMessage(context, customMessage);
    }

    @Override
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        TagAliasOperatorHelper.getInstance().onTagOperatorResult(context, jPushMessage);
        super.onTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        TagAliasOperatorHelper.getInstance().onCheckTagOperatorResult(context, jPushMessage);
        super.onCheckTagOperatorResult(context, jPushMessage);

    }

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        TagAliasOperatorHelper.getInstance().onAliasOperatorResult(context, jPushMessage);
        // Alias results are logged in addition to being forwarded; tag results are not.
        LogUtils.e(jPushMessage.toString());
        super.onAliasOperatorResult(context, jPushMessage);
    }
}
