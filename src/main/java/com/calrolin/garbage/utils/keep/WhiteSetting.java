package com.calrolin.garbage.utils.keep;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import java.util.Locale;

/**
 * Opens the phone maker's settings app, where the user lets this app run in the background. The
 * maker is taken from Build.MANUFACTURER; other makers get the app's system details page.
 */
abstract class WhiteSetting {

    static WhiteSetting getInstance() {
        switch (Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase(Locale.ROOT)) {
            case "oppo":
                return new OppoWhiteSettingImpl();
            case "meizu":
                return new MeiZuWhiteSettingImpl();
            case "smartisan":
                return new SmartisanWhiteSettingImpl();
            case "vivo":
                return new VivoWhiteSettingImpl();
            default:
                return new WhiteSetting() {
                    @Override
                    void gotoSetting(Context mContext) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.parse("package:" + mContext.getPackageName()));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mContext.startActivity(intent);
                    }
                };
        }
    }

    abstract void gotoSetting(Context mContext);

    /**
     * Starts the package's launcher activity; throws ActivityNotFoundException when the package is
     * not installed.
     */
    void showActivity(Context mContext, String packageName) {
        Intent intent = mContext.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            throw new ActivityNotFoundException(packageName + " is not installed");
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }
}
