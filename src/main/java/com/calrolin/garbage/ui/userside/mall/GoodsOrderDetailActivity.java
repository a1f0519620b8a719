/*
 * Shows the mall order passed in through the intent and offers the single action its status
 * allows. The held OrderBean is drawn in init, then fetched again from the server on every
 * onResume and after each action. Because initPage replaces the held copy, the button acts on the
 * latest status. The button pays through a method popup for SP1, contacts customer service for SP2
 * and SP3, and confirms receipt for SP4; after payment or confirmation the page reloads in place.
 */
package com.calrolin.garbage.ui.userside.mall;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.calrolin.garbage.R;
import com.calrolin.garbage.api.CommonOrderServices;
import com.calrolin.garbage.api.MallServices;
import com.calrolin.garbage.bean.WechatInfo;
import com.calrolin.garbage.bean.WechatPayInfo;
import com.calrolin.garbage.bean.response.OrderBean;
import com.calrolin.garbage.navigation.Navigation;
import com.calrolin.garbage.navigation.Transition;
import com.calrolin.garbage.rx.RxTransformer;
import com.calrolin.garbage.ui.base.BaseActivity;
import com.calrolin.garbage.ui.common.LoginActivity;
import com.calrolin.garbage.utils.UserHelper;
import com.calrolin.garbage.widget.PayPopupWindow;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.cuieney.sdk.rxpay.RxPay;
import com.meiqia.meiqiasdk.util.MQIntentBuilder;

