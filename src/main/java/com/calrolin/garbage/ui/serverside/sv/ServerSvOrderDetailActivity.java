/*
 * Shows a service order the server has taken and lets it call the contact, cancel or complete the
 * order. Whether the order comes from the extra or a fetch, it ends up in initPage. initPage
 * stores the bean, resets the visibilities, then lets the status switch pick the header colour,
 * texts and visible buttons. onResume and every OrderChangedEvent refetch by orderId, so the page
 * follows status changes made elsewhere.
 */
package com.calrolin.garbage.ui.serverside.sv;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.calrolin.garbage.R;
import com.calrolin.garbage.api.CommonOrderServices;
import com.calrolin.garbage.api.SvOrderServices;
import com.calrolin.garbage.bean.response.AddressBean;
import com.calrolin.garbage.bean.response.OrderBean;
import com.calrolin.garbage.event.OrderChangedEvent;
import com.calrolin.garbage.rx.RxTransformer;
import com.calrolin.garbage.ui.base.BaseActivity;
import com.calrolin.garbage.utils.UserHelper;
import com.blankj.utilcode.constant.PermissionConstants;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;

import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The server's view of a substitute-service order it has taken. It opens with either an OrderBean
 * extra or only an "orderId" long, and is refetched by id on every resume and OrderChangedEvent.
 */
