// Stand-in for cn.jpush.android.service.WakedResultReceiver (JPush SDK, a plain stand-in for the
// push service): told how the app was woken; onReceive hands the wake type to both callbacks.
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class WakedResultReceiver extends BroadcastReceiver {
    public static final String EXTRA_WAKE_TYPE = "wakeType";

    @Override
    public void onReceive(Context context, Intent intent) {
        int wakeType = intent.getIntExtra(EXTRA_WAKE_TYPE, 0);
        onWake(context, wakeType);
        onWake(wakeType);
    }

    public void onWake(int wakeType) {
    }

    public void onWake(Context context, int wakeType) {
    }
}
