/*
 * Shows a collector the full state of one order and the actions its status allows. The order
 * arrives either as an OrderBean extra, rendered at once, or as an orderId extra, fetched from the
 * server. After that, every onResume, every OrderChangedEvent and every successful cancel fetch
 * again by orderId and re-render through initPage. initPage keeps the latest bean, which the call
 * button reads, and the status code picks the header color, icon, texts and visible buttons.
 * Cancel sends a typed reason, complete opens a settlement dialog, and the edit entry opens
 * SettlementActivity.
 */
package com.calrolin.garbage.ui.serverside.gbg;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calrolin.garbage.R;
import com.calrolin.garbage.adapter.RecycledItemsAdapter;
import com.calrolin.garbage.adapter.SimpleImageAdapter;
import com.calrolin.garbage.api.CommonOrderServices;
import com.calrolin.garbage.api.GarbageServices;
import com.calrolin.garbage.bean.response.OrderBean;
import com.calrolin.garbage.event.OrderChangedEvent;
import com.calrolin.garbage.navigation.Navigation;
import com.calrolin.garbage.rx.RxTransformer;
import com.calrolin.garbage.ui.base.BaseActivity;
import com.calrolin.garbage.ui.serverside.settlement.SettlementActivity;
import com.calrolin.garbage.utils.DateUtils;
import com.calrolin.garbage.utils.Lists;
import com.calrolin.garbage.utils.UserHelper;
import com.calrolin.garbage.widget.dialog.GbgSettlementDialog;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.constant.PermissionConstants;

