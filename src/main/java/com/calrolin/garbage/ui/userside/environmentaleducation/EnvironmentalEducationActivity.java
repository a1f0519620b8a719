/*
 * The entry screen for garbage classification: text search, tappable hot terms, photo recognition,
 * a link to a speech screen and four category cards. Text and hot-term searches go through
 * JuheDataManager.search, and the first result opens QueryResultActivity via jump2Result with a
 * label naming the source. A captured photo is compressed, written back over its file,
 * base64-encoded and sent to imgdisti, whose first non-empty list also goes to jump2Result. Hot
 * terms are loaded from preferences and seeded from the built-in array on first run; photo and
 * speech actions first request their permissions.
 */
package com.calrolin.garbage.ui.userside.environmentaleducation;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calrolin.garbage.R;
import com.calrolin.garbage.adapter.HotTextAdapter;
import com.calrolin.garbage.bean.response.ImgDistiBean;
import com.calrolin.garbage.bean.response.ResultBean;
import com.calrolin.garbage.juhe.JuheDataManager;
import com.calrolin.garbage.navigation.Navigation;
import com.calrolin.garbage.rx.RxTransformer;
import com.calrolin.garbage.ui.base.BaseActivity;
import com.calrolin.garbage.utils.FileUtils;
import com.calrolin.garbage.utils.StringUtils;
import com.blankj.utilcode.constant.PermissionConstants;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.reflect.TypeToken;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.zhihu.matisse.internal.utils.MediaStoreCompat;

import io.reactivex.Observable;

import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.List;

public class EnvironmentalEducationActivity extends BaseActivity {

    /**
     * The same code dispatches the capture and is matched in onActivityResult.
     */
    private final static int REQUEST_CODE_CHOOSE = 999;
    /**
     * Created lazily on the first capture and kept, since onActivityResult reads the captured path
     * from this same instance.
     */
    MediaStoreCompat storeCompat;
    /**
     * Default hot terms, saved to preferences as JSON under hot_search the first time and shown
     * from there afterwards.
     */
    private String[] hot = {"杂志", "纸箱", "塑料瓶", "电池", "坚果壳", "餐巾纸", "废书本", "塑料袋", "饼干", "西瓜皮", "充电电池", "玻璃杯", "小龙虾", "可乐瓶", "旧书包"};
    @BindView(R.id.et_query)
    AppCompatEditText etQuery;
    @BindView(R.id.tv_image)
    TextView tvImage;
    @BindView(R.id.tv_speech)
    TextView tvSpeech;
    @BindView(R.id.cv_garbage_renewable)
    CardView cvGarbageRenewable;
    @BindView(R.id.cv_garbage_harmful)
    CardView cvGarbageHarmful;
    @BindView(R.id.cv_garbage_leftovers)
    CardView cvGarbageLeftovers;
    @BindView(R.id.cv_garbage_other)
    CardView cvGarbageOther;
    @BindView(R.id.rv_hot)
    RecyclerView rvHot;
    private HotTextAdapter hotAdapter;

