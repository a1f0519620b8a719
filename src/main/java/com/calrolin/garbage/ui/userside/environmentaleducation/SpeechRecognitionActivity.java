/*
 * Runs a voice-search screen with two ways to look up an item. Holding the record button records
 * audio, base64-encodes the file and sends it to JuheDataManager.disti. Tapping a hot term sends
 * it to JuheDataManager.search. Either path opens QueryResultActivity with the first match's name
 * and category plus a title naming the source. The hot terms are read from the preference key
 * "hot_search", which is seeded from the built-in array when empty. init uses the bound views, so
 * binding must happen before it runs.
 */
package com.calrolin.garbage.ui.userside.environmentaleducation;

import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.calrolin.garbage.R;
import com.calrolin.garbage.adapter.HotAdapter;
import com.calrolin.garbage.bean.response.DistiBean;
import com.calrolin.garbage.bean.response.ResultBean;
import com.calrolin.garbage.juhe.JuheDataManager;
import com.calrolin.garbage.navigation.Navigation;
import com.calrolin.garbage.rx.RxTransformer;
import com.calrolin.garbage.ui.base.BaseActivity;
import com.calrolin.garbage.utils.LogUtils;
import com.calrolin.garbage.utils.StringUtils;
import com.calrolin.garbage.utils.record.RecordManager;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.VibrateUtils;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.List;

public class SpeechRecognitionActivity extends BaseActivity {

    @BindView(R.id.ib_record)
    View ibRecord;
    @BindView(R.id.rv_hot)
    RecyclerView rvHot;
    /**
     * Created in init before getHot runs, because both the item-click lambda and getHot call it.
     */
    private HotAdapter hotAdapter;
    @BindView(R.id.icon_record)
    ImageView iconRecord;

    /**
     * Defaults shown and written to preferences only while "hot_search" is empty.
     */
    private String[] hot = {
            "杂志",
            "纸箱",
            "塑料瓶",
            "电池",
            "坚果壳",
            "餐巾纸",
            "废书本",
            "塑料袋",
            "饼干",
            "西瓜皮",
            "充电电池",
            "玻璃杯",
            "小龙虾",
            "可乐瓶",
            "旧书包"};

    @Override
    protected int provideRootLayout() {
        return R.layout.activity_speech_recognition;
    }

    @Override
    protected void init() {
        setTitle("语音识别");
        ((AnimationDrawable) iconRecord.getDrawable()).start();
        // The activity and the icon are held through weak references, so this listener does not
        // keep them reachable.
        ibRecord.setOnTouchListener(new RecordListener(new WeakReference<>(this), iconRecord));
        rvHot.setAdapter(hotAdapter = new HotAdapter());
        // A tap searches the tapped term; a non-empty result opens the first match titled "热门搜索",
        // otherwise the response's reason is shown as a toast.
        hotAdapter.setOnItemClickListener((adapter, view, i) -> JuheDataManager.search(hotAdapter.getItem(i))
                .compose(RxTransformer.transformer()).subscribe(stringSearchBean -> {
                    if (stringSearchBean.getResult() != null && !stringSearchBean.getResult().isEmpty()) {
                        jump2Result(stringSearchBean.getResult().get(0), "热门搜索");
                    } else {
                        ToastUtils.showLong(stringSearchBean.getReason());
                    }
                }));

        getHot();
    }

    /**
     * A null bean does nothing; the voice path uses the same three extras keys for the same
     * values.
     */
    private void jump2Result(@Nullable ResultBean bean, String title) {
        if (bean == null) return;
        Navigation.of(this).activity(QueryResultActivity.class)
                .extras("title", title)
                .extras("queryName", bean.getItemName())
                .extras("type", bean.getItemCategory())
                .navigation();
    }

    /**
     * On first run the string is empty, so all 15 defaults are stored as JSON and shown. Later
     * runs show the stored list, so edits to the array do not reach installs that already have the
     * key.
     */
    private void getHot() {
        String string = SPUtils.getInstance().getString("hot_search");
        if (TextUtils.isEmpty(string)) {
            SPUtils.getInstance().put("hot_search", GsonUtils.toJson(Arrays.asList(hot)));
            hotAdapter.setNewData(Arrays.asList(hot));
        } else {
            List<String> hot = GsonUtils.fromJson(string, new TypeToken<List<String>>() {
            }.getType());
            hotAdapter.setNewData(hot);
        }
    }

    /**
     * Static, so it holds no implicit reference to the enclosing activity.
     */
    public static class RecordListener implements View.OnTouchListener {


        WeakReference<FragmentActivity> weakReference;
        WeakReference<ImageView> weakReferenceImage;

        RecordListener(WeakReference<FragmentActivity> weakReference, ImageView imageView) {
            this.weakReference = weakReference;
            this.weakReferenceImage = new WeakReference<>(imageView);
        }

        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    weakReferenceImage.get().setVisibility(View.VISIBLE);
                    VibrateUtils.vibrate(50);
                    // The callback receives the recorded file and sends its base64 text for
                    // recognition.
                    RecordManager.getInstance().getRecordInterface().startRecord(file -> {
                        LogUtils.e(StringUtils.base64(file));
                        JuheDataManager.disti(StringUtils.base64(file))
                                .compose(RxTransformer.transformer())
                                .subscribe(new Observer<DistiBean>() {
                                    @Override
                                    public void onSubscribe(Disposable d) {

                                    }

                                    @Override
                                    public void onNext(DistiBean distiBean) {
                                        // There are three outcomes. With no result or no speech
                                        // text, a generic retry toast appears. With speech text
                                        // but an empty list, the toast quotes the recognised text.
                                        // With a non-empty list, the first item opens.
                                        if (distiBean.getResult() == null
                                                || distiBean.getResult().getList() == null
                                                || distiBean.getResult().getList().isEmpty()) {
                                            if (distiBean.getResult() == null
                                                    || TextUtils.isEmpty(distiBean.getResult().getSpeechText())) {
                                                ToastUtils.showLong("未查询到结果,请重试");
                                                return;
                                            }

                                            ToastUtils.showLong("您搜索的{{" + distiBean.getResult().getSpeechText() + "}}暂未收录,请更换关键字");
                                        } else {
                                            Navigation.of(weakReference.get()).activity(QueryResultActivity.class)
                                                    .extras("queryName", distiBean.getResult().getList().get(0).getItemName())
                                                    .extras("title", "语音识别")
                                                    .extras("type", distiBean.getResult().getList().get(0).getItemCategory())
                                                    .navigation();
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        // Failures are only logged and the user sees no message.
                                        LogUtils.e(e);
                                    }

                                    @Override
                                    public void onComplete() {

                                    }
                                });
                    });
                    break;
                }
                // Moving the finger is ignored, so recording continues while it slides.
                case MotionEvent.ACTION_MOVE: {
                    break;
                }
                case MotionEvent.ACTION_CANCEL: {
                    // A cancel hides the icon and stops recording, the same way a release does.
                    weakReferenceImage.get().setVisibility(View.GONE);
                    // A cancelled gesture stops the recording as a release does.
                    RecordManager.getInstance().getRecordInterface().stopRecord();
                    break;
                }
                case MotionEvent.ACTION_UP: {
                    weakReferenceImage.get().setVisibility(View.GONE);
                    // Recording stops on release, or when the gesture is cancelled.
                    RecordManager.getInstance().getRecordInterface().stopRecord();
                    break;
                }
            }

            // Returning false leaves the event to the view. ACTION_UP reaches this listener only
            // if the view's own onTouchEvent consumes ACTION_DOWN, for example because the view is
            // clickable.
            return false;
        }
    }
}
