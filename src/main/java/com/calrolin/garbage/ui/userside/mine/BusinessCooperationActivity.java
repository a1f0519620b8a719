/*
 * Shows a fixed business cooperation page: it inflates its layout, sets the title, loads no data
 * and handles no input.
 */
package com.calrolin.garbage.ui.userside.mine;

import com.calrolin.garbage.R;
import com.calrolin.garbage.ui.base.BaseActivity;

/**
 * 商务合作
 */

public class BusinessCooperationActivity extends BaseActivity {
    @Override
    protected void init() {
        setTitle("商务合作", false);
    }

    @Override
    protected int provideRootLayout() {
        return R.layout.activity_business_cooperation;
    }
}
