/*
 * Shows one life-service order and drives the user's actions on it. initPage fills every text view
 * from an OrderBean, resets all optional views, then applies the labels for the current status.
 * onViewClicked maps each button to a dialog, screen or network call. Cancel, confirm, balance
 * payment and every WeChat or Alipay outcome end in getOrderDetail, which fetches the order again
 * and re-renders it, so the screen follows what the server recorded. orderBean and orderId are
 * shared by all handlers; orderId must be set, from the extras or the bean, before any request.
 */
package com.calrolin.garbage.ui.userside.lifeservice;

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
import com.calrolin.garbage.api.LifeServices;
import com.calrolin.garbage.bean.WechatInfo;
import com.calrolin.garbage.bean.WechatPayInfo;
import com.calrolin.garbage.bean.response.ApiModel;
import com.calrolin.garbage.bean.response.OrderBean;
import com.calrolin.garbage.bean.response.SvUserBean;
import com.calrolin.garbage.event.OrderChangedEvent;
import com.calrolin.garbage.navigation.Navigation;
import com.calrolin.garbage.rx.RxTransformer;
import com.calrolin.garbage.ui.base.BaseActivity;
import com.calrolin.garbage.ui.userside.activity.ServerCommentListActivity;
import com.calrolin.garbage.ui.userside.mine.CommentActivity;
import com.calrolin.garbage.widget.PayPopupWindow;
import com.blankj.utilcode.constant.PermissionConstants;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.cuieney.sdk.rxpay.RxPay;

import io.reactivex.Observable;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The user's view of one life-service order. It opens with either an OrderBean extra or only an
 * "orderId" long, and re-reads the order whenever it is shown. The buttons follow the status:
 * LS1 pay or cancel, LS2 cancel before the visit, LS5 confirm the service, LS7 comment.
 */
public class LifeOrderDetailActivity extends BaseActivity {

    /**
     * Labels of the apm values that LifeServices.order documents.
     */
    private static final String[] APM = {"立即服务", "24小时", "早晨", "中午", "下午", "晚上"};

