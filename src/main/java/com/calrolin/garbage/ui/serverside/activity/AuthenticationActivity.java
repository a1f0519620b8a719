/*
 * Collects a real name, an ID number and three ID photos and submits them as a certification
 * request. Tapping a photo frame asks for storage permission and opens a single-image picker
 * tagged with that frame's request code. onActivityResult then uploads the chosen file, and the
 * upload's success callback uses the same code to choose which URL field to fill and which image
 * view to show it in. The submit view runs check, which requires both text fields and all three
 * URLs, then sends them through UserServices.certification and closes the screen on success. The
 * three URL fields are the state shared by the upload path and the submit path.
 */
package com.calrolin.garbage.ui.serverside.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.ServiceException;
import com.calrolin.garbage.R;
import com.calrolin.garbage.api.UserServices;
import com.calrolin.garbage.rx.RxTransformer;
import com.calrolin.garbage.ui.base.BaseActivity;
import com.calrolin.garbage.utils.Glide4Engine;
import com.calrolin.garbage.utils.GlideUtils;
import com.calrolin.garbage.utils.StringUtils;
import com.calrolin.garbage.utils.UploadUtils;
import com.blankj.utilcode.constant.PermissionConstants;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.util.List;

public class AuthenticationActivity extends BaseActivity {
    @BindView(R.id.et_real_name)
    EditText etRealName;
    @BindView(R.id.et_id)
    EditText etId;
    @BindView(R.id.iv_id_face)
    ImageView ivIdFace;
    @BindView(R.id.iv_id_number)
    ImageView ivIdNumber;
    @BindView(R.id.iv_all)
    ImageView ivAll;

    /**
     * Request codes travel through the picker and back, so onActivityResult and upload know which
     * photo slot a result belongs to; upload's switch matches id_face, id_number and all.
     */
    private static final int face = 0x6f;
    private static final int id_face = 0xde;
    private static final int id_number = 0x14d;
    private static final int all = 0x1bc;
    /**
     * Each URL is null until its upload succeeds, and check treats an empty or null URL as not
     * uploaded.
     */
    private String faceUrl;
    private String idFaceUrl;
    private String idNumberUrl;
    private String allUrl;

    @Override
    protected int provideRootLayout() {
        return R.layout.activity_authentication;
    }

    @Override
    protected void init() {
        setTitle("实名认证");
    }

    /**
     * Opens a picker limited to images, with camera capture, portrait orientation and at most one
     * selection; the result comes back to onActivityResult under requestCode.
     */
    private void getImage(int requestCode) {
        Matisse.from(this)
                .choose(MimeType.ofImage())
                .showSingleMediaType(true)
                .capture(true)
                .captureStrategy(new CaptureStrategy(true, "PhotoPicker"))
                .countable(true)
                .maxSelectable(1)
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .thumbnailScale(0.8f)
                .theme(R.style.Matisse_Zhihu)
                .imageEngine(new Glide4Engine())
                .forResult(requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or missing data does nothing, so any earlier URL for that slot stays in
        // place.
        if (resultCode == Activity.RESULT_OK && data != null) {
            List<String> list = Matisse.obtainPathResult(data);
            if (list != null && !list.isEmpty()) {
                // Only the first path is used; maxSelectable(1) means there is at most one.
                upload(new File(list.get(0)), requestCode);
            }
        }
    }

    private void upload(File file, int requestCode) {
        UploadUtils.uploadImage(file, new UploadUtils.OnUploadListener() {
            @Override
            public void onSuccess(String key, String url) {
                // The URL field and the image view are updated inside runOnUiThread, because views
                // must be touched on the main thread.
                runOnUiThread(() -> {
                    switch (requestCode) {
                        case id_face:
                            idFaceUrl = url;
                            GlideUtils.displayImage(url, ivIdFace);
                            break;
                        case id_number:
                            idNumberUrl = url;
                            GlideUtils.displayImage(url, ivIdNumber);
                            break;
                        case all:
                            allUrl = url;
                            GlideUtils.displayImage(url, ivAll);
                            break;
                        // A request code that matches no slot is ignored.
                        default:
                    }
                });
            }

            @Override
            public void onFailure(ServiceException error) {
                // The slot keeps any earlier URL; the user has to pick the image again.
                ToastUtils.showLong("上传失败，请重新上传");
            }

            @Override
            public void onProgress(long currentSize, long totalSize) {
            }
        });
    }

    @OnClick({R.id.fl_id_face, R.id.fl_id_number, R.id.fl_all, R.id.tv_order})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_id_face:
                // Each frame passes its own request code, so the uploaded URL lands in the
                // matching field.
                checkPermission(() -> getImage(id_face));
                break;
            case R.id.fl_id_number:
                checkPermission(() -> getImage(id_number));
                break;
            case R.id.fl_all:
                checkPermission(() -> getImage(all));
                break;
            case R.id.tv_order:
                // authentication runs only when every check passes; otherwise check has already
                // shown a toast naming the first missing item.
                if (check()) {
                    authentication();
                }
                break;
        }
    }

    /**
     * Runs the action only when storage permission is granted; on denial nothing happens and no
     * message is shown.
     */
    private void checkPermission(Runnable runnable) {
        PermissionUtils.permission(PermissionConstants.STORAGE)
                .callback(new PermissionUtils.SimpleCallback() {
                    @Override
                    public void onGranted() {
                        runnable.run();
                    }

                    @Override
                    public void onDenied() {
                    }
                })
                .request();
    }

    private void authentication() {
        // Sends the text from both fields plus the three stored URLs; on success it shows a toast
        // and finishes the activity.
        doHttp(UserServices.class).certification(StringUtils.getString(etRealName),
                StringUtils.getString(etId), idFaceUrl, idNumberUrl, allUrl)
                .compose(RxTransformer.transformer())
                .subscribe(model -> {
                    ToastUtils.showLong("已上传审核,请等待审批");
                    finish();
                });
    }

    /**
     * Checks in a fixed order: name, ID number, back photo, front photo, handheld photo, and stops
     * at the first empty one so that only one toast appears. Example: name filled and ID empty
     * shows the ID prompt and returns false without checking the photos.
     */
    private boolean check() {
        if (TextUtils.isEmpty(StringUtils.getString(etRealName))) {
            ToastUtils.showLong("请输入真实姓名");
            return false;
        }
        if (TextUtils.isEmpty(StringUtils.getString(etId))) {
            ToastUtils.showLong("请输入身份证号");
            return false;
        }
        if (TextUtils.isEmpty(idNumberUrl)) {
            ToastUtils.showLong("请上传身份证反面");
            return false;
        }
        if (TextUtils.isEmpty(idFaceUrl)) {
            ToastUtils.showLong("请上传身份证正面");
            return false;
        }
        if (TextUtils.isEmpty(allUrl)) {
            ToastUtils.showLong("请上传手持身份证照片");
            return false;
        }
        return true;
    }

}
