/*
 * Shows one service order to its customer and offers the single next action that the order's
 * status allows. The order arrives either as a parcelled OrderBean or as only an "orderId" extra.
 * init draws a parcelled bean at once, or else fetches the order by id. Every later refresh
 * (onResume, an OrderChangedEvent, a finished cancel or payment) goes through getOrderDetail,
 * whose reply is drawn by initPage, and initPage also replaces orderBean so onViewClicked
 * dispatches on the status last drawn. Payment runs as a chain: pay opens a popup, orderPrepay
 * asks the server for payment data, then aliPay or wechatPay hands that data to the pay SDK.
 */
package com.calrolin.garbage.ui.userside.sv;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.calrolin.garbage.R;
import com.calrolin.garbage.api.CommonOrderServices;
import com.calrolin.garbage.api.SvOrderServices;
import com.calrolin.garbage.bean.WechatInfo;
import com.calrolin.garbage.bean.WechatPayInfo;
import com.calrolin.garbage.bean.response.OrderBean;
import com.calrolin.garbage.bean.response.SvUserBean;
import com.calrolin.garbage.event.OrderChangedEvent;
import com.calrolin.garbage.navigation.Navigation;
import com.calrolin.garbage.rx.RxTransformer;
import com.calrolin.garbage.ui.base.BaseActivity;
import com.calrolin.garbage.ui.userside.activity.ServerCommentListActivity;
import com.calrolin.garbage.ui.userside.mine.CommentActivity;
import com.calrolin.garbage.widget.PayPopupWindow;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.constant.PermissionConstants;
import com.cuieney.sdk.rxpay.RxPay;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SvOrderDetailActivity extends BaseActivity {
    @BindView(R.id.iv_icon)
    ImageView     ivIcon;
    @BindView(R.id.order_status)
    TextView      orderStatus;
    @BindView(R.id.order_info)
    TextView      orderInfo;
    @BindView(R.id.top_toolbar)
    RelativeLayout topToolbar;
    @BindView(R.id.subject)
    TextView      subject;
    @BindView(R.id.price)
    TextView      price;
    @BindView(R.id.remark)
    TextView      remark;
    @BindView(R.id.server_name)
    TextView      serverName;
    @BindView(R.id.server_phone)
    TextView      serverPhone;
    @BindView(R.id.concatUser)
    TextView      concatUser;
    @BindView(R.id.concatMobile)
    TextView      concatMobile;
    @BindView(R.id.address)
    TextView      address;
    @BindView(R.id.operation)
    TextView      operation;
    @BindView(R.id.ll_server)
    LinearLayout  llServer;
    @BindView(R.id.cancel_reason)
    TextView      cancelReason;
    @BindView(R.id.error_reason)
    TextView      errorReason;
    /**
     * Latest order snapshot; initPage overwrites it on every render, and click handling reads the
     * status, ids and server user from it.
     */
    private OrderBean    orderBean;
    /**
     * Zero means no id was passed; init then takes the id from the parcelled bean, and all
     * refreshes query by this value.
     */
    private long         orderId;
    /**
     * Held in a field so that both the popup's cancel callback and orderPrepay can dismiss the
     * same window that pay opened.
     */
    private PayPopupWindow window;

    @Override
    protected void initializationData(Intent intent) {
        // Both extras are optional but at least one is needed: a bean lets the page draw without
        // waiting, while an id alone forces a fetch.
        orderBean = intent.getParcelableExtra(OrderBean.class.getSimpleName());
        orderId = intent.getLongExtra("orderId", 0);
        if (orderBean == null && orderId == 0) {
            ToastUtils.showLong("订单异常");
            onBackPressed();
        }
        super.initializationData(intent);
    }

    /**
     * Fires for any OrderChangedEvent, whatever order it concerns; the event's content is ignored
     * and the current order is re-fetched on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderStatusChanged(OrderChangedEvent event) {
        getOrderDetail(orderId);
    }

    /**
     * Renders every field from bean and dereferences getSvOrderDetail() and its getAddr() without
     * checks, so both must be present in every bean passed in.
     */
    private void initPage(OrderBean bean) {
        orderBean = bean;
        concatUser.setText(String.format("联系人：%s", bean.getSvOrderDetail()
                                                      .getAddr()
                                                      .getConcatUser()));
        concatMobile.setText(String.format("联系方式：%s", bean.getSvOrderDetail()
                                                          .getConcatMobile()));
        address.setText(String.format("代劳地址：%s", bean.getSvOrderDetail()
                                                        .getAddr()
                                                        .getAddress()));
        subject.setText(String.format("代劳服务：%s", bean.getSubject()));
        price.setText(String.format("预估价格：%s元", bean.getTotalAmount()));
        // An empty or null detail text shows the placeholder instead, so a detail of "" renders as
        // 订单备注：无.
        remark.setText(String.format("订单备注：%s", TextUtils.isEmpty(bean.getSvOrderDetail()
                                                                     .getOrderDetail()) ? "无" : bean.getSvOrderDetail()
                                                                                                   .getOrderDetail()));
        SvUserBean user = bean.getSvOrderDetail()
                              .getSvUser();
        // The server block appears only once a server user is attached to the order and stays
        // hidden before that.
        if (user != null) {
            llServer.setVisibility(View.VISIBLE);
            serverName.setText(String.format("代劳人员：%s", user.getRealname()));
            serverPhone.setText(String.format("联系电话：%s", user.getUser()
                                                           .getMobile()));
        } else {
            llServer.setVisibility(View.GONE);
        }

        // Both reason rows are hidden first so that only the closed-order branch can reveal them,
        // even when the page is redrawn after a status change.
        errorReason.setVisibility(View.GONE);
        cancelReason.setVisibility(View.GONE);
        // The status code drives the header colour, icon, message and the label of the operation
        // button; each label must match the dispatch in onViewClicked.
        switch (bean.getOrderStatus()) {
            case "SV2":
                //等待卖家操作
                setImmerseColor(0xFF22B9EC);
                topToolbar.setBackgroundColor(0xFF22B9EC);
                ivIcon.setImageResource(R.drawable.ic_errand_confirm);

                orderStatus.setText("下单成功");
                orderInfo.setText("请等待服务人员接单");
                operation.setBackgroundColor(0xFF22B9EC);
                operation.setText("取消订单");
                break;
            case "SV7":
                setImmerseColor(0xFF22B9EC);
                topToolbar.setBackgroundColor(0xFF22B9EC);
                ivIcon.setImageResource(R.drawable.ic_errand_confirm);

                orderStatus.setText("服务人员已接单");
                orderInfo.setText("请等待服务人员上门");
                operation.setText("取消订单");
                operation.setBackgroundColor(0xFF22B9EC);
                break;
            case "SV9":
                setImmerseColor(0xFF22B9EC);
                topToolbar.setBackgroundColor(0xFF22B9EC);
                operation.setBackgroundColor(0xFF22B9EC);
                ivIcon.setImageResource(R.drawable.ic_errand_confirm);

                orderStatus.setText("订单已完成");
                orderInfo.setText("已评价");
                operation.setVisibility(View.GONE);
                break;
            // The position of default does not affect matching in Java, so SV8 and SV1 below are
            // still handled by their own cases; every status not listed here is drawn as a closed
            // order.
            default:
                setImmerseColor(0xFFE25907);
                topToolbar.setBackgroundColor(0xFFE25907);
                operation.setVisibility(View.GONE);
                ivIcon.setImageResource(R.drawable.ic_errand_cancel);

                orderStatus.setText("订单关闭");
                orderInfo.setText("订单已取消");

                // A null reason concatenates as the text "null", so stripping it leaves only the
                // reasons that exist: a null server reason and a user reason of "too late" give
                // "too late", and two nulls give an empty string that keeps the row hidden.
                String errorMsg = (bean.getSvrErrReason() + bean.getUserErrReason()).replace("null", "");
                if (!TextUtils.isEmpty(errorMsg)) {
                    errorReason.setVisibility(View.VISIBLE);
                    errorReason.setText(String.format("异常原因：%s", errorMsg));
                }

                String cancelMsg = (bean.getSvrCancelReason() + bean.getUserCancelReason()).replace("null", "");
                if (!TextUtils.isEmpty(cancelMsg)) {
                    cancelReason.setVisibility(View.VISIBLE);
                    cancelReason.setText(String.format("取消原因：%s", cancelMsg));
                }
                operation.setVisibility(View.GONE);
                break;
            case "SV8":
                setImmerseColor(0xFF22B9EC);
                topToolbar.setBackgroundColor(0xFF22B9EC);
                ivIcon.setImageResource(R.drawable.ic_errand_confirm);
                orderStatus.setText("订单已完成");
                orderInfo.setText("请评价服务人员");
                operation.setBackgroundColor(0xFF22B9EC);
                operation.setText("去评价");
                break;
            case "SV1":
                //等待买家操作
                setImmerseColor(0xFF22B9EC);
                topToolbar.setBackgroundColor(0xFF22B9EC);
                ivIcon.setImageResource(R.drawable.ic_errand_confirm);

                orderStatus.setText("下单成功");
                orderInfo.setText("订单未支付");
                operation.setBackgroundColor(0xFF22B9EC);
                operation.setText("去支付");
                break;

        }
    }

    /**
     * Re-fetching on every resume refreshes the page after returning from payment, commenting or
     * any other screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getOrderDetail(orderId);
    }

    /**
     * Loads the order by id and redraws it; only the success path is handled here, so initPage
     * receives whatever data the reply carries.
     */
    private void getOrderDetail(long orderId) {
        doHttp(CommonOrderServices.class).orderItemByUser(orderId)
                                         .compose(RxTransformer.transformerUnProgress())
                                         .subscribe(model -> {
                                             initPage(model.getData());
                                         });
    }

    @Override
    protected void init() {
        setTitle("代劳订单", Color.WHITE, false);
        setNavigation(R.drawable.ic_back_white);
        // A parcelled bean is drawn immediately and also supplies orderId for later refreshes;
        // otherwise the id from the intent is the only source.
        if (orderBean != null) {
            orderId = orderBean.getId();
            initPage(orderBean);
        } else {
            getOrderDetail(orderId);
        }
    }

    @Override
    protected int provideRootLayout() {
        return R.layout.activity_user_sv_order_detail;
    }

    @OnClick({R.id.call, R.id.evaluate, R.id.operation})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.call:
                // Dials the server's number only after the PHONE permission group is granted, and
                // a denial does nothing. It reads the server user from orderBean, which must
                // therefore have one.
                PermissionUtils.permission(PermissionConstants.PHONE)
                               .callback(new PermissionUtils.SimpleCallback() {
                                   @SuppressLint("MissingPermission")
                                   @Override
                                   public void onGranted() {
                                       PhoneUtils.call(orderBean.getSvOrderDetail()
                                                                .getSvUser()
                                                                .getUser()
                                                                .getMobile());
                                   }

                                   @Override
                                   public void onDenied() {

                                   }
                               })
                               .request();
                break;
            // Opens the server's comment list, keyed by the server user's id under the extra
            // "svrId".
            case R.id.evaluate:
                Navigation.of(this)
                          .activity(ServerCommentListActivity.class)
                          .extras("svrId", orderBean.getSvOrderDetail()
                                                    .getSvUser()
                                                    .getId())
                          .navigation();
                break;
            case R.id.operation:
                // Mirrors the labels set in initPage: SV1 pays, SV2 and SV7 cancel, and SV8 opens
                // the comment screen; any other status does nothing.
                switch (orderBean.getOrderStatus()) {
                    case "SV1":
                        pay();
                        break;
                    case "SV2":
                    case "SV7":
                        cancel();
                        break;
                    case "SV8":
                        comment();
                        break;
                }
                break;
        }
    }

    /**
     * Passes type 1 and the current orderId as extras to CommentActivity.
     */
    private void comment() {
        Navigation.of(this)
                  .activity(CommentActivity.class)
                  .extras("type", 1)
                  .extras("orderId", orderId)
                  .navigation();
    }

    /**
     * Asks for a cancel reason in a dialog built around a bare EditText. The text is sent as
     * typed, possibly empty, and a successful reply re-fetches the order; the negative button only
     * dismisses.
     */
    private void cancel() {
        EditText editText = new EditText(this);
        editText.setHint("请输入取消原因");
        editText.setBackground(null);
        editText.setTextColor(0xFF333333);
        editText.setTextSize(14f);
        editText.setPadding(SizeUtils.dp2px(15f), SizeUtils.dp2px(15f), SizeUtils.dp2px(15f), 0);
        new AlertDialog.Builder(this).setTitle("取消订单")
                                     .setView(editText)
                                     .setPositiveButton("确定", (dialogInterface, i) -> doHttp(SvOrderServices.class)
                                             .cancelSvOrderByUser(orderBean.getId(), editText.getText()
                                                                                             .toString())
                                             .compose(RxTransformer.transformer())
                                             .subscribe(bean -> {
                                                 getOrderDetail(orderId);
                                             }))
                                     .setNegativeButton("取消", null)
                                     .show();
    }

    private void pay() {
        // The first callback receives the chosen pay type and starts orderPrepay; the second runs
        // when the user backs out.
        window = new PayPopupWindow(SvOrderDetailActivity.this, this::orderPrepay, () -> {
            ToastUtils.showLong("取消支付");
            window.dismiss();
        });
        // Anchored to the bottom of the page's content layout.
        window.showAtLocation((View) findViewById(R.id.layout_content), Gravity.BOTTOM, 0, 0);
    }

    /**
     * Passes the server's payment string to the Alipay flow; success, failure and error all end in
     * a re-fetch, so the page shows the status the server now holds.
     */
    private void aliPay(String data) {
        new RxPay(this).requestAlipay(data)
                       .subscribe(aBoolean -> {
                                      ToastUtils.showLong("付款" + (aBoolean ? "成功" : "失败"));
                                      getOrderDetail(orderId);
                                  },
                                  throwable -> {
                                      ToastUtils.showLong("error pay");
                                      getOrderDetail(orderId);
                                  });
    }

    /**
     * Dismisses the popup first, then requests prepay data for this order with the chosen type and
     * dispatches on that type; a type other than 1, 2 or 4 is still sent, but its reply is
     * ignored.
     */
    private void orderPrepay(Integer payType) {
        window.dismiss();

        doHttp(SvOrderServices.class)
                .orderPrepay(orderBean.getId(), payType)
                .compose(RxTransformer.transformer())
                .subscribe(bean -> {
                    // 1: WeChat, 2: Alipay, 4: points
                    switch (payType) {
                        case 2:
                            aliPay(bean.getData()
                                       .toString());
                            break;
                        case 1:
                            wechatPay(bean.getData());
                            break;
                        case 4:
                            // The reply is read as text: only "true", ignoring case, counts as
                            // paid and refreshes the page, and anything else leaves it unchanged.
                            boolean payOk = Boolean.valueOf(bean.getData()
                                                                .toString());
                            if (payOk) {
                                getOrderDetail(orderId);
                            }
                            break;

                    }
                });
    }

    /**
     * The reply data is an untyped object, so it is written to JSON and read back as WechatInfo,
     * wrapped in WechatPayInfo and serialised again for the WeChat pay request; every outcome
     * re-fetches the order.
     */
    private void wechatPay(Object data) {
        WechatPayInfo payInfo = new WechatPayInfo(GsonUtils.fromJson(GsonUtils.toJson(data), WechatInfo.class));
        new RxPay(this).requestWXpay(GsonUtils.toJson(payInfo))
                       .subscribe(aBoolean -> {
                                      ToastUtils.showLong("付款" + (aBoolean ? "成功" : "失败"));
                                      getOrderDetail(orderId);
                                  },
                                  throwable -> {
                                      ToastUtils.showLong("error pay");
                                      getOrderDetail(orderId);
                                  });
    }


    /**
     * Returning true opts this activity into event delivery, which onOrderStatusChanged depends
     * on.
     */
    @Override
    protected boolean isUseEventBus() {
        return true;
    }


}
