/*
 * Turns custom push messages into app events and notifications. onMessage parses the message's
 * extra JSON into a PushBean, copies the message text into it, and switches on pushType. New-order
 * types post a NewOrderInPoolEvent to EventBus. Status-change types go to onOrderStatusChanged
 * with a user type and an order category of 1, 2 or 3. That method always posts an
 * OrderChangedEvent first. Then, unless the order_reminder preference is off, it plays the
 * notification sound and shows a notification that opens the matching order detail screen.
 */
package com.calrolin.garbage.push;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import cn.jpush.android.api.CustomMessage;

import com.calrolin.garbage.R;
import com.calrolin.garbage.bean.UserType;
import com.calrolin.garbage.event.NewOrderInPoolEvent;
import com.calrolin.garbage.event.OrderChangedEvent;
import com.calrolin.garbage.ui.serverside.gbg.ServerGbgOrderDetailActivity;
import com.calrolin.garbage.ui.serverside.life.ServerLifeOrderDetailActivity;
import com.calrolin.garbage.ui.serverside.sv.ServerSvOrderDetailActivity;
import com.calrolin.garbage.ui.userside.garbage.GarbageOrderDetailActivity;
import com.calrolin.garbage.ui.userside.lifeservice.LifeOrderDetailActivity;
import com.calrolin.garbage.ui.userside.sv.SvOrderDetailActivity;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;

import org.greenrobot.eventbus.EventBus;

public class PushHandler {

    /**
     * Values of PushBean.pushType in the push payload: 1 to 3 announce new orders in the pool, and
     * 4 to 13 report status changes on an existing order.
     */
    public static final int NEW_GBG_ORDER_INPOOL = 1; // 发布订单   审核订单
    public static final int NEW_SV_ORDER_INPOOL = 2; //  发布订单   审核订单
    public static final int NEW_LIFE_SV_ORDER_INPOOL = 3; //    发布订单    审核订单
    public static final int SV_ORDER_CANCEL_BY_USER = 4; //  普通用户取消
    public static final int SV_ORDER_CANCEL_BY_SVR = 5; //  服务人员取消
    public static final int GBG_ORDER_CANCEL_BY_USER = 6; //  普通用户取消
    public static final int GBG_ORDER_CANCEL_BY_SVR = 7; //  服务人员取消
    public static final int LIFE_SV_ORDER_CANCEL_BY_USER = 8; //  普通用户取消
    public static final int LIFE_SV_ORDER_CANCEL_BY_SVR = 9; //  服务人员取消
    public static final int GBG_ORDER_SETORDER_TIMEOUT = 10; //  接单超时
    public static final int GBG_ORDER_SETORDER = 11; //  接单
    public static final int GBG_ORDER_GETED = 12; //  已接收订单
    public static final int SV_ORDER_GETED = 13; //  已接收订单

    private static PushHandler instance;

    private PushHandler() {
    }

    public static PushHandler newInstance() {
        if (instance == null) {
            synchronized (PushHandler.class) {
                instance = new PushHandler();
            }
        }
        return instance;
    }

    /**
     * Plays the default notification sound once, through a Ringtone built from the application
     * context returned by Utils.getApp rather than from the context passed to onMessage.
     */
    private void play() {
        Uri notificationSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        Ringtone r = RingtoneManager.getRingtone(Utils.getApp(), notificationSound);
        r.play();
    }

    /**
     * Every constant from 1 to 13 has a case; any other pushType matches none and the message is
     * ignored. GBG_ORDER_SETORDER_TIMEOUT, GBG_ORDER_SETORDER and GBG_ORDER_GETED share one
     * branch, so all three give the same server, category 1 update.
     */
    public void onMessage(Context context, CustomMessage customMessage) throws Exception {
        LogUtils.e(customMessage.toString());
        PushBean pushBean = GsonUtils.fromJson(customMessage.extra, PushBean.class);
        // The readable text comes from the message body, not from the extra JSON. It overwrites
        // any message field parsed from the JSON and later becomes the notification text.
        pushBean.message = customMessage.message;
        switch (pushBean.pushType) {
            case GBG_ORDER_SETORDER_TIMEOUT:
            case GBG_ORDER_SETORDER:
            case GBG_ORDER_GETED:
                onOrderStatusChanged(context, UserType.server, 1, pushBean.id, pushBean.message);
                break;
            case SV_ORDER_GETED:
                onOrderStatusChanged(context, UserType.server, 2, pushBean.id, pushBean.message);
                break;
            case SV_ORDER_CANCEL_BY_USER:
                onOrderStatusChanged(context, UserType.user_person, 2, pushBean.id, pushBean.message);
                break;
            case GBG_ORDER_CANCEL_BY_SVR:
                onOrderStatusChanged(context, UserType.server, 1, pushBean.id, pushBean.message);
                break;
            case LIFE_SV_ORDER_CANCEL_BY_USER:
                onOrderStatusChanged(context, UserType.user_person, 3, pushBean.id, pushBean.message);
                break;
            case LIFE_SV_ORDER_CANCEL_BY_SVR:
                onOrderStatusChanged(context, UserType.server, 3, pushBean.id, pushBean.message);
                break;
            case GBG_ORDER_CANCEL_BY_USER:
                onOrderStatusChanged(context, UserType.user_person, 1, pushBean.id, pushBean.message);
                break;
            case SV_ORDER_CANCEL_BY_SVR:
                onOrderStatusChanged(context, UserType.server, 2, pushBean.id, pushBean.message);
                break;
            case NEW_GBG_ORDER_INPOOL:
            case NEW_SV_ORDER_INPOOL:
            case NEW_LIFE_SV_ORDER_INPOOL:
                // Pool announcements only post an event and skip onOrderStatusChanged, so they
                // produce no sound or notification here.
                EventBus.getDefault().post(new NewOrderInPoolEvent(pushBean.id, pushBean.pushType, pushBean.message));
                break;
        }
    }

