/*
 * Static helpers for the platform's battery-optimization exemption: one checks whether this app is
 * exempt, one opens the system request for it, and one forwards to the object returned by
 * WhiteSetting.getInstance.
 */
package com.calrolin.garbage.utils.keep;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;

import com.calrolin.garbage.utils.LogUtils;

public class WhiteUtils {

    public static boolean isIgnoringBatteryOptimizations(Context mContext) {
        // The exemption API exists from API 23 (M); earlier versions, or a missing PowerManager,
        // yield false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PowerManager pm = (PowerManager) mContext.getSystemService(Context.POWER_SERVICE);
            if (pm != null) {
                return pm.isIgnoringBatteryOptimizations(mContext.getPackageName());
            }
        }
        return false;
    }

    public static void requestIgnoreBatteryOptimizations(Context mContext) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
                // The request must name this app through a package: URI.
                intent.setData(Uri.parse("package:" + mContext.getPackageName()));
                mContext.startActivity(intent);
            } catch (Exception e) {
                LogUtils.e(e);
            }
        }
    }


    public static void gotoSetting(Context mContext) {
        WhiteSetting.getInstance().gotoSetting(mContext);
    }
}
