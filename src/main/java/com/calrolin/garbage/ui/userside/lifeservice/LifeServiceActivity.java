/*
 * Shows one life service. The service passed in the intent fills the page at once. A detail
 * request by its id then refills the page with the server's copy, which also becomes the service
 * handed to the order screen. initPage is the one place that writes both the views and svsBean, so
 * the order button sends whichever copy was drawn last.
 */
package com.calrolin.garbage.ui.userside.lifeservice;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calrolin.garbage.R;
import com.calrolin.garbage.api.LifeServices;
import com.calrolin.garbage.bean.response.LifeSvsBean;
import com.calrolin.garbage.navigation.Navigation;
import com.calrolin.garbage.rx.RxTransformer;
import com.calrolin.garbage.ui.base.BaseActivity;
import com.calrolin.garbage.utils.GlideUtils;

/**
 * One life service from the home page: its picture, name, provider and suggested price, reloaded
 * from the server. Booking opens LifeServiceOrderActivity with the loaded service.
 */
public class LifeServiceActivity extends BaseActivity {
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.tv_type_name)
    TextView tvTypeName;
    @BindView(R.id.svrName)
    TextView svrName;
    @BindView(R.id.suggestPrice)
    TextView suggestPrice;

    /**
     * Starts as the intent's service and is replaced by the server copy once the detail answer
     * arrives.
     */
    private LifeSvsBean svsBean;

    @Override
    protected int provideRootLayout() {
        return R.layout.activity_life_service;
    }

    @Override
    protected void initializationData(Intent intent) {
        // The home page passes the service under the class's simple name.
        svsBean = intent.getParcelableExtra(LifeSvsBean.class.getSimpleName());
        super.initializationData(intent);
    }

    @Override
    protected void init() {
        setTitle("生活服务");
        // Drawing the intent's copy first fills the page while the request runs. svsBean must be
        // non-null here, because initPage reads it at once.
        initPage(svsBean);
        // The id is a string on the bean and must parse as an int. For example, "12" gives 12,
        // while "12a" throws NumberFormatException before any request is sent.
        doHttp(LifeServices.class).svDetails(Integer.parseInt(svsBean.getId()))
                .compose(RxTransformer.transformerUnProgress())
                .subscribe(model -> initPage(model.getData()));
    }

    private void initPage(LifeSvsBean bean) {
        svsBean = bean;
        GlideUtils.displayImage(bean.getTypeIcon(), ivIcon);
        tvTypeName.setText(bean.getTypeName());
        // A null provider shows "--", so the line reads 服务商：-- rather than 服务商：null.
        svrName.setText(String.format("服务商：%s", bean.getSvrName() == null ? "--" : bean.getSvrName()));
        suggestPrice.setText(String.format("参考价格：%s元", bean.getSuggestPrice()));
    }

    @OnClick(R.id.tv_order)
    public void onViewClicked() {
        // The extra uses the same simple-name key this screen reads its own service from.
        // needLogin puts a login requirement in front of opening the order screen.
        Navigation.of(this)
                .activity(LifeServiceOrderActivity.class)
                .extras(LifeSvsBean.class.getSimpleName(), svsBean)
                .needLogin()
                .navigation();
    }
}
