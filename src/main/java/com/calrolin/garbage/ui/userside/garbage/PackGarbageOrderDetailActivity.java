/*
 * Shows a completed transfer-station order. It fills in the subject, total money, total weight and
 * creation time from the order's station detail, hides the remark and info rows, and sets a fixed
 * finished-status header. The order arrives either as a parcelable extra or as an id to fetch.
 * Because isUseEventBus returns true, the page loads the order again on every resume and on each
 * OrderChangedEvent.
 */
package com.calrolin.garbage.ui.userside.garbage;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.calrolin.garbage.R;
import com.calrolin.garbage.api.CommonOrderServices;
import com.calrolin.garbage.bean.response.OrderBean;
import com.calrolin.garbage.event.OrderChangedEvent;
import com.calrolin.garbage.rx.RxTransformer;
import com.calrolin.garbage.ui.base.BaseActivity;
import com.calrolin.garbage.utils.DateUtils;
import com.blankj.utilcode.util.ToastUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 中转站订单详情 -- 已完成
 */
public class PackGarbageOrderDetailActivity extends BaseActivity {
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.order_status)
    TextView orderStatus;
    @BindView(R.id.order_info)
    TextView orderInfo;
    @BindView(R.id.top_toolbar)
    RelativeLayout topToolbar;
    @BindView(R.id.subject)
    TextView subject;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.estimateWeight)
    TextView estimateWeight;
    @BindView(R.id.estimateMoney)
    TextView estimateMoney;
    @BindView(R.id.remark)
    TextView remark;


    private OrderBean orderBean;
    /**
     * Taken from the extra order when one is present, otherwise from the "orderId" extra; 0 counts
     * as absent.
     */
    private long orderId;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderStatusChanged(OrderChangedEvent event) {
        // Reloads with the stored id whatever the event carries.
        getOrderDetail(orderId);
    }

    private void initPage(OrderBean bean) {
        orderBean = bean;


        subject.setText(String.format("回收服务：%s", bean.getSubject()));
        // Money and weight come from the station detail, not the order's own estimate fields.
        estimateMoney.setText(String.format("回收价格：%s元", bean.getStationOrderDetail().getTotalMoney()));
        estimateWeight.setText(String.format("回收重量：%s公斤", bean.getStationOrderDetail().getTotalWeight()));


        remark.setVisibility(View.GONE);
        // The time row shows the station detail's creation time.
        time.setText(getTime(bean.getStationOrderDetail().getCreateTime()));
        // 订单状态
        orderStatus.setText("订单已完成");
        orderInfo.setVisibility(View.GONE);
        topToolbar.setBackgroundColor(0xFF22B9EC);
        setImmerseColor(0xFF22B9EC);
        ivIcon.setImageResource(R.drawable.ic_errand_confirm);
    }

    @Override
    protected void init() {
        setTitle("中转站订单", 0xFFFFFFFF, false);
        setNavigation(R.drawable.ic_back_white);

        // An order passed in is drawn at once and supplies the id used for later refreshes;
        // otherwise the page waits for the fetch.
        if (orderBean != null) {
            orderId = orderBean.getId();
            initPage(orderBean);
        } else {
            getOrderDetail(orderId);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        getOrderDetail(orderId);
    }

    private void getOrderDetail(long orderId) {
        doHttp(CommonOrderServices.class).orderItemByUser(orderId).compose(RxTransformer.transformerUnProgress()).subscribe(bean -> {
            initPage(bean.getData());
        });
    }

    private String getTime(long time) {
        // The date pattern carries the row's label, so the result is ready to display.
        return DateUtils.stampToDate(time, "回收时间：yyyy年MM月dd日");
    }

    @Override
    protected void initializationData(Intent intent) {

        orderBean = intent.getParcelableExtra(OrderBean.class.getSimpleName());
        orderId = intent.getLongExtra("orderId", 0);
        // Aborts only when both the order and the id are missing.
        if (orderBean == null && orderId == 0) {
            ToastUtils.showLong("订单异常");
            onBackPressed();
        }

        // The base class runs only after both fields are read.
        super.initializationData(intent);
    }

    @Override
    protected boolean isUseEventBus() {
        return true;
    }

    @Override
    protected int provideRootLayout() {
        return R.layout.activity_garbage_order_detail_pack;
    }
}
