/*
 * Dialog with one button that opens the recycle-bag receive screen through the navigation helper,
 * with the login requirement added to the request.
 */
package com.calrolin.garbage.widget.dialog;

import butterknife.OnClick;

import com.calrolin.garbage.R;
import com.calrolin.garbage.navigation.Navigation;
import com.calrolin.garbage.ui.userside.activity.RecycleBagReceiveActivity;

public class ReceiveBagDialog extends BaseDialog {

    @Override
    protected void init() {

    }

    @Override
    public int provideRootLayout() {
        return R.layout.dialog_receice_bag;
    }

    @OnClick(R.id.receive)
    public void onViewClicked() {
        // requireActivity() throws if the dialog is no longer attached to an activity.
        Navigation.of(requireActivity()).activity(RecycleBagReceiveActivity.class).needLogin().navigation();
    }
}
