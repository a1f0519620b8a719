/*
 * Shows the signed-in user's invitation code both as text and as a QR code that encodes a
 * registration link carrying the code. The user can copy the code or share the link. Every path
 * reads the code through UserHelper's account info, so this screen needs a logged-in account whose
 * user record is present.
 */
package com.calrolin.garbage.ui.userside.mine;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calrolin.garbage.R;
import com.calrolin.garbage.ui.base.BaseActivity;
import com.calrolin.garbage.utils.ShareUtils;
import com.calrolin.garbage.utils.UserHelper;
import com.calrolin.garbage.utils.scan.zxing.ScanManager;
import com.blankj.utilcode.util.ToastUtils;

public class InviteFriendsActivity extends BaseActivity {

    @BindView(R.id.iv_qr)
    ImageView ivQr;
    @BindView(R.id.invitation_code)
    TextView invitationCode;


    @Override
    protected void init() {
        setTitle("邀请好友", false);
        // The QR holds the full link with the code appended as a query parameter, not the bare
        // code.
        ScanManager.wrightQRCode("http://invite.example/Invitation/regist.html?invCode="+UserHelper.getAccountInfo().getUser().getInvCode(),ivQr);

        invitationCode.setText(UserHelper.getAccountInfo().getUser().getInvCode());



    }


    @Override
    protected int provideRootLayout() {
        return R.layout.activity_invite_friends;
    }


    @OnClick({R.id.copy,R.id.invitation})
    public void onViewClicked(View view) {

        // copy puts only the bare code on the clipboard, while invitation shares the same link
        // that the QR encodes.
        switch (view.getId()){
            case R.id.copy:
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Activity.CLIPBOARD_SERVICE);
                ClipData clipData = ClipData.newPlainText("simple text copy", UserHelper.getAccountInfo().getUser().getInvCode());
                clipboard.setPrimaryClip(clipData);
                ToastUtils.showLong("邀请码已经复制到剪切板");
                break;
            case R.id.invitation:
                ShareUtils.shareWechat("http://invite.example/Invitation/regist.html?invCode="+UserHelper.getAccountInfo().getUser().getInvCode());

                break;
            default:
                break;
        }

    }
}
