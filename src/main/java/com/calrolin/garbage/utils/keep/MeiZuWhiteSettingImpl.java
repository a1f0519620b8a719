/*
 * Passes one fixed package name to the inherited showActivity when gotoSetting is called.
 */
package com.calrolin.garbage.utils.keep;

import android.content.Context;

class MeiZuWhiteSettingImpl extends WhiteSetting {

    @Override
    void gotoSetting(Context mContext) {
        showActivity(mContext, "com.meizu.safe");
    }


}
