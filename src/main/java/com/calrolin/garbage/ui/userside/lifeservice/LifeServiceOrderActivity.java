/*
 * Lets a user order the life service passed in through the launching intent, then pay for it. init
 * fills the name and price views from that service and asks the server for the default address.
 * The user can replace that address by picking one in AddressListActivity, and the pick comes back
 * through onActivityResult. Tapping order needs an address; it creates the order, stores the
 * returned OrderBean, then calls pay, which either prepays offline at once or shows a
 * payment-method popup. A payment that succeeds opens LifeOrderDetailActivity with the stored
 * order.
 */
package com.calrolin.garbage.ui.userside.lifeservice;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.calrolin.garbage.R;
import com.calrolin.garbage.api.AddressServices;
import com.calrolin.garbage.api.LifeServices;
import com.calrolin.garbage.bean.WechatInfo;
import com.calrolin.garbage.bean.WechatPayInfo;
import com.calrolin.garbage.bean.response.AddressBean;
import com.calrolin.garbage.bean.response.ApiModel;
import com.calrolin.garbage.bean.response.LifeSvsBean;
import com.calrolin.garbage.bean.response.OrderBean;
import com.calrolin.garbage.navigation.Navigation;
import com.calrolin.garbage.rx.RxTransformer;
import com.calrolin.garbage.ui.base.BaseActivity;
import com.calrolin.garbage.ui.userside.mine.AddressListActivity;
import com.calrolin.garbage.widget.PayPopupWindow;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.cuieney.sdk.rxpay.RxPay;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class LifeServiceOrderActivity extends BaseActivity {
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.iv_select_address)
    ImageView ivSelectAddress;
    @BindView(R.id.svrName)
    TextView svrName;
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.rb_offline)
    RadioButton rbOffline;
    @BindView(R.id.rb_online)
    RadioButton rbOnline;
    @BindView(R.id.suggestPrice)
    TextView suggestPrice;
    @BindView(R.id.tv_order)
    TextView tvOrder;
    @BindView(R.id.rg_pay)
    RadioGroup rgPay;
    /**
     * Kept in a field so the popup's own callbacks can dismiss it; a new popup replaces it each
     * time online payment starts.
     */
    private PayPopupWindow window;

    /**
     * Read from the intent in initializationData; init and order read it without a check, so the
     * launching intent must carry this extra.
     */
    private LifeSvsBean svsBean;
    /**
     * Null until the default address arrives or one is picked; order stops with a toast while it
     * is null.
     */
    private AddressBean addressBean;
    /**
     * Holds the order returned by the server; each payment callback that opens the detail screen
     * passes this object along.
     */
    private OrderBean orderBean;

    @Override
    protected void initializationData(Intent intent) {
        // The extra is looked up under the class's simple name, the same key pattern this file
        // uses for AddressBean and OrderBean extras.
        svsBean = intent.getParcelableExtra(LifeSvsBean.class.getSimpleName());

        super.initializationData(intent);
    }

    @Override
    protected void init() {
        setTitle("生活服务订单");
        rgPay.setOnCheckedChangeListener((group, checkedId) -> {
        });

        // The address loads asynchronously; the views below are filled from the service bean at
        // once, without waiting for it.
        getDefaultAddr();

        // Both price views show the suggested price, and order sends this same value as the price,
        // so the shown and submitted amounts match.
        price.setText(String.valueOf(svsBean.getSuggestPrice()));
        suggestPrice.setText(String.valueOf(svsBean.getSuggestPrice()));
        svrName.setText(svsBean.getSvrName());
    }

    /**
     * Fetches the default address and shows it through initAddress; errors are ignored, which
     * leaves the views and addressBean as they were.
     */
    private void getDefaultAddr() {
        doHttp(AddressServices.class).defaultAddr()
                .compose(RxTransformer.transformer(false))
                .subscribe(new Observer<ApiModel<AddressBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ApiModel<AddressBean> addressBeanApiModel) {
                        initAddress(addressBeanApiModel.getData());
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Stores the address for order and copies its contact name, mobile and address text into the
     * views; used for both the server default and a picked address.
     */
    private void initAddress(AddressBean data) {
        addressBean = data;
        tvName.setText(data.getConcatUser());
        tvPhone.setText(data.getConcatMobile());
        tvAddress.setText(data.getAddress());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 769 is the request code onViewClicked passes when it opens AddressListActivity; 771
        // reloads the default address whatever the result code.
        switch (requestCode) {
            // address picked in AddressListActivity
            case 769:
                // A cancelled pick or a result without data keeps the current address.
                if (resultCode == Activity.RESULT_OK && data != null) {
                    AddressBean address = data.getParcelableExtra(AddressBean.class.getSimpleName());
                    initAddress(address);
                }
                break;
            case 771:
                getDefaultAddr();
                break;

        }
    }

    @Override
    protected int provideRootLayout() {
        return R.layout.activity_life_service_order;
    }

    @OnClick({R.id.iv_select_address, R.id.tv_order})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_select_address:
                // Opens the address picker with request code 769, so its result reaches the first
                // case of onActivityResult.
                Navigation.of(this).activity(AddressListActivity.class)
                        .navigation(769);
                break;
            case R.id.tv_order:
                order();
                break;
        }
    }

    private void order() {
        // The order always uses the suggested price and the fixed argument 1. The returned order
        // is kept so the detail screen can be opened after payment. It needs an address first.
        if (addressBean == null) {
            ToastUtils.showLong("请选择地址");
            return;
        }
        doHttp(LifeServices.class).order("",
                String.valueOf(svsBean.getSuggestPrice()),
                svsBean.getId(),
                addressBean.getId(),
                addressBean.getConcatMobile(),
                addressBean.getConcatUser(),
                1,
                null,
                null
        ).compose(RxTransformer.transformer())
                .subscribe(model -> {
                    // Stored before pay runs, so every later callback that opens the detail screen
                    // has the order to pass.
                    orderBean = model.getData();
                    // Only the new order's id goes on; the payment radio group is read inside pay,
                    // at the moment the order response arrives.
                    pay(model.getData().getId());
                });
    }

    private void pay(long orderId) {
        // Offline skips the popup entirely; any other state, including no button checked, shows
        // the method popup.
        if (rgPay.getCheckedRadioButtonId() == R.id.rb_offline) {
            // 16: offline payment
            orderPrepay(orderId, 16);
        } else {
            // Choosing a method starts prepay and then dismisses the popup; cancelling shows a
            // toast and dismisses it.
            window = new PayPopupWindow(this, payType -> {
                orderPrepay(orderId, payType);
                window.dismiss();
            }, () -> {
                ToastUtils.showLong("取消支付");
                window.dismiss();
            });
            window.showAtLocation((View) findViewById(R.id.layout_content), Gravity.BOTTOM, 0, 0);
        }

    }


    /**
     * Requests prepayment and branches on the payType it sent: 1 hands the response data to
     * wechatPay, 2 passes its text to aliPay, 4 opens the detail screen only when the data reads
     * as true, and 16 opens it regardless. Any other payType does nothing after the request.
     */
    private void orderPrepay(long orderId, int payType) {
        doHttp(LifeServices.class).orderPrepay(orderId, payType)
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
                            // Boolean.valueOf is true only for the text "true" in any letter case;
                            // any other text leaves the user on this screen.
                            if (Boolean.valueOf(model.getData().toString())) {
                                Navigation.of(this).activity(LifeOrderDetailActivity.class)
                                        .extras(OrderBean.class.getSimpleName(), orderBean)
                                        .redirect();
                            }
                            break;
                        case 16:
                            Navigation.of(this).activity(LifeOrderDetailActivity.class)
                                    .extras(OrderBean.class.getSimpleName(), orderBean)
                                    .redirect();
                            break;

                    }
                });
    }

    private void wechatPay(Object data) {
        // The untyped response data goes to JSON and back so it maps onto WechatInfo, whatever
        // concrete type the parser produced.
        WechatInfo wechatPayModel = GsonUtils.fromJson(GsonUtils.toJson(data), WechatInfo.class);
        WechatPayInfo wechatPayInfo = new WechatPayInfo(wechatPayModel);
        RxPay rxPay = new RxPay(this);
        // Only a true result opens the detail screen; false shows the cancel toast and an error
        // shows the payment-error toast.
        rxPay.requestWXpay(GsonUtils.toJson(wechatPayInfo))
                .subscribe(isSuccess -> {
                    if (isSuccess) {
                        Navigation.of(this).activity(LifeOrderDetailActivity.class)
                                .extras(OrderBean.class.getSimpleName(), orderBean)
                                .redirect();
                    } else {
                        ToastUtils.showLong("取消支付");
                    }
                }, throwable -> {
                    ToastUtils.showLong("支付错误");
                });
    }

    private void aliPay(String pay) {
        RxPay rxPay = new RxPay(this);
        // The prepay response text is passed unchanged to RxPay; the result is handled the same
        // way as in wechatPay.
        rxPay.requestAlipay(pay).subscribe(isSuccess -> {
            if (isSuccess) {
                Navigation.of(this).activity(LifeOrderDetailActivity.class)
                        .extras(OrderBean.class.getSimpleName(), orderBean)
                        .redirect();
            } else {
                ToastUtils.showLong("取消支付");
            }
        }, throwable -> {
            ToastUtils.showLong("支付错误");
        });
    }
}
