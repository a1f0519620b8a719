/*
 * Shows the privacy text in a dialog the user can leave only by accepting. Accepting stores false
 * under "isFirstOpen" in shared preferences, then closes the dialog.
 */
package com.calrolin.garbage.widget.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.calrolin.garbage.R;
import com.blankj.utilcode.util.SPUtils;

public class PrivacyDialog extends BaseDialog {

    @BindView(R.id.text)
    TextView text;

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        // Returning true for the back key consumes it, so with the two lines above the button is
        // the only way out.
        dialog.setOnKeyListener((dialog1, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK);
        return dialog;
    }

    @Override
    protected void init() {
        // Lets long privacy text scroll inside its TextView.
        text.setMovementMethod(ScrollingMovementMethod.getInstance());
    }

    @Override
    public int provideRootLayout() {
        return R.layout.dialog_privacy;
    }

    @OnClick(R.id.receive)
    public void onViewClicked() {
        SPUtils.getInstance().put("isFirstOpen", false);
        dismiss();

    }
}
