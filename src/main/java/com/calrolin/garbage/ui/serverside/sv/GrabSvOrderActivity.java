/*
 * Renders one pool order from the OrderBean extra and sends a take request from the receipt
 * button. initializationData reads the extra, init renders it, and the click uses the same bean's
 * id. Nothing here reloads the order.
 */
package com.calrolin.garbage.ui.serverside.sv;

import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calrolin.garbage.R;
import com.calrolin.garbage.api.SvOrderServices;
import com.calrolin.garbage.bean.response.AddressBean;
import com.calrolin.garbage.bean.response.OrderBean;
import com.calrolin.garbage.http.ApiException;
import com.calrolin.garbage.navigation.Navigation;
import com.calrolin.garbage.rx.RxTransformer;
import com.calrolin.garbage.ui.base.BaseActivity;
import com.calrolin.garbage.ui.serverside.activity.AuthenticationActivity;
import com.calrolin.garbage.utils.DateUtils;
import com.calrolin.garbage.utils.StringUtils;

/**
 * Shows one substitute-service order offered in the pool and lets the server take it. The order
 * comes only from the launching intent and is never refetched here.
 */
public class GrabSvOrderActivity extends BaseActivity {
    @BindView(R.id.subject)
    TextView subject;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.remark)
    TextView remark;
    @BindView(R.id.price)
    TextView price;

    private OrderBean orderBean;

    @Override
    protected int provideRootLayout() {
        return R.layout.activity_grab_sv_order;
    }

    @Override
    protected void initializationData(Intent intent) {
        super.initializationData(intent);
        // The key is the simple class name "OrderBean", the same key the server's detail screen
        // reads.
        orderBean = intent.getParcelableExtra(OrderBean.class.getSimpleName());
    }

    @Override
    protected void init() {
        setTitle("抢单详情");
        initPage(orderBean);
    }

    private void initPage(OrderBean bean) {
        // A null address falls back to 未知地址, but getSvOrderDetail() itself is used without a
        // check.
        AddressBean addr = bean.getSvOrderDetail().getAddr();
        subject.setText(String.format("代劳服务：%s", bean.getSubject()));
        address.setText(addr == null ? "未知地址" : addr.getAddress());
        // The label 下单时间 is passed as part of the date pattern handed to DateUtils.
        time.setText(DateUtils.stampToDate(bean.getSvOrderDetail().getCreateTime(), "下单时间：yyyy年MM月dd日 HH:mm"));
        remark.setText(StringUtils.getStringOrDefault(bean.getSvOrderDetail().getOrderDetail(), "无"));
        price.setText(getPrice(bean.getTotalAmount()));
    }

    /**
     * An amount of 0 or less shows 面议. For 35.5 the text is "预估价格：35.5元", and a whole number such
     * as 35.0 prints as "35.0元".
     */
    private CharSequence getPrice(double amount) {
        // The label "预估价格：" is five characters: grey label, red amount.
        SpannableStringBuilder builder = new SpannableStringBuilder("预估价格：" +
                (amount <= 0 ? "面议" : amount + "元"));
        // Characters 0 to 4 (the end index 5 is exclusive) are grey; from 5 to the end is red.
        builder.setSpan(new ForegroundColorSpan(0xff343434), 0, 5,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(0xffe73030), 5, builder.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    @OnClick(R.id.receipt)
    public void onViewClicked() {
        // On success the screen closes. Error 990029 opens authentication and leaves this screen
        // open.
        doHttp(SvOrderServices.class).getSvOrderBySvr(orderBean.getId())
                .compose(RxTransformer.transformer())
                .subscribe(model -> finish(), e -> {
                    // Only this error code leads anywhere here; other failures end in this handler
                    // without action.
                    if (e instanceof ApiException && ((ApiException) e).getCode() == 990029) {
                        Navigation.of(this).activity(AuthenticationActivity.class).navigation();
                    }
                });
    }
}