public class ServerSvOrderDetailActivity extends BaseActivity {
    @BindView(R.id.top_toolbar)
    RelativeLayout topToolbar;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.order_status)
    TextView orderStatus;
    @BindView(R.id.order_info)
    TextView orderInfo;
    @BindView(R.id.id)
    TextView id;
    @BindView(R.id.server_name)
    TextView serverName;
    @BindView(R.id.server_phone)
    TextView serverPhone;
    @BindView(R.id.concatUser)
    TextView concatUser;
    @BindView(R.id.concatMobile)
    TextView concatMobile;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.subject)
    TextView subject;
    @BindView(R.id.remark)
    TextView remark;
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.cancel_reason)
    TextView cancelReason;
    @BindView(R.id.error_reason)
    TextView errorReason;
    @BindView(R.id.cancel)
    TextView cancel;
    @BindView(R.id.complete)
    TextView complete;

    /**
     * The last rendered order; the call button dials its contact.
     */
    private OrderBean orderBean;
    /**
     * The id every request uses. It is taken from the extra, or from orderBean in init.
     */
    private long orderId;

    @Override
    protected int provideRootLayout() {
        return R.layout.activity_server_sv_order_detail;
    }

    @Override
    protected void initializationData(Intent intent) {
        orderBean = intent.getParcelableExtra(OrderBean.class.getSimpleName());
        // 0 is the no-id default.
        orderId = intent.getLongExtra("orderId", 0);
        if (orderBean == null && orderId == 0) {
            ToastUtils.showLong("订单异常");
            // Execution continues after the back press; super.initializationData still runs.
            onBackPressed();
        }
        super.initializationData(intent);
    }

    @Override
    protected void init() {
        setTitle("代劳订单", Color.WHITE, false);
        setImmerseColor(0xFF22B9EC);
        setNavigation(R.drawable.ic_back_white);
        if (orderBean != null) {
            // The bean's id replaces the extra's value, so later fetches load the same order that
            // was rendered.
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

    /**
     * Any OrderChangedEvent refetches, whichever order it concerns. Delivery is on the main thread
     * because initPage updates views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderStatusChanged(OrderChangedEvent event) {
        getOrderDetail(orderId);
    }

    @Override
    protected boolean isUseEventBus() {
        // Opting in here is what lets onOrderStatusChanged receive events.
        return true;
    }

    private void getOrderDetail(long orderId) {
        doHttp(CommonOrderServices.class)
                .orderItemBySvr(orderId)
                .compose(RxTransformer.transformerUnProgress())
                .subscribe(model -> initPage(model.getData()));
    }

    private void initPage(OrderBean bean) {
        // Stored so the call button uses the contact from the latest fetch.
        orderBean = bean;
        AddressBean addr = bean.getSvOrderDetail().getAddr();
        id.setText(String.format(Locale.CHINA, "订单号：%d", bean.getId()));
        // The server's own name and phone come from the logged-in account.
        serverName.setText(String.format("代劳人员：%s", UserHelper.getAccountInfo().getUser().getNickname()));
        serverPhone.setText(String.format("联系电话：%s", UserHelper.getAccountInfo().getUser().getMobile()));
        concatUser.setText(String.format("联系人：%s", bean.getSvOrderDetail().getConcatUser()));
        concatMobile.setText(String.format("联系电话：%s", bean.getSvOrderDetail().getConcatMobile()));
        address.setText(String.format("代劳地址：%s", addr == null ? "未知" : addr.getAddress()));
        subject.setText(String.format("代劳服务：%s", bean.getSubject()));
        remark.setText(String.format("订单备注：%s", TextUtils.isEmpty(bean.getSvOrderDetail().getOrderDetail())
                ? "无" : bean.getSvOrderDetail().getOrderDetail()));
        // An amount of 0 or less shows 面议; 80 shows "80.0元".
        price.setText(String.format("预估价格：%s", bean.getTotalAmount() > 0 ? bean.getTotalAmount() + "元" : "面议"));

        // initPage runs on every fetch, so these resets stop a closed state's reasons or hidden
        // buttons from carrying over into a later render.
        errorReason.setVisibility(View.GONE);
        cancelReason.setVisibility(View.GONE);
        cancel.setVisibility(View.VISIBLE);
        complete.setVisibility(View.VISIBLE);

        // SV7: taken and in service; SV8/SV9/ESVF: finished; anything else: closed
        switch (bean.getOrderStatus()) {
            case "SV7":
                setColor(0xFF22B9EC, R.drawable.ic_errand_confirm);
                orderStatus.setText("接单成功");
                orderInfo.setText("请联系用户上门服务");
                cancel.setText("取消订单");
                complete.setText("完成订单");
                break;
            case "SV8":
            case "SV9":
            case "ESVF":
                setColor(0xFF22B9EC, R.drawable.ic_errand_confirm);
                orderStatus.setText("订单已完成");
                // SV8 waits for the user's review; SV9 and ESVF show 已完成.
                orderInfo.setText("SV8".equals(bean.getOrderStatus()) ? "请等待用户评价" : "已完成");
                cancel.setVisibility(View.GONE);
                complete.setVisibility(View.GONE);
                break;
            default:
                setColor(0xFFE25907, R.drawable.ic_errand_cancel);
                orderStatus.setText("订单关闭");
                orderInfo.setText("订单已取消");
                cancel.setVisibility(View.GONE);
                complete.setVisibility(View.GONE);

                // A null reason concatenates as "null", which is stripped.
                String errReason = (bean.getSvrErrReason() + bean.getUserErrReason()).replace("null", "");
                // For example, null plus "Y" gives "nullY", then "Y". Two nulls give "", and the
                // line stays hidden.
                if (!TextUtils.isEmpty(errReason)) {
                    errorReason.setVisibility(View.VISIBLE);
                    errorReason.setText(String.format("异常原因：%s", errReason));
                }
                String cancelR = (bean.getSvrCancelReason() + bean.getUserCancelReason()).replace("null", "");
                if (!TextUtils.isEmpty(cancelR)) {
                    cancelReason.setVisibility(View.VISIBLE);
                    cancelReason.setText(String.format("取消原因：%s", cancelR));
                }
                break;
        }
    }

    /**
     * Changes the status bar colour, toolbar background and header icon together so they always
     * match.
     */
    private void setColor(int color, int icon) {
        setImmerseColor(color);
        topToolbar.setBackgroundColor(color);
        ivIcon.setImageResource(icon);
    }

    @OnClick({R.id.call, R.id.cancel, R.id.complete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.call:
                // PhoneUtils.call places the call directly, which needs the phone permission. The
                // lint check is suppressed because onGranted runs only after permission is given,
                // and a denial does nothing.
                PermissionUtils.permission(PermissionConstants.PHONE)
                        .callback(new PermissionUtils.SimpleCallback() {
                            @SuppressLint("MissingPermission")
                            @Override
                            public void onGranted() {
                                PhoneUtils.call(orderBean.getSvOrderDetail().getConcatMobile());
                            }

                            @Override
                            public void onDenied() {

                            }
                        }).request();
                break;
            case R.id.cancel:
                cancel(orderId);
                break;
            case R.id.complete:
                complete(orderId);
                break;
            default:
                break;
        }
    }

    /**
     * On success the screen closes, as the other detail screens do after settling.
     */
    private void complete(long orderId) {
        doHttp(SvOrderServices.class)
                .endSvOrderBySvr(orderId)
                .compose(RxTransformer.transformer())
                .subscribe(model -> {
                    ToastUtils.showLong("订单已完成");
                    finish();
                });
    }

    /**
     * The reason is sent as typed and may be empty. After a successful cancel the page reloads.
     */
    private void cancel(long orderId) {
        EditText editText = new EditText(this);
        editText.setHint("请输入取消原因");
        editText.setBackground(null);
        editText.setTextColor(0xFF333333);
        editText.setTextSize(14);
        editText.setPadding(SizeUtils.dp2px(15), SizeUtils.dp2px(15), SizeUtils.dp2px(15), 0);
        new AlertDialog.Builder(this)
                .setTitle("取消订单")
                .setView(editText)
                .setPositiveButton("确定", (dialog, which) -> doHttp(SvOrderServices.class)
                        .cancelSvOrderBySvrAfterGet(orderId, editText.getText().toString())
                        .compose(RxTransformer.transformer())
                        .subscribe(model -> getOrderDetail(orderId)))
                .setNegativeButton("取消", null)
                .show();
    }
}
