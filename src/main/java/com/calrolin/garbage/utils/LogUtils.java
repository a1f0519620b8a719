package com.calrolin.garbage.utils;

import android.util.Log;

/**
 * Logging through android.util.Log under one tag. e(Throwable) also fits RxJava's
 * Consumer&lt;Throwable&gt;, so it serves as the global RxJava error handler.
 */
public class LogUtils {
    private static final String TAG = "garbage";

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(Throwable throwable) {
        Log.e(TAG, String.valueOf(throwable), throwable);
    }

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }
}
