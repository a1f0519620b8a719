/*
 * Background service that owns one WebSocketClient and the main-looper Handler that receives its
 * callbacks. The client's listener turns each socket event into a Handler message. The Handler
 * acts on them on the main thread: an open starts a foreground notification and a five-second
 * heartbeat, a closed socket leaves the foreground, and a failure stops the service. EventBus
 * events let other code open or close the connection and send IMessages through it. onDestroy
 * tears everything down and then starts the service again.
 */
package com.calrolin.garbage.socket;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calrolin.garbage.R;
import com.calrolin.garbage.event.SocketEvent;
import com.calrolin.garbage.ui.main.MainActivity;
import com.calrolin.garbage.utils.LogUtils;
import com.blankj.utilcode.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SocketService extends Service {
    private Handler mHandler;
    private WebSocketClient mWebSocketClient;
    /**
     * Sends a "heart" message and reposts itself through startHeart, so once started it repeats
     * every 5000 ms until onDestroy removes it from mHandler.
     */
    private Runnable heartRunnable = new Runnable() {
        @Override
        public void run() {
            if (mWebSocketClient != null)
                mWebSocketClient.send(new IMessage<>("heart", null));
            startHeart();
        }
    };

    @SuppressLint("HandlerLeak")
    @Override
    public void onCreate() {
        super.onCreate();
        EventBus.getDefault().register(this);
        LogUtils.e(getClass().getSimpleName() + "\tonCreate");
        // Bound to the main looper because OkHttp calls the listener on its own threads. Toasts
        // and startForeground/stopForeground then run on the UI thread.
        mHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(@NonNull Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case WebSocketClient.onOpen:
                        createNotification();
                        startHeart();
                        break;
                    case WebSocketClient.onMessage:
                        // obj is a String for text frames and a ByteString for binary ones; both
                        // are shown through toString.
                        ToastUtils.showLong(msg.obj.toString());
                        break;
                    case WebSocketClient.onClosing:
                        break;
                    case WebSocketClient.onClosed:
                        stopForeground(true);
                        break;
                    case WebSocketClient.onFailure:
                        /**
                         * 网络异常走关闭流程
                         */
                        ToastUtils.showLong("网络异常");
                        // Leaves the foreground and then stops the service. onDestroy then closes
                        // the socket and starts the service again, which makes a new connection in
                        // onCreate.
                        stopForeground(true);
                        stopSelf();
                        break;
                }
            }
        };
        // The client is created and connected here, so the socket exists as soon as the service is
        // created, before any SocketEvent arrives.
        mWebSocketClient = new WebSocketClient(mHandler);
        mWebSocketClient.connect("YOUR_USER_ID", "YOUR_WS_TOKEN");
    }

    private void startHeart() {
        mHandler.postDelayed(heartRunnable, 5000);
    }

    private void createNotification() {
        // The package name serves as both the channel id and the channel's visible name. Creating
        // a channel that already exists with the same id has no effect, so repeated opens are
        // harmless.
        String NOTIFICATION_CHANNEL_ID = getPackageName();
        String channelName = getPackageName();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, channelName, NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.RED);
            notificationChannel.setShowBadge(true);
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            manager.createNotificationChannel(notificationChannel);
        }
        Intent intent = new Intent(this, MainActivity.class);
        // Tapping the notification opens MainActivity.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, 0);
        Notification.Builder builder = new Notification.Builder(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setChannelId(NOTIFICATION_CHANNEL_ID);
        }
        Notification notification = builder.setAutoCancel(true)
                .setContentTitle("正在接单")
                .setContentText("正在接单中")
                .setContentIntent(pendingIntent)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setWhen(System.currentTimeMillis())
                .build();
        // Notification id 1 is reused, so each reconnect replaces the same notification instead of
        // adding a new one.
        startForeground(1, notification);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service cannot be bound; it is only started.
        return null;
    }

    private void start(String uid, String token) {
        mWebSocketClient.connect(uid, token);
    }

    private void stop() {
        mWebSocketClient.close();
    }

    /**
     * Runs on the posting thread, since no thread mode is given. An open event reconnects, which
     * replaces any existing socket, and a close event closes the current socket.
     */
    @Subscribe
    public void control(SocketEvent event) {
        if (event.isOpen()) {
            start("YOUR_USER_ID", "YOUR_WS_TOKEN");
        } else {
            stop();
        }
    }

    @Subscribe
    public void send(IMessage message) {
        mWebSocketClient.send(message);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.e(getClass().getSimpleName() + "\tonDestroy");
        // The heartbeat is removed before the close, so no queued heartbeat runs against the
        // closed client. Unregistering next stops further events from reaching this instance.
        mHandler.removeCallbacks(heartRunnable);
        mWebSocketClient.close();
        EventBus.getDefault().unregister(this);
        // Starts a fresh instance after this one is destroyed, so the connection is
        // re-established.
        startService(new Intent(this, SocketService.class));
    }
}