import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ServerGbgOrderDetailActivity extends BaseActivity {
    @BindView(R.id.top_toolbar)
    RelativeLayout topToolbar;
    @BindView(R.id.order_status)
    TextView orderStatus;
    @BindView(R.id.id)
    TextView id;
    @BindView(R.id.server_name)
    TextView serverName;
    @BindView(R.id.server_phone)
    TextView serverPhone;
    @BindView(R.id.call)
    ImageView call;
    @BindView(R.id.user_name)
    TextView userName;
    @BindView(R.id.user_phone)
    TextView userPhone;
    @BindView(R.id.user_address)
    TextView userAddress;
    @BindView(R.id.bottom)
    LinearLayout bottom;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.remark)
    TextView remark;
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.estimateWeight)
    TextView estimateWeight;
    @BindView(R.id.images)
    RecyclerView images;
    @BindView(R.id.order_info)
    TextView orderInfo;
    @BindView(R.id.cancel)
    TextView cancel;
    @BindView(R.id.complete)
    TextView complete;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.orderItems)
    RecyclerView orderItems;
    @BindView(R.id.error_reason)
    TextView errorReason;
    @BindView(R.id.cancel_reason)
    TextView cancelReason;

    /**
     * The latest rendered order, replaced on every initPage so the call button dials the current
     * contact.
     */
    private OrderBean orderBean;
    /**
     * Stays 0 when no id was passed; init fills it from the bean in that case, since every refresh
     * is keyed on this value.
     */
    private long orderId;

    @Override
    protected int provideRootLayout() {
        return R.layout.activity_server_gbg_order_detail;
    }

    @Override
    protected void initializationData(Intent intent) {
        orderBean = intent.getParcelableExtra(OrderBean.class.getSimpleName());
        orderId = intent.getLongExtra("orderId", 0);
        // With neither extra there is nothing to show, so the user is told and the screen is
        // backed out of.
        if (orderBean == null && orderId == 0) {
            ToastUtils.showLong("订单异常");
            onBackPressed();
        }
        super.initializationData(intent);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Fetches on every return to the screen, for example after SettlementActivity, so status
        // changes made elsewhere appear.
        getOrderDetail(orderId);
    }

    private void getOrderDetail(long orderId) {
        // Only success is handled: a failed fetch leaves the page as it was.
        doHttp(CommonOrderServices.class).orderItemBySvr(orderId)
                .compose(RxTransformer.transformerUnProgress())
                .subscribe(model -> initPage(model.getData()));
    }

    @Override
    protected void init() {
        setTitle("我的预约", Color.WHITE, false);
        setImmerseColor(0xff22b9ec);
        setNavigation(R.drawable.ic_back_white);
        // With a bean the page renders at once with no request; with only an id it stays unfilled
        // until the fetch returns.
        if (orderBean != null) {
            orderId = orderBean.getId();
            initPage(orderBean);
        } else {
            getOrderDetail(orderId);
        }
    }

    /**
     * The event's content is ignored: any OrderChangedEvent triggers a fresh fetch of this one
     * order.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderStatusChanged(OrderChangedEvent event) {
        getOrderDetail(orderId);
    }

    @Override
    protected boolean isUseEventBus() {
        // onOrderStatusChanged relies on this returning true to receive events.
        return true;
    }


    private void initPage(OrderBean bean) {
        orderBean = bean;
        // Locale.CHINA fixes the number formatting of the id regardless of the device locale.
        id.setText(String.format(Locale.CHINA, "订单号：%d", bean.getId()));
        // The collector's name and phone come from the signed-in account, not from the order.
        serverName.setText(String.format("回收人员：%s", UserHelper.getAccountInfo().getUser().getNickname()));
        serverPhone.setText(String.format("联系电话：%s", UserHelper.getAccountInfo().getUser().getMobile()));
        userName.setText(String.format("联系人：%s", bean.getGbgOrderDetail().getAddr().getConcatUser()));
        userPhone.setText(String.format("联系电话：%s", bean.getGbgOrderDetail().getAddr().getConcatMobile()));
        userAddress.setText(String.format("回收地址：%s", bean.getGbgOrderDetail().getAddr().getAddress()));
        // A weight above zero shows with kg, for example 3.5 gives 3.5kg; zero or less shows 面议.
        estimateWeight.setText(String.format("预估重量：%s",
                bean.getGbgOrderDetail().getEstimateWeight() > 0 ? bean.getGbgOrderDetail().getEstimateWeight() + "kg" : "面议"));
        time.setText(getTime(bean.getGbgOrderDetail().getSvStartTime(), bean.getGbgOrderDetail().getSvEndTime()));
        // %s prints a missing remark as the text null.
        remark.setText(String.format("订单备注：%s", bean.getGbgOrderDetail().getUserRemarks()));
        price.setText(getPrice(bean.getGbgOrderDetail().getEstimateMoney()));
        images.setAdapter(new SimpleImageAdapter(bean.getGbgOrderDetail().getGbgImages()));
        // The image list is hidden when empty, so no blank area remains.
        images.setVisibility(Lists.isEmpty(bean.getGbgOrderDetail().getGbgImages()) ? View.GONE : View.VISIBLE);
        orderItems.setAdapter(new RecycledItemsAdapter(bean.getGbgOrderDetail().getOrderItems()));


        // Both reason lines are hidden on every render, so only the closed branch below can show
        // them again.
        errorReason.setVisibility(View.GONE);
        cancelReason.setVisibility(View.GONE);


        // GB3/GB4: order grabbed, GB5/GB6: finished, anything else: closed
        switch (bean.getOrderStatus()) {
            // An open order keeps both buttons, labelled for cancelling and settling.
            case "GB3":
            case "GB4":
                setImmerseColor(0xff22b9ec);
                topToolbar.setBackgroundColor(0xff22b9ec);
                ivIcon.setImageResource(R.drawable.ic_errand_confirm);
                orderStatus.setText("抢单成功");
                orderInfo.setText("请在预约时间内上门回收");
                cancel.setText("取消订单");
                complete.setText("结算订单");
                break;
            case "GB5":
            case "GB6":
                setImmerseColor(0xff22b9ec);
                topToolbar.setBackgroundColor(0xff22b9ec);
                ivIcon.setImageResource(R.drawable.ic_errand_confirm);
                orderStatus.setText("订单已完成");
                orderInfo.setText("已完成");
                complete.setVisibility(View.GONE);
                cancel.setText("提交异常");
                // No call here reports an exception, and the button's click cancels the order, so
                // on a finished order the button is hidden.
                cancel.setVisibility(View.GONE);
                break;
            // Any status other than the four above, including unknown codes, is shown as closed
            // with no action buttons.
            default:
                setImmerseColor(0xffe25907);
                topToolbar.setBackgroundColor(0xffe25907);
                ivIcon.setImageResource(R.drawable.ic_errand_cancel);
                orderStatus.setText("订单关闭");
                orderInfo.setText("订单已取消");
                complete.setVisibility(View.GONE);
                cancel.setVisibility(View.GONE);

                // Concatenating a null reason yields the text null, which replace strips: "A" +
                // null gives "Anull", then "A". Two nulls leave an empty string and the line stays
                // hidden, and two real reasons are joined with no separator.
                String errReason = (bean.getSvrErrReason() + bean.getUserErrReason()).replace("null", "");
                if (!TextUtils.isEmpty(errReason)) {
                    errorReason.setVisibility(View.VISIBLE);
                    errorReason.setText(String.format("异常原因：%s", errReason));
                }
                // The same rule applies to the two cancel reasons.
                String cancelR = (bean.getSvrCancelReason() + bean.getUserCancelReason()).replace("null", "");
                if (!TextUtils.isEmpty(cancelR)) {
                    cancelReason.setVisibility(View.VISIBLE);
                    cancelReason.setText(String.format("取消原因：%s", cancelR));
                }
                break;
        }
    }

    /**
     * The time patterns have no minute field, so a 14:20 to 16:50 slot shows as 14:00~16:00.
     */
    private String getTime(long startTime, long endTime) {
        return DateUtils.stampToDate(startTime, "预约时间：yyyy年MM月dd日") +
                " " + DateUtils.stampToDate(startTime, "HH:00") + "~" +
                DateUtils.stampToDate(endTime, "HH:00");
    }

    /**
     * 预估价格： is five characters, so indices 0 to 5 take the label color and the rest takes the
     * value color; 30.0 gives 预估价格：30.0元, while zero or less gives 面议.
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


    @OnClick({R.id.call, R.id.tv_edit, R.id.cancel, R.id.complete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.call:
                // Dialing needs the phone permission, which is requested at runtime; a denial does
                // nothing.
                PermissionUtils.permission(PermissionConstants.PHONE)
                        .callback(new PermissionUtils.SimpleCallback() {
                            // The lint permission check is silenced because this callback only
                            // runs once the permission is granted.
                            @SuppressLint("MissingPermission")
                            @Override
                            public void onGranted() {
                                // Dials the contact mobile of the latest orderBean, so a refreshed
                                // order is used.
                                PhoneUtils.call(orderBean.getGbgOrderDetail().getAddr().getConcatMobile());
                            }

                            @Override
                            public void onDenied() {

                            }
                        }).request();
                break;
            case R.id.tv_edit:
                edit();
                break;
            case R.id.cancel:
                cancel(orderId);
                break;
            case R.id.complete:
                settlementGbgOrder(orderId);
                break;

            default:
                break;
        }
    }

    private void edit() {
        // Only the order id is passed along.
        Navigation.of(this).extras("orderId", orderId)
                .activity(SettlementActivity.class)
                .navigation();
    }

    private void settlementGbgOrder(long orderId) {
        // The callback runs when the dialog reports completion; it closes this screen rather than
        // fetching the order again.
        GbgSettlementDialog dialog = new GbgSettlementDialog(orderId, () -> {
            ToastUtils.showLong("订单已完成");
            finish();
        });
        dialog.show(getSupportFragmentManager(), "");
    }


    private void cancel(long orderId) {
        // The reason input is built in code, with 15dp padding on three sides and 0 at the bottom.
        EditText editText = new EditText(this);
        editText.setHint("请输入取消原因");
        editText.setBackground(null);
        editText.setTextColor(0xff333333);
        editText.setTextSize(14);
        editText.setPadding(SizeUtils.dp2px(15), SizeUtils.dp2px(15), SizeUtils.dp2px(15), 0);
        // The typed text is sent as is, empty included, and on success the order is fetched again
        // so the page shows its new status. The negative button only dismisses the dialog.
        new AlertDialog.Builder(this)
                .setTitle("取消订单")
                .setView(editText)
                .setPositiveButton("确定", (dialog, which) ->
                        doHttp(GarbageServices.class)
                                .cancelGbgOrderBySvrAfterGet(orderId, editText.getText().toString())
                                .compose(RxTransformer.transformer())
                                .subscribe(model -> getOrderDetail(orderId)))
                .setNegativeButton("取消", null)
                .show();
    }
}
