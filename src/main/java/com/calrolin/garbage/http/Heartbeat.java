/*
 * Runs a repeating request on the main thread. A message with what 1 makes the handler call
 * heart() and post the same message again 30 seconds later, so the loop runs until stop() removes
 * the pending message. heart() sends the request only while the user type is server, and it
 * ignores the response.
 */
package com.calrolin.garbage.http;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.calrolin.garbage.api.UserServices;
import com.calrolin.garbage.bean.UserType;
import com.calrolin.garbage.rx.RxTransformer;
import com.calrolin.garbage.utils.UserHelper;

/**
 * <p>功能描述: [心跳服务器]  </p>
 */

public class Heartbeat {
    private static Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                heart();
                handler.sendEmptyMessageDelayed(1, 30 * 1000);
            }
        }
    };

    public static void start() {
        // Posting only when no message 1 is pending stops a second start() from running two loops
        // side by side.
        if (!handler.hasMessages(1)) {
            Message.obtain(handler, 1).sendToTarget();
        }
    }

    public static void stop() {
        handler.removeMessages(1);
    }

    /**
     * 发送一次请求
     */
    public static void heart() {

        if (UserHelper.getUserType() == UserType.server) {
            RetrofitUtils.create(UserServices.class)
                    .heart()
                    .compose(RxTransformer.transformerUnProgress(false))
                    .subscribe();
        }
    }

}
