/*
 * Confirms an order for one mall product: the product and quantity arrive in the launching Intent,
 * the screen shows the total, and the user's default address loads in the background. Confirm runs
 * two requests in turn: goodsOrder creates the order, and the returned OrderBean goes to
 * payForGoodsOrder together with the selected payType. The pay reply is handed to the WeChat or
 * Alipay flow of RxPay, or for balance is read as a boolean. The WeChat and Alipay flows open
 * GoodsOrderDetailActivity whether payment succeeds or fails; the balance flow opens it only on a
 * true reply.
 */
package com.calrolin.garbage.ui.userside.mall;

import android.app.Activity;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calrolin.garbage.R;
import com.calrolin.garbage.api.AddressServices;
import com.calrolin.garbage.api.MallServices;
import com.calrolin.garbage.bean.WechatInfo;
import com.calrolin.garbage.bean.WechatPayInfo;
import com.calrolin.garbage.bean.response.AddressBean;
import com.calrolin.garbage.bean.response.ApiModel;
import com.calrolin.garbage.bean.response.OrderBean;
import com.calrolin.garbage.bean.response.ProductDetailBean;
import com.calrolin.garbage.navigation.Navigation;
import com.calrolin.garbage.rx.RxTransformer;
import com.calrolin.garbage.ui.base.BaseActivity;
import com.calrolin.garbage.ui.userside.mine.AddressListActivity;
import com.calrolin.garbage.utils.GlideUtils;
import com.calrolin.garbage.utils.StringUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.cuieney.sdk.rxpay.RxPay;

import io.reactivex.functions.Consumer;

import java.text.MessageFormat;

public class MallProductOrderActivity extends BaseActivity {

