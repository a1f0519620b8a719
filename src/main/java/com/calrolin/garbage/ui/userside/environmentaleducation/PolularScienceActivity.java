/*
 * Shows one waste category's educational page. The caller passes a title and an integer type in
 * the intent; a missing type closes the screen. After layout and binding, init sets the title and
 * fetches the category from the server. On success the banner, text, item list and icon are
 * filled, and a booking button appears only for the category whose id is "1".
 */
package com.calrolin.garbage.ui.userside.environmentaleducation;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.calrolin.garbage.navigation.Navigation;
import com.calrolin.garbage.rx.RxTransformer;
import com.calrolin.garbage.ui.base.BaseActivity;
import com.calrolin.garbage.ui.userside.garbage.QuickRecycleActivity;
import com.calrolin.garbage.utils.GlideUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.noober.background.view.BLButton;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoader;
import com.youth.banner.transformer.ZoomOutSlideTransformer;

import io.reactivex.functions.Consumer;

public class PolularScienceActivity extends BaseActivity {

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
    @BindView(R.id.banner)
    Banner banner;
    /**
     * Category id sent to the server; -1 means the intent had no "type" extra.
     */
    private int type;
    private String title;

    @Override
    protected void initializationData(Intent intent) {
        super.initializationData(intent);
        title = intent.getStringExtra("title");
        // The default -1 marks a missing extra, and in that case the activity closes itself.
        type = intent.getIntExtra("type", -1);
        if (type == -1) {
            this.finish();
        }
    }

    @Override
    protected int provideRootLayout() {
        return R.layout.activity_polular_science;
    }

    @Override
    protected void init() {
        setTitle(title, false);
        getData();
    }

    /**
     * Shows the loading state when the request is subscribed and hides it in doFinally, so it is
     * cleared after both success and error. A failed API result is shown as a long toast, and the
     * page stays empty.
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
        // Rotates the server's main images every 4000 ms with a zoom-out slide animation; each
        // image loads through Glide with rounding 7.
        banner.setImages(data.getMainImage()).setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                GlideUtils.displayRoundImage(path, imageView, 7);
            }
        }).setDelayTime(4000).setBannerAnimation(ZoomOutSlideTransformer.class).start();
        // Only id "1", compared ignoring case, shows the booking button; every other id hides it
        // and removes its space.
        makeAppointment.setVisibility(data.getId().equalsIgnoreCase("1") ? View.VISIBLE : View.GONE);
        typeName.setText(data.getTypeName());
        guide.setText(data.getGuide());
        desc.setText(data.getDesc());
        // The category's items are given to a new adapter each time the page loads.
        items.setAdapter(new EduTypeAdapter(data.getItems()));
        GlideUtils.displayImage(data.getTypeIcon(), typeIcon);
    }

    @OnClick(R.id.make_appointment)
    public void onViewClicked() {
        // needLogin makes the navigation ask for a login first, so the booking screen is reached
        // only by a signed-in user.
        Navigation.of(this).activity(QuickRecycleActivity.class).needLogin().navigation();
    }
}
