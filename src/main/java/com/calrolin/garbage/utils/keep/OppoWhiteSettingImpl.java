/*
 * Tries four package names in turn through the inherited showActivity, moving to the next only
 * when the previous call throws; an exception from the last attempt reaches the caller.
 */
package com.calrolin.garbage.utils.keep;

import android.content.Context;

class OppoWhiteSettingImpl extends WhiteSetting {


    @Override
    void gotoSetting(Context mContext) {
        try {
            showActivity(mContext, "com.coloros.phonemanager");
        } catch (Exception e) {
            try {
                showActivity(mContext, "com.oppo.safe");
            } catch (Exception e1) {
                try {
                    showActivity(mContext, "com.coloros.oppoguardelf");
                } catch (Exception e2) {
                    showActivity(mContext, "com.coloros.safecenter");
                }

            }

        }
    }
}
