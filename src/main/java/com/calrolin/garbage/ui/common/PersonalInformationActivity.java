/*
 * Shows and edits the signed-in user's profile. init() fills the avatar, phone and nickname from
 * UserHelper's cached account info, and shows or hides rows by the current user type and identity
 * list. Row taps reach onViewClicked: some open other screens, and others run a request or open a
 * dialog. The avatar flow goes requestPermissions, then selectImage, then onActivityResult, then
 * upload, then saveAvatar. The nickname flow goes from the nickname screen's result to
 * saveNickname. Both saves replace the cached user with the server's response.
 */
package com.calrolin.garbage.ui.common;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.ServiceException;
import com.calrolin.garbage.R;
import com.calrolin.garbage.api.UserServices;
import com.calrolin.garbage.bean.UserType;
import com.calrolin.garbage.navigation.Navigation;
import com.calrolin.garbage.rx.RxTransformer;
import com.calrolin.garbage.ui.base.BaseActivity;
import com.calrolin.garbage.ui.serverside.home.SelectVillageActivity;
import com.calrolin.garbage.ui.userside.mine.AddressListActivity;
import com.calrolin.garbage.utils.Glide4Engine;
import com.calrolin.garbage.utils.GlideUtils;
import com.calrolin.garbage.utils.UploadUtils;
import com.calrolin.garbage.utils.UserHelper;
import com.calrolin.garbage.widget.dialog.SwitchIdentityDialog;
import com.blankj.utilcode.constant.PermissionConstants;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 个人信息
 */
public class PersonalInformationActivity extends BaseActivity {

    /**
     * Request codes that onActivityResult uses to tell apart a picker result (1025) from a
     * nickname-screen result (1026).
     */
    private static final int REQUEST_CODE_MATISSE = 1025;
    private static final int REQUEST_CODE_MODIFY_NICKNAME = 1026;

    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;

