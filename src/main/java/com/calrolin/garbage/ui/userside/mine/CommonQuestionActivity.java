/*
 * Shows a static help screen. init only sets the title, and all content comes from the layout.
 */
package com.calrolin.garbage.ui.userside.mine;

import com.calrolin.garbage.R;
import com.calrolin.garbage.ui.base.BaseActivity;

public class CommonQuestionActivity extends BaseActivity {


    @Override
    protected void init() {
        setTitle("常见问题");
    }

    @Override
    protected int provideRootLayout() {
        return R.layout.activity_common_question;
    }
}