    /**
     * These fields are package-private because the generated binding assigns them directly; they
     * are null again after unbind.
     */
    @BindView(R.id.top_toolbar)
    RelativeLayout topToolbar;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.order_status)
    TextView orderStatus;
    @BindView(R.id.order_info)
    TextView orderInfo;
    @BindView(R.id.subject)
    TextView subject;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.concatUser)
    TextView concatUser;
    @BindView(R.id.concatMobile)
    TextView concatMobile;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.ll_server)
    LinearLayout llServer;
    @BindView(R.id.server_name)
    TextView serverName;
    @BindView(R.id.server_phone)
    TextView serverPhone;
    @BindView(R.id.cancel_reason)
    TextView cancelReason;
    @BindView(R.id.error_reason)
    TextView errorReason;
    @BindView(R.id.cancel)
    TextView cancel;
    @BindView(R.id.operation)
    TextView operation;

    /**
     * The order last rendered. initPage replaces it on each fetch, and the click handlers read its
     * status and service person, so they act on the latest loaded state.
     */
    private OrderBean orderBean;
    /**
     * Zero means no id. initializationData rejects an intent that has neither this nor a bean.
     */
    private long orderId;
    /**
     * Kept in a field so the pay sheet's cancel action and orderPrepay can dismiss it.
     */
    private PayPopupWindow window;

    @Override
    protected int provideRootLayout() {
        return R.layout.activity_life_order_detail;
    }

    @Override
    protected void initializationData(Intent intent) {
        // The bean's extra key is the class's simple name, "OrderBean".
        orderBean = intent.getParcelableExtra(OrderBean.class.getSimpleName());
        orderId = intent.getLongExtra("orderId", 0);
        if (orderBean == null && orderId == 0) {
            ToastUtils.showLong("订单异常");
            // onBackPressed only starts closing the screen; the base initialization below still
            // runs.
            onBackPressed();
        }
        super.initializationData(intent);
    }

    @Override
    protected void init() {
        setTitle("生活服务订单", Color.WHITE, false);
        setNavigation(R.drawable.ic_back_white);
        if (orderBean != null) {
            // A passed bean fills the screen at once without waiting for the network, and its id
            // becomes the key for every later request.
            orderId = orderBean.getId();
            initPage(orderBean);
        } else {
            getOrderDetail(orderId);
        }
    }

    @Override
    protected void onResume() {
        // This also runs right after init on first show, so an order opened from a bean is fetched
        // again straight away. The bean only fills the screen until that reply arrives.
        super.onResume();
        // Picks up changes made on the payment or comment screens.
        getOrderDetail(orderId);
    }

    /**
     * Runs on the main thread because it ends in view updates. It is only delivered because
     * isUseEventBus returns true.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderStatusChanged(OrderChangedEvent event) {
        getOrderDetail(orderId);
    }

    @Override
    protected boolean isUseEventBus() {
        return true;
    }

    private void getOrderDetail(long orderId) {
        // Each reply re-renders the whole page through initPage.
        doHttp(CommonOrderServices.class).orderItemByUser(orderId)
                .compose(RxTransformer.transformerUnProgress())
                .subscribe(model -> initPage(model.getData()));
    }

    private void initPage(OrderBean bean) {
        orderBean = bean;
        // apm indexes APM. For example, apm 2 picks the third label, while -1 or 6 falls outside
        // 0..5 and shows "--".
        int apm = bean.getLifeSvOrderDetail().getApm();
        subject.setText(String.format("生活服务：%s", bean.getSubject()));
        time.setText(String.format("服务时间：%s", apm >= 0 && apm < APM.length ? APM[apm] : "--"));
        // A total of zero or less shows the negotiable label; a positive total is printed followed
        // by 元.
        price.setText(String.format("服务价格：%s", bean.getTotalAmount() > 0 ? bean.getTotalAmount() + "元" : "面议"));
        concatUser.setText(String.format("联系人：%s", bean.getLifeSvOrderDetail().getConcatUser()));
        concatMobile.setText(String.format("联系方式：%s", bean.getLifeSvOrderDetail().getConcatMobile()));
        // A missing address object shows the unknown label instead of dereferencing null.
        address.setText(String.format("服务地址：%s", bean.getLifeSvOrderDetail().getAddr() == null
                ? "未知" : bean.getLifeSvOrderDetail().getAddr().getAddress()));
        SvUserBean user = bean.getLifeSvOrderDetail().getSvUser();
        // The service-person block shows only once a service person is attached.
        if (user != null) {
            llServer.setVisibility(View.VISIBLE);
            serverName.setText(String.format("服务人员：%s", user.getRealname()));
            serverPhone.setText(String.format("联系电话：%s", user.getUser().getMobile()));
        } else {
            llServer.setVisibility(View.GONE);
        }

        // Every optional view is reset here because initPage runs again on each refresh and the
        // status may differ from the last render. Without this reset, a reason or button from an
        // earlier status would stay visible.
        errorReason.setVisibility(View.GONE);
        cancelReason.setVisibility(View.GONE);
        cancel.setVisibility(View.GONE);
        operation.setVisibility(View.VISIBLE);
        // Each branch sets the header color and icon, the two status texts and the operation
        // button's label or visibility.
        switch (bean.getOrderStatus()) {
            case "LS1":
                setColor(0xFF22B9EC, R.drawable.ic_errand_confirm);
                orderStatus.setText("下单成功");
                orderInfo.setText("订单未支付");
                cancel.setVisibility(View.VISIBLE);
                cancel.setText("取消订单");
                operation.setText("去支付");
                break;
            case "LS2":
                setColor(0xFF22B9EC, R.drawable.ic_errand_confirm);
                orderStatus.setText("已派单");
                orderInfo.setText("请等待服务人员上门");
                operation.setText("取消订单");
                break;
            case "LS5":
                setColor(0xFF22B9EC, R.drawable.ic_errand_confirm);
                orderStatus.setText("服务已完成");
                orderInfo.setText("请确认服务已完成");
                operation.setText("确认完成");
                break;
            case "LS7":
                setColor(0xFF22B9EC, R.drawable.ic_errand_confirm);
                orderStatus.setText("订单已完成");
                orderInfo.setText("请评价服务人员");
                operation.setText("去评价");
                break;
            // LS8 and LS9 are rendered the same: finished and commented, with no operation left.
            case "LS8":
            case "LS9":
                setColor(0xFF22B9EC, R.drawable.ic_errand_confirm);
                orderStatus.setText("订单已完成");
                orderInfo.setText("已评价");
                operation.setVisibility(View.GONE);
                break;
            // Any status string not listed above is shown as closed, in the orange cancel style.
            default:
                setColor(0xFFE25907, R.drawable.ic_errand_cancel);
                orderStatus.setText("订单关闭");
                orderInfo.setText("订单已取消");
                operation.setVisibility(View.GONE);

                // A null reason concatenates as "null", which is stripped.
                String errorMsg = (bean.getSvrErrReason() + bean.getUserErrReason()).replace("null", "");
                // Each reason line appears only when at least one side gave text; otherwise it
                // stays hidden by the reset above.
                if (!TextUtils.isEmpty(errorMsg)) {
                    errorReason.setVisibility(View.VISIBLE);
                    errorReason.setText(String.format("异常原因：%s", errorMsg));
                }
                // For example, a null server reason and a user reason "x" concatenate to "nullx",
                // which becomes "x".
                String cancelMsg = (bean.getSvrCancelReason() + bean.getUserCancelReason()).replace("null", "");
                if (!TextUtils.isEmpty(cancelMsg)) {
                    cancelReason.setVisibility(View.VISIBLE);
                    cancelReason.setText(String.format("取消原因：%s", cancelMsg));
                }
                break;
        }
    }

    private void setColor(int color, int icon) {
        // The same color goes to setImmerseColor and to the toolbar background, so the two match.
        setImmerseColor(color);
        topToolbar.setBackgroundColor(color);
        ivIcon.setImageResource(icon);
    }

    @OnClick({R.id.call, R.id.evaluate, R.id.cancel, R.id.operation})
    public void onViewClicked(View view) {
        // One handler serves four views and branches on the view id. The operation button's
        // meaning is read from orderBean's status at the moment of the click, not fixed when the
        // page was drawn.
        switch (view.getId()) {
            case R.id.call:
                // Dialing needs the phone permission. The call starts only after the permission is
                // granted; a refusal does nothing.
                PermissionUtils.permission(PermissionConstants.PHONE)
                        .callback(new PermissionUtils.SimpleCallback() {
                            @SuppressLint("MissingPermission")
                            @Override
                            public void onGranted() {
                                // Reads the service person from the last loaded order.
                                PhoneUtils.call(orderBean.getLifeSvOrderDetail().getSvUser().getUser().getMobile());
                            }

                            @Override
                            public void onDenied() {

                            }
                        })
                        .request();
                break;
            case R.id.evaluate:
                // Opens the comment list for this order's service person, passing that person's id
                // under "svrId".
                Navigation.of(this)
                        .activity(ServerCommentListActivity.class)
                        .extras("svrId", orderBean.getLifeSvOrderDetail().getSvUser().getId())
                        .navigation();
                break;
            case R.id.cancel:
                // Only shown for LS1, before payment.
                cancel(reason -> doHttp(LifeServices.class).cancelLifeSvOrderByUser(orderId, reason));
                break;
            case R.id.operation:
                // Any status without a case here leaves the click with no effect.
                switch (orderBean.getOrderStatus()) {
                    case "LS1":
                        pay();
                        break;
                    case "LS2":
                        // This endpoint takes an int, so orderId is narrowed with a cast. The LS1
                        // cancel button passes the long as it is.
                        cancel(reason -> doHttp(LifeServices.class).cancelLifeSvOrderByUserBeforeGet((int) orderId, reason));
                        break;
                    case "LS5":
                        confirm();
                        break;
                    case "LS7":
                        // CommentActivity sends every type other than 1 and 2 to the life-service
                        // endpoint.
                        Navigation.of(this)
                                .activity(CommentActivity.class)
                                .extras("type", 3)
                                .extras("orderId", orderId)
                                .navigation();
                        break;
                }
                break;
        }
    }

    /**
     * Lets one reason dialog serve both cancel endpoints; each returns an ApiModel wrapping a
     * Boolean.
     */
    private interface CancelCall {
        Observable<ApiModel<Boolean>> call(String reason);
    }

    /**
     * Asks for a reason, which may be empty, then reloads the order after a successful cancel.
     */
    private void cancel(CancelCall cancelCall) {
        // The input is built in code rather than inflated; its dp padding is converted to pixels
        // for the current screen density.
        EditText editText = new EditText(this);
        editText.setHint("请输入取消原因");
        editText.setBackground(null);
        editText.setTextColor(0xFF333333);
        editText.setTextSize(14f);
        editText.setPadding(SizeUtils.dp2px(15f), SizeUtils.dp2px(15f), SizeUtils.dp2px(15f), 0);
        // The dialog closes on either button. The negative button has no listener, so it only
        // closes; the request starts only from the positive one.
        new AlertDialog.Builder(this).setTitle("取消订单")
                .setView(editText)
                .setPositiveButton("确定", (dialogInterface, i) -> cancelCall.call(editText.getText().toString())
                        .compose(RxTransformer.transformer())
                        .subscribe(model -> getOrderDetail(orderId)))
                .setNegativeButton("取消", null)
                .show();
    }

    /**
     * The user confirms that the service was done; the order then waits for a comment.
     */
    private void confirm() {
        // The reload takes the new status from the server instead of setting it locally.
        doHttp(LifeServices.class).userSubmit(orderId)
                .compose(RxTransformer.transformer())
                .subscribe(model -> getOrderDetail(orderId));
    }

    private void pay() {
        // The sheet reports the chosen pay type to orderPrepay; its cancel action shows a toast
        // and closes the sheet.
        window = new PayPopupWindow(this, this::orderPrepay, () -> {
            ToastUtils.showLong("取消支付");
            window.dismiss();
        });
        // Shown anchored at the bottom of the layout_content view.
        window.showAtLocation((View) findViewById(R.id.layout_content), Gravity.BOTTOM, 0, 0);
    }

    private void orderPrepay(Integer payType) {
        // The sheet closes as soon as a type is picked, before the prepay reply arrives.
        window.dismiss();
        doHttp(LifeServices.class).orderPrepay(orderId, payType)
                .compose(RxTransformer.transformer())
                .subscribe(model -> {
                    // 1: WeChat parameters, 2: the Alipay order string, 4: paid from the balance
                    switch (payType) {
                        case 1:
                            wechatPay(model.getData());
                            break;
                        case 2:
                            aliPay(model.getData().toString());
                            break;
                        // Any payType without a case here leaves the reply unused.
                        case 4:
                            // For a balance payment, data is a true/false value. Only text reading
                            // "true" reloads the order; Boolean.valueOf gives false for anything
                            // else.
                            if (Boolean.valueOf(model.getData().toString())) {
                                getOrderDetail(orderId);
                            }
                            break;
                    }
                });
    }

    private void wechatPay(Object data) {
        // The prepay data arrives as an untyped object. It is turned into WechatInfo by
        // serialising it to JSON and parsing it back, then wrapped as WechatPayInfo and serialised
        // again for RxPay.
        WechatInfo wechatInfo = GsonUtils.fromJson(GsonUtils.toJson(data), WechatInfo.class);
        new RxPay(this).requestWXpay(GsonUtils.toJson(new WechatPayInfo(wechatInfo)))
                .subscribe(isSuccess -> {
                    // On success, failure or error alike, the order is reloaded so the screen
                    // shows what the server recorded.
                    ToastUtils.showLong("付款" + (isSuccess ? "成功" : "失败"));
                    getOrderDetail(orderId);
                }, throwable -> {
                    ToastUtils.showLong("支付错误");
                    getOrderDetail(orderId);
                });
    }

    private void aliPay(String data) {
        // data is the order string returned by prepay, passed on to RxPay as is.
        new RxPay(this).requestAlipay(data)
                .subscribe(isSuccess -> {
                    ToastUtils.showLong("付款" + (isSuccess ? "成功" : "失败"));
                    getOrderDetail(orderId);
                }, throwable -> {
                    ToastUtils.showLong("支付错误");
                    getOrderDetail(orderId);
                });
    }
}
