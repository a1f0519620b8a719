/*
 * Shows the waste category a searched item belongs to, and lets the user start a new search by
 * text, voice or photo. The intent gives the item name, a title and a category name, which is
 * mapped to a numeric type and fetched from the server like the category page. A text search or
 * photo recognition reopens this same activity with the first match's name and category, so each
 * result is a new screen on the stack. A photo is captured, compressed and base64-encoded before
 * recognition.
 */
package com.calrolin.garbage.ui.userside.environmentaleducation;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calrolin.garbage.R;
import com.calrolin.garbage.adapter.EduTypeAdapter;
import com.calrolin.garbage.api.GarbageServices;
import com.calrolin.garbage.bean.response.ApiModel;
import com.calrolin.garbage.bean.response.EduTypeBean;
import com.calrolin.garbage.bean.response.ImgDistiBean;
import com.calrolin.garbage.bean.response.ResultBean;
import com.calrolin.garbage.juhe.JuheDataManager;
import com.calrolin.garbage.navigation.Navigation;
import com.calrolin.garbage.rx.RxTransformer;
import com.calrolin.garbage.ui.base.BaseActivity;
import com.calrolin.garbage.ui.userside.garbage.QuickRecycleActivity;
import com.calrolin.garbage.utils.FileUtils;
import com.calrolin.garbage.utils.GlideUtils;
import com.calrolin.garbage.utils.StringUtils;
import com.blankj.utilcode.constant.PermissionConstants;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.noober.background.view.BLButton;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.zhihu.matisse.internal.utils.MediaStoreCompat;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.lang.ref.WeakReference;

public class QueryResultActivity extends BaseActivity {

    @BindView(R.id.typeName)
    AppCompatTextView typeName;
    @BindView(R.id.typeIcon)
    AppCompatImageView typeIcon;
    @BindView(R.id.desc)
    AppCompatTextView desc;
    @BindView(R.id.make_appointment)
    BLButton makeAppointment;
    @BindView(R.id.items)
    RecyclerView items;
    @BindView(R.id.guide)
    TextView guide;
    /**
     * Category id sent to the server, derived from the intent's category name.
     */
    int type;
    String queryName;
    String title;
    @BindView(R.id.typeLabel)
    AppCompatTextView typeLabel;
    @BindView(R.id.icon_record)
    ImageView iconRecord;
    @BindView(R.id.ib_record)
    View ibRecord;
    @BindView(R.id.et_query)
    EditText etQuery;
    @BindView(R.id.tv_speech)
    TextView tvSpeech;
    @BindView(R.id.tv_image)
    TextView tvImage;
    @BindView(R.id.tv_name)
    TextView tvName;
    /**
     * Request code that links the camera capture intent to its result in onActivityResult.
     */
    private static final int REQUEST_CODE_CHOOSE = 999;
    /**
     * Created on the first photo request and reused; onActivityResult reads the last capture path
     * from it.
     */
    MediaStoreCompat storeCompat;

    @Override
    protected void initializationData(Intent intent) {
        // The extras are read before the base call, so the fields are already set when the base
        // handles the intent.
        queryName = intent.getStringExtra("queryName");
        title = intent.getStringExtra("title");
        type = getTypeInt(intent.getStringExtra("type"));
        super.initializationData(intent);
    }

    /** Maps a category name to its type id; anything unmatched counts as 4. */
    private int getTypeInt(String type) {
        // Checks run in order and the first match wins, so a name holding keywords of both the
        // first and third groups gets 1, not 3.
        int result = 4;
        if (type.contains("回收")) {
            result = 1;
        } else if (type.contains("有害")) {
            result = 2;
        } else if (type.contains("湿") || type.contains("厨房")) {
            result = 3;
        } else if (type.contains("干") || type.contains("其他")) {
            result = 4;
        }
        return result;
    }

    @Override
    protected int provideRootLayout() {
        return R.layout.activity_query_result;
    }

    @Override
    protected void init() {
        ((AnimationDrawable) iconRecord.getDrawable()).start();
        // The record button uses the speech screen's touch listener; the weak reference leaves the
        // activity free to be collected while that listener lives.
        ibRecord.setOnTouchListener(new SpeechRecognitionActivity.RecordListener(new WeakReference<>(this), iconRecord));
        // Only the search IME action is handled. With empty text the handler returns false and the
        // editor's default behavior is left alone; otherwise it returns true right away, and the
        // search result arrives asynchronously.
        etQuery.setOnEditorActionListener((v, actionId, event) -> {
            boolean result = false;
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (StringUtils.isEmpty(StringUtils.getString(etQuery))) {
                    return false;
                }
                JuheDataManager
                        .search(StringUtils.getString(etQuery))
                        .compose(RxTransformer.transformer())
                        .subscribe(bean -> {
                            // Only the first result is used; a null or empty list shows the
                            // service's reason instead.
                            if (bean.getResult() != null && !bean.getResult().isEmpty()) {
                                jump2Result(bean.getResult().get(0), "文本搜索");
                            } else {
                                ToastUtils.showLong(bean.getReason());
                            }
                        });
                result = true;
            }
            return result;
        });

