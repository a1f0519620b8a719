/*
 * Shows a launch layout without a status bar or toolbar. After a 500 ms delay on the main thread,
 * it opens MainActivity and finishes itself, so pressing back does not return here.
 */
package com.calrolin.garbage.ui.common;

import com.calrolin.garbage.R;
import com.calrolin.garbage.navigation.Navigation;
import com.calrolin.garbage.ui.base.BaseActivity;
import com.calrolin.garbage.ui.main.MainActivity;
import com.blankj.utilcode.util.ThreadUtils;

public class LaunchActivity extends BaseActivity {

    @Override
    protected void init() {
        ThreadUtils.runOnUiThreadDelayed(new Runnable() {
            @Override
            public void run() {
                Navigation.of(LaunchActivity.this).activity(MainActivity.class).navigation();
                finish();
            }
        }, 500);
    }

    @Override
    protected int provideRootLayout() {
        return R.layout.activity_launch;
    }

    @Override
    protected boolean hasStatusBar() {
        return false;
    }

    @Override
    protected boolean hasToolBar() {
        return false;
    }
}