    @Override
    protected void init() {
        setTitle("环保教育");
        rvHot.setAdapter(hotAdapter = new HotTextAdapter());

        // Tapping a hot term searches for it; an empty or null result shows the service's reason
        // instead.
        hotAdapter.setOnItemClickListener((adapter, view, position) -> {
            JuheDataManager.search(hotAdapter.getItem(position))
                    .compose(RxTransformer.transformer())
                    .subscribe(bean -> {
                        if (bean.getResult() == null || bean.getResult().isEmpty()) {
                            ToastUtils.showLong(bean.getReason());
                        } else {
                            // Only the first result is used.
                            jump2Result(bean.getResult().get(0),"热门搜索");
                        }
                    });
        });

        etQuery.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // A blank query returns false, leaving the search action unconsumed.
                if (StringUtils.isEmpty(StringUtils.getString(etQuery))) return false;

                JuheDataManager.search(StringUtils.getString(etQuery))
                        .compose(RxTransformer.transformer())
                        .subscribe(bean -> {
                            if (bean.getResult() == null || bean.getResult().isEmpty()) {
                                ToastUtils.showLong(bean.getReason());
                            } else {
                                jump2Result(bean.getResult().get(0),"文本搜索");
                            }
                        });
                // Returning true consumes the search action.
                return true;
            }
            // Any other editor action is passed through.
            return false;
        });

        getHot();

    }

    private void jump2Result(@Nullable ResultBean resultBean,String title) {
        // A null result opens nothing.
        if (resultBean == null) return;
        // The item name, the source label and the item category are passed as queryName, title and
        // type.
        Navigation.of(this).activity(QueryResultActivity.class)
                .extras("queryName",resultBean.getItemName())
                .extras("title",title)
                .extras("type",resultBean.getItemCategory())
                .navigation();
    }

    private void getHot() {
        String hot_search = SPUtils.getInstance().getString("hot_search");
        // A missing or empty preference seeds it; otherwise the stored JSON is decoded back into
        // the list.
        if (TextUtils.isEmpty(hot_search)) {
            SPUtils.getInstance().put("hot_search", GsonUtils.toJson(Arrays.asList(hot)));
            hotAdapter.setNewData(Arrays.asList(hot));
        } else {
            // The anonymous TypeToken subclass keeps the generic List<String> type so Gson can
            // decode into it.
            Type type = new TypeToken<List<String>>() {
            }.getType();
            List<String> search = GsonUtils.fromJson(hot_search, type);
            hotAdapter.setNewData(search);
        }
    }

    private void getImage() {
        if (storeCompat == null) {
            storeCompat = new MediaStoreCompat(this);
            CaptureStrategy strategy = new CaptureStrategy(true, "PhotoPicker");
            storeCompat.setCaptureStrategy(strategy);
        }
        // Launches the camera; the result comes back to onActivityResult under
        // REQUEST_CODE_CHOOSE.
        storeCompat.dispatchCaptureIntent(this, REQUEST_CODE_CHOOSE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a finished capture is sent: a cancelled one leaves the prepared file empty.
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == RESULT_OK) {
            String currentPhotoPath = storeCompat.getCurrentPhotoPath();
            // Without a recorded path there is no file to read, so nothing is sent.
            if (TextUtils.isEmpty(currentPhotoPath)) return;
            // Compresses to a limit of 1024 * 1024 * 4 = 4,194,304 bytes and writes the bytes back
            // to the captured file's path.
            FileUtils.zipImage(ImageUtils.getBitmap(currentPhotoPath),1024 * 1024 * 4)
                    .map(bytes -> FileUtils.byteToFile(bytes,currentPhotoPath))
                    .flatMap(file -> {
                        // A null file becomes an error, ending the chain before any upload.
                        if (file == null) return Observable.error(new Exception());
                        else return Observable.just(file);
                    })
                    .map(file -> {
                        // The upload is started inside map with its own subscription; the false
                        // returned below only satisfies map.
                        JuheDataManager.imgdisti(StringUtils.base64(file))
                                .compose(RxTransformer.transformer())
                                .subscribe(bean -> {
                                    // Needs a non-empty result with a non-null first group; the
                                    // groups are then scanned in order and the first with a
                                    // non-empty list opens its first entry. If no group has
                                    // entries, a toast says recognition was impossible; an empty
                                    // result shows a failure toast.
                                    if (bean.getResult() != null && !bean.getResult().isEmpty() && bean.getResult().get(0) != null) {
                                        for (ImgDistiBean.ListResultBean listResultBean : bean.getResult()) {
                                            List<ResultBean> list = listResultBean.getList();
                                            if (list != null && !list.isEmpty()){
                                                jump2Result(list.get(0),"图片识别");
                                                return;
                                            }
                                        }
                                        ToastUtils.showLong("无法识别");
                                    } else {
                                        ToastUtils.showLong("识别失败");
                                    }
                                });
                        return false;
                    })
                    .subscribe();
        }   
    }

    @OnClick({R.id.tv_image, R.id.tv_speech, R.id.cv_garbage_renewable, R.id.cv_garbage_harmful, R.id.cv_garbage_leftovers, R.id.cv_garbage_other})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Photo capture needs camera and storage permissions; getImage runs only once they are
            // granted.
            case R.id.tv_image:
                requestImagePermissions();
                break;
            // Speech needs microphone and storage permissions before SpeechRecognitionActivity
            // opens.
            case R.id.tv_speech:
                requestSpeechPermissions();
                break;
            // Each card opens PolularScienceActivity with its title and a type: 1 for renewable, 2
            // for harmful, 3 for leftovers, 4 for other.
            case R.id.cv_garbage_renewable:
                Navigation.of(this).activity(PolularScienceActivity.class)
                        .extras("title","可回收垃圾")
                        .extras("type",1)
                        .navigation();
                break;
            case R.id.cv_garbage_harmful:
                Navigation.of(this).activity(PolularScienceActivity.class)
                        .extras("title","有害垃圾")
                        .extras("type",2)
                        .navigation();
                break;
            case R.id.cv_garbage_leftovers:
                Navigation.of(this).activity(PolularScienceActivity.class)
                        .extras("title","厨余垃圾")
                        .extras("type",3)
                        .navigation();
                break;
            case R.id.cv_garbage_other:
                Navigation.of(this).activity(PolularScienceActivity.class)
                        .extras("title","其他垃圾")
                        .extras("type",4)
                        .navigation();
                break;
        }
    }

    private void requestImagePermissions() {
        // A grant starts the capture; a denial does nothing.
        PermissionUtils.permission(PermissionConstants.CAMERA,PermissionConstants.STORAGE)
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

    private void requestSpeechPermissions() {
        // A grant opens the speech screen; a denial does nothing.
        PermissionUtils.permission(PermissionConstants.MICROPHONE,PermissionConstants.STORAGE)
                .callback(new PermissionUtils.SimpleCallback() {
                    @Override
                    public void onGranted() {
                        Navigation.of(EnvironmentalEducationActivity.this).activity(SpeechRecognitionActivity.class).navigation();
                    }

                    @Override
                    public void onDenied() {

                    }
                }).request();
    }

    @Override
    protected int provideRootLayout() {
        return R.layout.activity_environmental_education;
    }
}