    @BindView(R.id.tv_village)
    TextView tvVillage;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_update_password)
    TextView tvUpdatePassword;
    @BindView(R.id.tv_logout)
    TextView tvLogout;
    @BindView(R.id.switch_identity)
    TextView switchIdentity;
    @BindView(R.id.request_server)
    TextView requestServer;

    @BindView(R.id.orderReminder)
    SwitchCompat orderReminder;

    @BindView(R.id.rl_reminder)
    RelativeLayout rlReminder;

    @Override
    protected void init() {
        setTitle("个人信息");
        // The reminder row is visible only when the current type is user_person or server. Every
        // other type hides it.
        rlReminder.setVisibility(UserHelper.getUserType() == UserType.user_person || UserHelper.getUserType() == UserType.server ? View.VISIBLE : View.GONE);
        GlideUtils.displayCircleImage(UserHelper.getAccountInfo().getUser().getAvatar(), ivAvatar);
        // Identity switching appears only when the user's gbgUserType maps to more than one
        // identity. For example, a list of two types shows the row, and a list of one hides it.
        switchIdentity.setVisibility(UserType.getIdentity(UserHelper.getAccountInfo().getUser().getGbgUserType()).size() > 1 ? View.VISIBLE : View.GONE);
        // Requesting server access is offered only when server is not already among the user's
        // identities.
        requestServer.setVisibility(UserType.getIdentity(UserHelper.getAccountInfo().getUser().getGbgUserType()).contains(UserType.server) ? View.GONE : View.VISIBLE);

        // Defaults to on when nothing is stored. The listener writes every toggle under the same
        // key, so the next visit shows the last choice.
        orderReminder.setChecked(SPUtils.getInstance().getBoolean("order_reminder", true));
        orderReminder.setOnCheckedChangeListener((buttonView, isChecked) -> {
            SPUtils.getInstance().put("order_reminder", isChecked);
        });

        tvPhone.setText(UserHelper.getAccountInfo().getUser().getMobile());
        tvNickname.setText(UserHelper.getAccountInfo().getUser().getNickname());


        // The village row is only for server users. The address row is for user_person,
        // user_enterprise and welfare, so other types see neither row.
        tvVillage.setVisibility(UserHelper.getUserType().equals(UserType.server) ? View.VISIBLE : View.GONE);
        tvAddress.setVisibility(UserHelper.getUserType().equals(UserType.user_person) || UserHelper.getUserType().equals(UserType.user_enterprise)||UserHelper.getUserType().equals(UserType.welfare) ? View.VISIBLE : View.GONE);
    }

    /**
     * Camera and storage are requested together. The picker opens only when both are granted. A
     * denial does nothing and shows no message.
     */
    private void requestPermissions() {
        PermissionUtils.permission(PermissionConstants.CAMERA, PermissionConstants.STORAGE)
                .callback(new PermissionUtils.SimpleCallback() {

                    @Override
                    public void onGranted() {
                        selectImage();
                    }

                    @Override
                    public void onDenied() {

                    }
                })
                .request();
    }

    /**
     * One handler serves every clickable row. It chooses its action by the id of the tapped view.
     */
    @OnClick({R.id.request_server, R.id.rl_avatar, R.id.rl_nickname, R.id.tv_village, R.id.tv_address, R.id.tv_update_password, R.id.tv_logout, R.id.switch_identity})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.request_server:
                // The user type is switched to server only when the response's data is true. A
                // false result shows nothing.
                doHttp(UserServices.class).addSvPermission()
                        .compose(RxTransformer.transformer())
                        .subscribe(model->{
                            if (model.getData()) {
                                ToastUtils.showLong("申请成功");
                                UserHelper.setUserType(UserType.server);
                            }
                        });
                break;
            case R.id.rl_avatar:
                requestPermissions();
                break;
            case R.id.rl_nickname:
                // Started for a result, so the entered nickname comes back through
                // onActivityResult under REQUEST_CODE_MODIFY_NICKNAME.
                Navigation.of(PersonalInformationActivity.this)
                        .activity(ModifyNicknameActivity.class)
                        .navigation(REQUEST_CODE_MODIFY_NICKNAME);
                break;
            case R.id.tv_village:
                Navigation.of(PersonalInformationActivity.this)
                        .activity(SelectVillageActivity.class)
                        .navigation();
                break;
            case R.id.tv_address:
                Navigation.of(PersonalInformationActivity.this)
                        .activity(AddressListActivity.class)
                        .extras("exhibition",true)
                        .navigation();
                break;
            case R.id.tv_update_password:
                Navigation.of(PersonalInformationActivity.this)
                        .activity(ModifyPasswordActivity.class)
                        .needLogin()
                        .navigation();
                break;
            case R.id.tv_logout:
                // Logout happens only on the positive button. The negative button or a cancel just
                // closes the dialog.
                new AlertDialog.Builder(PersonalInformationActivity.this)
                        .setCancelable(true)
                        .setTitle("确认退出吗？")
                        .setNegativeButton("取消", (dialog, which) -> {
                            dialog.dismiss();
                        })
                        .setPositiveButton("确认退出", (dialog, which) -> {
                            UserHelper.logout();
                            dialog.dismiss();
                        })
                        .show();
                break;
            case R.id.switch_identity:
                new SwitchIdentityDialog().show(getSupportFragmentManager(), "");
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are handled. The two request-code checks are independent ifs.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_MATISSE) {
                List<String> strings = Matisse.obtainPathResult(data);
                // A null or empty selection uploads nothing. Only the first path is used, which
                // matches maxSelectable(1) in selectImage.
                if (strings != null && !strings.isEmpty()) {
                    UploadUtils.uploadImage(new File(strings.get(0)), new UploadUtils.OnUploadListener() {
                        @Override
                        public void onProgress(long progress, long total) {
                        }

                        @Override
                        public void onSuccess(String requestId, String url) {
                            // The success callback switches to the UI thread before it touches the
                            // ImageView and starts the profile save.
                            runOnUiThread(() -> {
                                GlideUtils.displayCircleImage(url.trim(), ivAvatar);
                                saveAvatar(url);
                            });
                        }

                        @Override
                        public void onFailure(ServiceException ex) {
                            ToastUtils.showLong("头像上传失败");
                        }
                    });
                }
            }
            // The nickname is sent to the server and shown at once, without waiting for the
            // response.
            if (requestCode == REQUEST_CODE_MODIFY_NICKNAME && data != null) {
                saveNickname(data.getStringExtra("nickname"));
                tvNickname.setText(data.getStringExtra("nickname"));
            }
        }
        // The superclass receives every result, including ones this screen has already handled.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Sends a one-entry map to updUserInfo. On success it replaces the cached user with the
     * returned one, so later reads of UserHelper.getAccountInfo().getUser() see the new nickname.
     */
    private void saveNickname(String nickname) {
        Map<String, Object> params = new HashMap<>();
        params.put("nickname", nickname);
        doHttp(UserServices.class).updUserInfo(params)
                .compose(RxTransformer.transformer())
                .subscribe(model -> {
                    UserHelper.getAccountInfo().setUser(model.getData());
                });
    }

    /**
     * Works the same way as saveNickname, but stores the uploaded image URL under the key avatar.
     */
    private void saveAvatar(String avater) {
        Map<String, Object> params = new HashMap<>();
        params.put("avatar", avater);
        doHttp(UserServices.class).updUserInfo(params)
                .compose(RxTransformer.transformer())
                .subscribe(model -> {
                    UserHelper.getAccountInfo().setUser(model.getData());
                });
    }

    /**
     * Opens an images-only picker that also offers camera capture. Selection is limited to one
     * item and the picker is locked to portrait. It returns under REQUEST_CODE_MATISSE, which
     * onActivityResult checks for.
     */
    private void selectImage() {
        Matisse.from(PersonalInformationActivity.this)
                .choose(MimeType.ofImage())
                .showSingleMediaType(true)
                .capture(true)
                .captureStrategy(
                        new CaptureStrategy(true, "PhotoPicker"))
                .countable(true)
                .maxSelectable(1)
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .thumbnailScale(0.8f)
                .theme(R.style.Matisse_Zhihu)
                .imageEngine(new Glide4Engine())
                .forResult(REQUEST_CODE_MATISSE);
    }

    @Override
    protected int provideRootLayout() {
        return R.layout.activity_personal_information;
    }
}