    @BindView(R.id.tv_select_address)
    TextView tvSelectAddress;
    @BindView(R.id.icon)
    ImageView icon;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.count)
    TextView tvCount;
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.et_remark)
    AppCompatEditText etRemark;
    @BindView(R.id.confirm)
    AppCompatTextView confirm;
    @BindView(R.id.rb_ali)
    RadioButton rbAli;
    @BindView(R.id.rb_wechat)
    RadioButton rbWechat;
    @BindView(R.id.rb_balance)
    RadioButton rbBalance;
    @BindView(R.id.rg_pay)
    RadioGroup rgPay;
    /**
     * Read from the Intent under the class's simple name; init() dereferences it at once, so the
     * launcher must put it there.
     */
    private ProductDetailBean productDetailBean;
    /**
     * Falls back to 0 when the "count" extra is absent; it multiplies the unit price for the shown
     * total and is sent as the quantity to goodsOrder.
     */
    private int count;
    /**
     * Null until the default-address reply or a pick from the address list arrives; check()
     * refuses to order while it is null, and order() sends its id.
     */
    private AddressBean addressBean;
    // 1 = WeChat, 2 = Alipay, 4 = balance
    private int payType = 2;

    @Override
    protected void initializationData(Intent data) {
        productDetailBean = data.getParcelableExtra(ProductDetailBean.class.getSimpleName());
        count = data.getIntExtra("count", 0);
    }

    @Override
    protected void init() {
        setTitle("发布订单");
        GlideUtils.displayImage(productDetailBean.getMainImage(), icon);
        title.setText(productDetailBean.getTitle());
        tvCount.setText(MessageFormat.format("数量：{0}个", count));
        // The total is unit price times count. For example, a price of 5 and a count of 3 shows
        // "价格：15.00元".
        SpannableStringBuilder priceBuilder = new SpannableStringBuilder(String.format("价格：%s元", StringUtils.double2Str(productDetailBean.getPrice() * count)));
        // Spans index the built text: 0 to 3 covers the three-character label "价格：", and 3 to the
        // end covers the amount and the trailing unit, so each part gets its own color.
        priceBuilder.setSpan(new ForegroundColorSpan(0xFFADADAD), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        priceBuilder.setSpan(new ForegroundColorSpan(0xFFE73030), 3, priceBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        price.setText(priceBuilder);
        // Maps the checked radio button to the payType code; until the selection changes, payType
        // keeps its initial 2.
        rgPay.setOnCheckedChangeListener((group, checkId) -> {
            switch (checkId) {
                case R.id.rb_ali:
                    payType = 2;
                    break;
                case R.id.rb_balance:
                    payType = 4;
                    break;
                case R.id.rb_wechat:
                    payType = 1;
                    break;
            }
        });
        // Starts the request and returns; addressBean stays null until the reply arrives.
        getDefaultAddr();
    }

    private void getDefaultAddr() {
        doHttp(AddressServices.class)
                .defaultAddr()
                .compose(RxTransformer.transformer(false))
                .subscribe(model -> {
                    // Whichever of this reply and a pick from the address list arrives last
                    // decides addressBean.
                    addressBean = model.getData();
                    tvSelectAddress.setText(addressBean.getAddress());
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 769 must match the request code passed to navigation() for AddressListActivity; other
        // requests and cancelled picks leave the address unchanged.
        if (requestCode == 769 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                // The picked address comes back under AddressBean's simple name.
                addressBean = data.getParcelableExtra(AddressBean.class.getSimpleName());
                tvSelectAddress.setText(addressBean.getAddress());
            }
        }
    }

    @Override
    protected int provideRootLayout() {
        return R.layout.activity_mall_product_order;
    }

    @OnClick({R.id.confirm, R.id.tv_select_address})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.confirm:
                // check() verifies only that an address is set; the order is placed with the
                // current count and payType.
                if (check()) order();
                break;
            case R.id.tv_select_address:
                Navigation.of(this).activity(AddressListActivity.class).navigation(769);
                break;
        }
    }

    /**
     * Asks the server to pay for the created order with payType; the shape of the reply's data
     * depends on that code: an object for WeChat, an order string for Alipay, and a text form of a
     * boolean for balance.
     */
    private void payForGoodsOrder(OrderBean orderBean) {
        doHttp(MallServices.class)
                .payForGoodsOrder(orderBean.getId(), payType)
                .compose(RxTransformer.transformer())
                .subscribe(new Consumer<ApiModel<Object>>() {
                    @Override
                    public void accept(ApiModel<Object> model) throws Exception {
                        switch (payType) {
                            case 1:
                                wechatPay(model.getData(), orderBean);
                                break;
                            case 2:
                                aliPay(model.getData().toString(), orderBean);
                                break;
                            case 4:
                                // Boolean.valueOf yields true only for the text "true", ignoring
                                // case; any other reply shows nothing and stays on this screen.
                                if (Boolean.valueOf(model.getData().toString())) {
                                    ToastUtils.showLong("下单成功");
                                    Navigation.of(MallProductOrderActivity.this)
                                            .extras(OrderBean.class.getSimpleName(), orderBean)
                                            .activity(GoodsOrderDetailActivity.class)
                                            .navigation();
                                }
                                break;
                        }
                    }
                });
    }

    private void wechatPay(Object data, OrderBean orderBean) {
        // Writing the untyped data back to JSON and parsing it as WechatInfo turns whatever object
        // Gson produced for it into the typed bean.
        WechatInfo wechatInfo = GsonUtils.fromJson(GsonUtils.toJson(data), WechatInfo.class);
        WechatPayInfo wechatPayInfo = new WechatPayInfo(wechatInfo);
        RxPay rxPay = new RxPay(this);
        // RxPay takes the WeChat request as a JSON string built from WechatPayInfo.
        rxPay.requestWXpay(GsonUtils.toJson(wechatPayInfo))
                .subscribe(success -> {
                            Navigation.of(MallProductOrderActivity.this)
                                    .extras(OrderBean.class.getSimpleName(), orderBean)
                                    .activity(GoodsOrderDetailActivity.class)
                                    .navigation();
                        },
                        throwable -> {
                            // A failed payment still opens the order detail after the toast, the
                            // same page as a success.
                            ToastUtils.showLong("支付异常");
                            Navigation.of(MallProductOrderActivity.this)
                                    .extras(OrderBean.class.getSimpleName(), orderBean)
                                    .activity(GoodsOrderDetailActivity.class)
                                    .navigation();
                        });
    }

    private void aliPay(String data, OrderBean orderBean) {
        RxPay mRxPay = new RxPay(this);
        // The Alipay order string from the pay reply goes to the SDK unchanged.
        mRxPay.requestAlipay(data).subscribe(success -> {
                    Navigation.of(MallProductOrderActivity.this)
                            .extras(OrderBean.class.getSimpleName(), orderBean)
                            .activity(GoodsOrderDetailActivity.class)
                            .navigation();
                },
                throwable -> {
                    ToastUtils.showLong("支付异常");
                    Navigation.of(MallProductOrderActivity.this)
                            .extras(OrderBean.class.getSimpleName(), orderBean)
                            .activity(GoodsOrderDetailActivity.class)
                            .navigation();
                });
    }

    private void order() {
        // Sends product id, address id and count; a successful reply carries the new OrderBean,
        // which payForGoodsOrder then pays for, and a failed one only shows its message.
        doHttp(MallServices.class)
                .goodsOrder(productDetailBean.getId(), addressBean.getId(), count)
                .compose(RxTransformer.transformer())
                .subscribe(model -> {
                    if (model.isSuccess()) {
                        payForGoodsOrder(model.getData());
                    } else {
                        ToastUtils.showLong(model.getMsg());
                    }
                });
    }

    private boolean check() {
        if (addressBean == null) {
            ToastUtils.showLong("请选择地址");
            return false;
        }
        return true;
    }
}