        setTitle(title);
        getData();
    }

    /**
     * The loading state covers the request from subscribe until doFinally, after both success and
     * error; a failed result only shows its message.
     */
    private void getData() {
        doHttp(GarbageServices.class).getEduType(type)
                .compose(RxTransformer.transformer())
                .doOnSubscribe(disposable -> loadingStart())
                .doFinally(this::loadingComplete)
                .subscribe(new Consumer<ApiModel<EduTypeBean>>() {
                    @Override
                    public void accept(ApiModel<EduTypeBean> model) {
                        if (model.isSuccess()) {
                            loadPage(model.getData());
                        } else {
                            ToastUtils.showLong(model.getMsg());
                        }
                    }
                });
    }

    private void loadPage(EduTypeBean data) {
        // Id "1" alone shows the booking button; other categories hide it and remove its space.
        makeAppointment.setVisibility(data.getId().equalsIgnoreCase("1") ? View.VISIBLE : View.GONE);
        // Puts the searched item's name in front of a fixed suffix, so the category name below
        // reads as the answer for that item.
        tvName.setText(String.format("%s 属于", queryName));
        typeName.setText(data.getTypeName());
        guide.setText(data.getGuide());
        desc.setText(data.getDesc());
        items.setAdapter(new EduTypeAdapter(data.getItems()));
        GlideUtils.displayImage(data.getTypeIcon(), typeIcon);
    }

    @OnClick({R.id.tv_speech, R.id.tv_image, R.id.make_appointment})
    public void onViewClicked(View view) {
        // One handler serves three views, so it branches on the clicked id.
        switch (view.getId()) {
            case R.id.tv_speech:
                Navigation.of(this).activity(SpeechRecognitionActivity.class).navigation();
                break;

            case R.id.tv_image:
                requestPermissions();
                break;
            case R.id.make_appointment:
                Navigation.of(this).activity(QuickRecycleActivity.class).needLogin().navigation();
                break;
        }
    }

    /**
     * Camera and storage are asked for together and the capture starts only once both are granted;
     * a denial does nothing.
     */
    private void requestPermissions() {
        PermissionUtils.permission(PermissionConstants.CAMERA, PermissionConstants.STORAGE)
                .callback(new PermissionUtils.SimpleCallback() {
                    @Override
                    public void onGranted() {
                        getImage();
                    }

                    @Override
                    public void onDenied() {
                    }
                }).request();
    }


    /**
     * The capture strategy's first argument is true and its second is "PhotoPicker"; the result
     * returns through onActivityResult with REQUEST_CODE_CHOOSE.
     */
    private void getImage() {
        if (storeCompat == null) {
            storeCompat = new MediaStoreCompat(this);
            storeCompat.setCaptureStrategy(new CaptureStrategy(true, "PhotoPicker"));
        }
        storeCompat.dispatchCaptureIntent(this, REQUEST_CODE_CHOOSE);
    }

    /**
     * A null result is ignored. Otherwise this activity opens again with the item's name and
     * category, and the category is mapped to a type in the new instance.
     */
    private void jump2Result(@Nullable ResultBean resultBean, String title) {
        if (resultBean == null) {
            return;
        }
        Navigation.of(this).activity(QueryResultActivity.class)
                .extras("queryName", resultBean.getItemName())
                .extras("title", title)
                .extras("type", resultBean.getItemCategory()).navigation();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a finished capture is sent: a cancelled one leaves the prepared file empty.
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == RESULT_OK) {
            // Path of the photo prepared by the capture intent; an empty path stops the flow
            // before any work.
            String imagePath = storeCompat.getCurrentPhotoPath();
            if (!TextUtils.isEmpty(imagePath)) {
                // Compresses the bitmap to at most 4 * 1024 * 1024 = 4194304 bytes, then writes
                // the bytes back to the same path.
                FileUtils.zipImage(ImageUtils.getBitmap(imagePath), 4 * 1024 * 1024L)
                        .map(bytes -> FileUtils.byteToFile(bytes, imagePath))
                        .flatMap(file -> {
                            // A failed file write becomes an error, so nothing is sent for
                            // recognition.
                            if (file == null) {
                                return Observable.error(new Exception());
                            }
                            return Observable.just(file);
                        })
                        .map(file -> {
                            // Starts the recognition request from inside the map; the outer
                            // chain's value is discarded, so the result is handled only in the
                            // inner subscribe.
                            JuheDataManager
                                    .imgdisti(StringUtils.base64(file))
                                    .compose(RxTransformer.transformer())
                                    .subscribe(imgDistiBeanListResultBean -> {
                                        // Needs a first result list entry that is not null;
                                        // otherwise the service's reason is toasted.
                                        if (imgDistiBeanListResultBean.getResult() != null && !imgDistiBeanListResultBean.getResult().isEmpty() && imgDistiBeanListResultBean.getResult().get(0) != null) {
                                            ImgDistiBean.ListResultBean listResultBean = imgDistiBeanListResultBean.getResult().get(0);
                                            if (listResultBean.getList() != null && !listResultBean.getList().isEmpty()) {
                                                // When the recognizer lists matching items, the
                                                // first is shown as the result.
                                                jump2Result(listResultBean.getList().get(0), "图片识别");
                                            } else {
                                                // With only a keyword, the result screen opens with
                                                // a category label that contains none of the mapped
                                                // keywords, so getTypeInt falls back to type 4.
                                                Navigation.of(this).activity(QueryResultActivity.class)
                                                        .extras("queryName", listResultBean.getKeyword())
                                                        .extras("title", "图片识别")
                                                        .extras("type", "未识别").navigation();
                                            }
                                        } else {
                                            ToastUtils.showLong(imgDistiBeanListResultBean.getReason());
                                        }
                                    });
                            return false;
                        })
                        .subscribe();
            }
        }
    }
}