    /**
     * orderType 1 selects the garbage order screens, 2 the sv screens and 3 the life service
     * screens, and userType then chooses between the two activities in each branch. Any other
     * orderType leaves the Intent without a target class. For example, pushType 7 arrives as
     * (server, 1, id) and yields an Intent for GarbageOrderDetailActivity with the extra orderId =
     * id.
     */
    private void onOrderStatusChanged(Context context, UserType userType, int orderType, long orderId, String message) throws Exception {
        // This is posted before the preference check, so subscribers learn of the change even when
        // reminders are turned off.
        EventBus.getDefault().post(new OrderChangedEvent());
        // order_reminder defaults to true when it has never been saved, so reminders stay on until
        // the user turns them off.
        if (!SPUtils.getInstance().getBoolean("order_reminder", true)) {
            return;
        }
        play();
        Intent intent = new Intent();
        switch (orderType) {
            case 1:
                if(userType==UserType.server)
                    intent.setClass(context, GarbageOrderDetailActivity.class).putExtra("orderId", orderId);
                else
                    intent.setClass(context, ServerGbgOrderDetailActivity.class).putExtra("orderId", orderId);
                break;
            case 2:
                if(userType==UserType.server)
                intent.setClass(context, SvOrderDetailActivity.class).putExtra("orderId", orderId);
                else
                    intent.setClass(context, ServerSvOrderDetailActivity.class).putExtra("orderId", orderId);
                break;
            case 3:
                if(userType==UserType.server)
                intent.setClass(context, LifeOrderDetailActivity.class).putExtra("orderId", orderId);
                else
                    intent.setClass(context, ServerLifeOrderDetailActivity.class).putExtra("orderId", orderId);
                break;
        }
        // Android 8.0 and later require a channel before notifying. Calling
        // createNotificationChannel again for the existing id "1" does not reset its importance,
        // sound or vibration, which keep their first values.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            String channel_id = "1";
            CharSequence channel_name = "notification_channel";
            String channel_description = "notification_description";
            int important = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel channel = new NotificationChannel(channel_id, channel_name, important);
            channel.setDescription(channel_description);
            channel.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION), null);
            channel.setShowBadge(true);
            channel.enableVibration(true);
            // The pattern alternates off and on durations in milliseconds, starting with a delay:
            // wait 100, vibrate 200, wait 300, vibrate 400, and so on.
            long[] vibrations = {100, 200, 300, 400, 500, 400, 300, 200, 400};
            channel.setVibrationPattern(vibrations);
            notificationManager.createNotificationChannel(channel);
            // Request code 0 with FLAG_UPDATE_CURRENT means a later notification for the same
            // target activity reuses this PendingIntent and replaces its orderId extra with the
            // newest one.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            Notification notification = new NotificationCompat.Builder(context, channel_id)
                    .setSmallIcon(R.drawable.ic_launcher, 1000)
                    .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher))
                    .setDefaults(Notification.DEFAULT_ALL)//震动声音方式
                    .setPriority(Notification.PRIORITY_DEFAULT)
                    .setCategory(Notification.CATEGORY_MESSAGE)
                    .setContentText(message)
                    .setAutoCancel(true)
                    .setContentIntent(pendingIntent)
                    .setFullScreenIntent(null, true)
                    .build();
            // The fixed id 1793 makes each notification replace the previous one, so only the
            // latest order change is shown.
            notificationManager.notify(1793, notification);
        } else {
            // Before Android 8.0 no channel exists, so the builder without a channel id is used;
            // the content and the fixed id match the branch above.
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            Notification notification = new NotificationCompat.Builder(context)
                    .setSmallIcon(R.drawable.ic_launcher, 1000)
                    .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher))
                    .setDefaults(Notification.DEFAULT_ALL)//震动声音方式
                    .setPriority(Notification.PRIORITY_DEFAULT)
                    .setCategory(Notification.CATEGORY_MESSAGE)
                    .setContentText(message)
                    .setAutoCancel(true)
                    .setContentIntent(pendingIntent)
                    .setFullScreenIntent(null, true)
                    .build();
            notificationManager.notify(1793, notification);
        }
    }


    /**
     * Gson fills these fields from the push extra JSON and onMessage reads them directly; message
     * is then overwritten from the CustomMessage body.
     */
    private static class PushBean {
        private long id;
        private String message;
        private int pushType;
    }
}
