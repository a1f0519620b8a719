/*
 * Shows one garbage-collection order that a collector can grab and sends the grab request when the
 * receipt button is pressed. initializationData stores the OrderBean from the launching Intent,
 * init renders it through initPage into labels and two lists, and onViewClicked reuses that stored
 * bean's id for the request. A successful request closes the screen, while error code 990029 opens
 * AuthenticationActivity instead.
 */
package com.calrolin.garbage.ui.serverside.gbg;

import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calrolin.garbage.R;
import com.calrolin.garbage.adapter.RecycledItemsAdapter;
import com.calrolin.garbage.adapter.SimpleImageAdapter;
import com.calrolin.garbage.api.GarbageServices;
import com.calrolin.garbage.bean.response.OrderBean;
import com.calrolin.garbage.http.ApiException;
import com.calrolin.garbage.navigation.Navigation;
import com.calrolin.garbage.rx.RxTransformer;
import com.calrolin.garbage.ui.base.BaseActivity;
import com.calrolin.garbage.ui.serverside.activity.AuthenticationActivity;
import com.calrolin.garbage.utils.DateUtils;
import com.calrolin.garbage.utils.StringUtils;

public class GrabGbgOrderActivity extends BaseActivity {
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.remark)
    TextView remark;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.images)
    RecyclerView images;
    @BindView(R.id.orderItems)
    RecyclerView orderItems;

    @Override
    protected int provideRootLayout() {
        return R.layout.activity_grab_gbg_order;
    }

    /**
     * Set from the intent and read by init and the click handler without a null check, so the
     * launcher must always supply it.
     */
    private OrderBean orderBean;

    @Override
    protected void initializationData(Intent intent) {
        super.initializationData(intent);
        // The key is the simple class name, so the sender must put the bean under "OrderBean".
        orderBean = intent.getParcelableExtra(OrderBean.class.getSimpleName());
    }

    @Override
    protected void init() {
        setTitle("抢单详情");
        initPage(orderBean);
    }

    private void initPage(OrderBean bean) {
        address.setText(bean.getGbgOrderDetail().getAddr().getAddress());
        remark.setText(StringUtils.getStringOrDefault(bean.getGbgOrderDetail().getUserRemarks(),"无"));
        time.setText(getTime(bean.getGbgOrderDetail().getSvStartTime(), bean.getGbgOrderDetail().getSvEndTime()));
        price.setText(getPrice(bean.getGbgOrderDetail().getEstimateMoney()));
        images.setAdapter(new SimpleImageAdapter(bean.getGbgOrderDetail().getGbgImages()));
        orderItems.setAdapter(new RecycledItemsAdapter(bean.getGbgOrderDetail().getOrderItems()));
    }

    /**
     * Builds the date plus an hour range from two stamps; the time patterns have no minute field,
     * so a 09:30 to 11:45 slot shows as 09:00~11:00.
     */
    private String getTime(long startTime, long endTime) {

        return DateUtils.stampToDate(startTime, "预约时间：yyyy年MM月dd日") +
                " " + DateUtils.stampToDate(startTime, "HH:00") + "~" +
                DateUtils.stampToDate(endTime, "HH:00");
    }

    /**
     * The label 预估价格： is five characters, so the first span colors indices 0 to 5 and the second
     * colors the value after it; for example 12.5 gives 预估价格：12.5元 with 12.5元 in the second color,
     * and zero or a negative amount gives 面议.
     */
    private CharSequence getPrice(double estimateMoney) {
        SpannableStringBuilder builder = new SpannableStringBuilder("预估价格：" +
                (estimateMoney <= 0 ? "面议" : estimateMoney + "元"));
        builder.setSpan(new ForegroundColorSpan(0xff343434), 0, 5,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(0xffe73030), 5, builder.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    @OnClick(R.id.receipt)
    public void onViewClicked() {
        // Grab request for this order: on success the screen closes, and errors other than the
        // code checked below get no further handling here.
        doHttp(GarbageServices.class).getGbgOrderBySvr(orderBean.getId())
                .compose(RxTransformer.transformer())
                .subscribe(model -> finish(), e -> {
                    // this error code means the collector still has to pass authentication
                    if (e instanceof ApiException) {
                        if (((ApiException) e).getCode() == 990029) {
                            Navigation.of(this).activity(AuthenticationActivity.class).navigation();
                        }
                    }
                });
    }
}
