/*
 * Dialog that only inflates the bag selection layout; init adds no setup.
 */
package com.calrolin.garbage.widget.dialog;

import com.calrolin.garbage.R;

public class SelectBagDialog extends BaseDialog {
    @Override
    protected void init() {

    }

    @Override
    public int provideRootLayout() {
        return R.layout.dialog_bags_select;
    }
}
