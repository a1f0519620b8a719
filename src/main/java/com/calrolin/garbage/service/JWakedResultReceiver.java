/*
 * Logs the JPush wake value through the app's own LogUtils, in both the callback that takes a
 * context and the one that does not.
 */
package com.calrolin.garbage.service;

import android.content.Context;

import cn.jpush.android.service.WakedResultReceiver;

import com.calrolin.garbage.utils.LogUtils;

public class JWakedResultReceiver extends WakedResultReceiver {
    @Override
    public void onWake(int i) {
        super.onWake(i);
        LogUtils.e("JWakedResultReceiver  " + i);
    }

    @Override
    public void onWake(Context context, int i) {
        super.onWake(context, i);
        LogUtils.e("JWakedResultReceiver  " + i);
    }
}
