package com.calrolin.garbage.utils;

import android.content.Intent;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;

/**
 * Sharing through the system share sheet.
 */
public class ShareUtils {
    private static final String WECHAT_PACKAGE = "com.tencent.mm";

    /**
     * Shares the link as text to WeChat; without WeChat installed the system chooser offers the
     * other apps.
     */
    public static void shareWechat(String url) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, url);
        if (AppUtils.isAppInstalled(WECHAT_PACKAGE)) {
            intent.setPackage(WECHAT_PACKAGE);
            ActivityUtils.startActivity(intent);
        } else {
            ActivityUtils.startActivity(Intent.createChooser(intent, "分享到"));
        }
    }
}