public class GoodsOrderDetailActivity extends BaseActivity {
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.order_status)
    TextView orderStatus;
    @BindView(R.id.order_info)
    TextView orderInfo;
    @BindView(R.id.concatName)
    TextView concatName;
    @BindView(R.id.concatMobile)
    TextView concatMobile;
    @BindView(R.id.addr)
    TextView addr;
    @BindView(R.id.operation)
    TextView operation;
    @BindView(R.id.top_toolbar)
    RelativeLayout topToolbar;
    /**
     * init, onResume and every action read it, so it must not be null; initializationData finishes
     * the activity when the extra is missing.
     */
    private OrderBean orderBean;
    /**
     * Kept so the popup's callbacks can dismiss it.
     */
    private PayPopupWindow window;

    @Override
    protected void initializationData(Intent intent) {
        super.initializationData(intent);
        orderBean = intent.getParcelableExtra(OrderBean.class.getSimpleName());
        // A missing extra shows a toast and finishes the screen.
        if (orderBean == null) {
            ToastUtils.showLong("订单异常");
            finish();
        }
    }

    /**
     * Fetches the order by id and draws it again through initPage; used both for the refresh on
     * resume and after each action succeeds.
     */
    private void getOrderDetail(long id) {
        doHttp(CommonOrderServices.class).orderItemByUser(id)
                .compose(RxTransformer.transformerUnProgress())
                .subscribe(orderBeanApiModel -> {
                    initPage(orderBeanApiModel.getData());
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching on every resume picks up status changes, for example after returning from a
        // payment app or the customer service screen.
        getOrderDetail(orderBean.getId());
    }

    private void initPage(OrderBean data) {
        // The operation button acts on the status shown, so the latest copy replaces the held one.
        orderBean = data;
        // Contact name, mobile and address all come from the address nested in the goods order
        // detail.
        concatName.setText(String.format("联系人：%s", data.getGoodsOrderDetail().getAddr().getConcatUser()));
        concatMobile.setText(String.format("联系人：%s", data.getGoodsOrderDetail().getAddr().getConcatMobile()));
        addr.setText(String.format("收货地址：%s", data.getGoodsOrderDetail().getAddr().getAddress()));
        // Each status sets the header color, icon, both status texts and the operation button; a
        // status not listed leaves the views unchanged. SP5, SP6 and all ESP statuses hide the
        // button.
        switch (data.getOrderStatus()) {
            case "SP1":
                // setImmerseColor and the toolbar get the same value in each branch, one value for
                // the SP statuses and another for the ESP ones.
                setImmerseColor(0xff22b9ec);
                topToolbar.setBackgroundColor(0xff22b9ec);
                ivIcon.setImageResource(R.drawable.ic_errand_confirm);
                orderStatus.setText("下单成功");
                orderInfo.setText("订单未支付");
                operation.setText("去支付");
                break;
            case "SP2":
            case "SP3":
                setImmerseColor(0xff22b9ec);
                topToolbar.setBackgroundColor(0xff22b9ec);
                operation.setBackgroundColor(0xff22b9ec);
                ivIcon.setImageResource(R.drawable.ic_errand_confirm);
                orderStatus.setText("支付成功");
                orderInfo.setText("请等待商家发货");
                operation.setText("联系客服");
                break;
            case "SP4":
                setImmerseColor(0xff22b9ec);
                topToolbar.setBackgroundColor(0xff22b9ec);
                operation.setBackgroundColor(0xff22b9ec);
                ivIcon.setImageResource(R.drawable.ic_errand_confirm);
                orderStatus.setText("订单已发货");
                orderInfo.setText("请等待收货");
                operation.setText("确认收货");
                break;
            case "SP5":
            case "SP6":
                setImmerseColor(0xff22b9ec);
                topToolbar.setBackgroundColor(0xff22b9ec);
                operation.setBackgroundColor(0xff22b9ec);
                ivIcon.setImageResource(R.drawable.ic_errand_confirm);
                orderStatus.setText("已确认收货");
                orderInfo.setText("订单已完成");
                operation.setVisibility(View.GONE);
                break;
            case "ESP1":
            case "ESP2":
            case "ESP3":
                setImmerseColor(0xffe25907);
                topToolbar.setBackgroundColor(0xffe25907);
                operation.setVisibility(View.GONE);
                ivIcon.setImageResource(R.drawable.ic_errand_cancel);
                orderStatus.setText("订单关闭");
                orderInfo.setText("订单已取消");
                break;
            case "ESP4":
            case "ESP5":
                setImmerseColor(0xffe25907);
                topToolbar.setBackgroundColor(0xffe25907);
                operation.setVisibility(View.GONE);
                ivIcon.setImageResource(R.drawable.ic_errand_cancel);
                orderStatus.setText("订单异常");
                orderInfo.setText("请联系客服");
                operation.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    protected void init() {
        setTitle("商城订单", 0xffffffff, false);
        setNavigation(R.drawable.ic_back_white);
        // Draws the intent's copy at once; onResume then replaces it with the server's data.
        initPage(orderBean);
    }

    @Override
    protected int provideRootLayout() {
        return R.layout.activity_goods_order_detail;
    }

    @OnClick(R.id.operation)
    public void onViewClicked() {
        // Acts on the most recently drawn copy; any status other than SP1 to SP4 does nothing, and
        // initPage hides the button for those statuses.
        switch (orderBean.getOrderStatus()) {
            case "SP1":
                pay();
                break;
            case "SP2":
            case "SP3":
                contactService();
                break;
            case "SP4":
                confirmOrder();
                break;
        }
    }

    private void confirmOrder() {
        // After confirmation the detail is fetched again so the page shows the new status.
        doHttp(MallServices.class).confirmOrder(orderBean.getId())
                .compose(RxTransformer.transformer())
                .subscribe(model -> {
                    getOrderDetail(orderBean.getId());
                });
    }

    private void pay() {
        // Choosing a method starts prepay and dismisses the popup; cancelling shows a toast and
        // dismisses it.
        window = new PayPopupWindow(this, payType -> {
            orderPrepay(orderBean.getId(), payType);
            window.dismiss();
        }, () -> {
            ToastUtils.showLong("取消支付");
            window.dismiss();
        });
        window.showAtLocation((View) findViewById(R.id.layout_content), Gravity.BOTTOM, 0, 0);
    }

    /**
     * Branches as the life service screen does, but success reloads this page instead of leaving
     * it: 1 goes to wechatPay, 2 passes the data text to aliPay, 4 reloads only when the data
     * reads as true in any letter case, and 16 reloads regardless.
     */
    private void orderPrepay(long orderId, int payType) {
        doHttp(MallServices.class).payForGoodsOrder(orderId, payType)
                .compose(RxTransformer.transformer())
                .subscribe(model -> {
                    switch (payType) {
                        case 1:
                            wechatPay(model.getData());
                            break;
                        case 2:
                            aliPay(model.getData().toString());
                            break;
                        case 4:
                            if (Boolean.valueOf(model.getData().toString())) {
                                getOrderDetail(orderBean.getId());
                            }
                            break;
                        case 16:
                            getOrderDetail(orderBean.getId());
                            break;

                    }
                });
    }

    private void wechatPay(Object data) {
        // The untyped response data goes to JSON and back so it maps onto WechatInfo.
        WechatInfo wechatPayModel = GsonUtils.fromJson(GsonUtils.toJson(data), WechatInfo.class);
        WechatPayInfo wechatPayInfo = new WechatPayInfo(wechatPayModel);
        RxPay rxPay = new RxPay(this);
        // Only a true result reloads the order; false shows the cancel toast and an error shows
        // the payment-error toast.
        rxPay.requestWXpay(GsonUtils.toJson(wechatPayInfo))
                .subscribe(isSuccess -> {
                    if (isSuccess) {
                        getOrderDetail(orderBean.getId());
                    } else {
                        ToastUtils.showLong("取消支付");
                    }
                }, throwable -> {
                    ToastUtils.showLong("支付错误");
                });
    }

    private void aliPay(String pay) {
        RxPay rxPay = new RxPay(this);
        // The prepay text is passed unchanged to RxPay; the result is handled the same way as in
        // wechatPay.
        rxPay.requestAlipay(pay).subscribe(isSuccess -> {
            if (isSuccess) {
                getOrderDetail(orderBean.getId());
            } else {
                ToastUtils.showLong("取消支付");
            }
        }, throwable -> {
            ToastUtils.showLong("支付错误");
        });
    }


    private void contactService() {
        // Logged-in users open the customer service chat built by MQIntentBuilder, tagged with
        // their user id as the customized id. Others go to LoginActivity with request code 0 and
        // the push-up transition.
        if (UserHelper.isLogin()) {
            Intent intent = new MQIntentBuilder(this).setCustomizedId(String.valueOf(UserHelper.getAccountInfo().getUserId())).build();
            Navigation.of(this).intent(intent)
                    .needLogin()
                    .navigation();
        } else {
            Intent intent = new Intent();
            intent.setClass(this, LoginActivity.class);
            ActivityCompat.startActivityForResult(this, intent, 0, Transition.transition_push_up.getBundle(this));
        }
    }
}
