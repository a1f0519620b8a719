// Stand-in for cn.jpush.android.api.JPushInterface (JPush SDK, a plain stand-in for the push
// service; the real SDK reaches for its cloud). It keeps this device's alias and answers each alias
// call the way the SDK does: a broadcast (action RECEIVE_MESSAGE) that reaches the
// JPushMessageReceiver declared in the app's manifest, on the main thread, with the alias, the
// sequence and errorCode 0. No network.
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import cn.jpush.android.service.JPushMessageReceiver;

public class JPushInterface {
    private static final String TAG = "JPushInterface";
    private static boolean debugMode;
    private static String alias;

    public static void init(Context context) {
        if (debugMode) {
            Log.d(TAG, "init " + context.getPackageName());
        }
    }

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void setAlias(Context context, int sequence, String alias) {
        JPushInterface.alias = alias;
        answer(context, sequence);
    }

    public static void deleteAlias(Context context, int sequence) {
        alias = null;
        answer(context, sequence);
    }

    private static void answer(Context context, int sequence) {
        if (debugMode) {
            Log.d(TAG, "alias " + alias + " sequence " + sequence);
        }
        context.sendBroadcast(new Intent(JPushMessageReceiver.ACTION_RECEIVE_MESSAGE)
                .setPackage(context.getPackageName())
                .putExtra(JPushMessageReceiver.EXTRA_OPERATION, JPushMessageReceiver.OPERATION_ALIAS)
                .putExtra(JPushMessageReceiver.EXTRA_ALIAS, alias)
                .putExtra(JPushMessageReceiver.EXTRA_SEQUENCE, sequence)
                .putExtra(JPushMessageReceiver.EXTRA_ERROR_CODE, 0));
    }
}
