/*
 * Lets a user pick a service, give an address and phone, place an order and pay for it. Service
 * categories load into tabs, and each category's services fill the list. Address and phone come
 * from the default address or from one picked in the address list. Selection state lives in
 * svsBean, addrBean and payType, which the tab listener, item click listener, radio group and
 * address callbacks update and which check() and order() read. Submitting runs order(), then
 * payment() with the created order, then wechatPay(), aliPay() or the balance result, and each of
 * these can end on SvOrderDetailActivity.
 */
package com.calrolin.garbage.ui.userside.sv;

import android.app.Activity;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calrolin.garbage.R;
import com.calrolin.garbage.adapter.SvServiceAdapter;
import com.calrolin.garbage.api.AddressServices;
import com.calrolin.garbage.api.SvOrderServices;
import com.calrolin.garbage.bean.WechatInfo;
import com.calrolin.garbage.bean.WechatPayInfo;
import com.calrolin.garbage.bean.response.AddressBean;
import com.calrolin.garbage.bean.response.OrderBean;
import com.calrolin.garbage.bean.response.SvsBean;
import com.calrolin.garbage.navigation.Navigation;
import com.calrolin.garbage.rx.RxTransformer;
import com.calrolin.garbage.ui.base.BaseActivity;
import com.calrolin.garbage.ui.common.WebViewActivity;
import com.calrolin.garbage.ui.userside.mine.AddressListActivity;
import com.calrolin.garbage.utils.StringUtils;
import com.calrolin.garbage.widget.ClickSpan;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.cuieney.rxpay_annotation.WX;
import com.cuieney.sdk.rxpay.RxPay;
import com.google.android.material.tabs.TabLayout;

import java.util.List;

/**
 * 代劳服务
 */
@WX(packageName = "com.calrolin.garbage")
public class SvServiceActivity extends BaseActivity {

    @BindView(R.id.rv_behavior)
    RecyclerView rvBehavior;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.tv_label_phone)
    TextView tvLabelPhone;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_label_address)
    TextView tvLabelAddress;
    @BindView(R.id.et_address)
    TextView etAddress;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.suggestPrice)
    TextView suggestPrice;
    @BindView(R.id.tv_order)
    TextView tvOrder;
    @BindView(R.id.rb_ali)
    RadioButton rbAli;
    @BindView(R.id.rb_wechat)
    RadioButton rbWechat;
    @BindView(R.id.rb_balance)
    RadioButton rbBalance;
    @BindView(R.id.rg_pay)
    RadioGroup rgPay;
    @BindView(R.id.agreement)
    TextView agreement;

    /**
     * Address sent with the order, set by the default-address load or by the picker result; it
     * stays null until one of them arrives, and check() rejects that case.
     */
    private AddressBean addrBean;
    private SvServiceAdapter serviceAdapter;
    /**
     * Service currently chosen in the list; its suggested price is shown and sent as the order
     * price, and its id identifies the service.
     */
    private SvsBean svsBean;
    // 1: wechat, 2: alipay, 4: balance
    private int payType = 2;

    @Override
    protected void init() {
        setTitle("代劳服务",false);
        // Kept in serviceAdapter so the tab listener and item clicks can replace its data and mark
        // the selection.
        rvBehavior.setAdapter(serviceAdapter = new SvServiceAdapter());
        // Any other checked id leaves payType unchanged, so it keeps its starting value of 2 until
        // one of the three buttons is checked.
        rgPay.setOnCheckedChangeListener((radioGroup, checkedId) -> {
            switch (checkedId) {
                case R.id.rb_wechat:
                    payType = 1;
                    break;
                case R.id.rb_ali:
                    payType = 2;
                    break;
                case R.id.rb_balance:
                    payType = 4;
                    break;
            }
        });
        // Builds the agreement notice with a clickable tail that opens the agreement page;
        // LinkMovementMethod is what lets the ClickSpan receive taps inside the TextView.
        SpannableStringBuilder stringBuilder=new SpannableStringBuilder("提交订单表示您已阅读，并同意");
        stringBuilder.append("代劳服务协议",new ClickSpan(0xFF14B5EB,()->{
            WebViewActivity.start(this,"http://agreement.example/agree/serveAgreement.html");
        }),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        agreement.setText(stringBuilder);
        agreement.setMovementMethod(LinkMovementMethod.getInstance());

        getSvs();
        // Stores the tapped item, marks it in the adapter and shows its suggested price; only
        // position is read, which lets the tab listener call this with a null adapter and view.
        serviceAdapter.setOnItemClickListener((adapter, view, position) -> {
            svsBean = serviceAdapter.getItem(position);
            serviceAdapter.select(svsBean);
            if (svsBean != null) {
                suggestPrice.setText(String.valueOf(svsBean.getSuggestPrice()));
            }
        });
        getDefaultAddr();
    }

    /**
     * 获取默认地址
     */
    private void getDefaultAddr() {
        // Fills the form from the user's default address: the address text, addrBean, and the
        // contact mobile as the phone number.
        doHttp(AddressServices.class)
                .defaultAddr()
                .compose(RxTransformer.transformer(false))
                .subscribe(addressBeanApiModel -> {
                    AddressBean addressBean = addressBeanApiModel.getData();
                    etAddress.setText(addressBean.getAddress());
                    addrBean = addressBean;
                    etPhone.setText(addressBean.getConcatMobile());
                });
    }

    /**
     * 获取服务类型
     */
    private void getSvs() {
        // On success the categories become tabs; otherwise the server message is shown as a toast.
        doHttp(SvOrderServices.class)
                .svs(1)
                .compose(RxTransformer.transformer())
                .subscribe(listApiModel -> {
                    if (listApiModel.isSuccess()) {
                        loadPage(listApiModel.getData());
                    } else {
                        ToastUtils.showLong(listApiModel.getMsg());
                    }
                });
    }

    /**
     * 加载
     */
    private void loadPage(List<SvsBean> list) {
        // Clearing listeners and tabs first means a repeated load neither stacks listeners nor
        // duplicates tabs.
        tabLayout.clearOnTabSelectedListeners();
        tabLayout.removeAllTabs();
        // Attached before any tab is added because TabLayout selects the first tab added to an
        // empty layout, which fires onTabSelected and fills the list for that category.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tag is the category bean set in the loop below; its children are the
                // services to list.
                Object tag = tab.getTag();
                if (tag != null && tag instanceof SvsBean) {
                    SvsBean bean = (SvsBean) tag;
                    List<SvsBean> list = bean.getChildren();
                    serviceAdapter.setNewData(list);
                    // A tab without services leaves none selected.
                    svsBean = null;
                    if (list != null && !list.isEmpty()) {
                        // Reuses the item click handler to preselect the first service, e.g. a
                        // category with three children selects child 0 and shows its suggested
                        // price.
                        serviceAdapter.getOnItemClickListener().onItemClick(null, null, 0);
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // One tab per category in list order, labelled with typeName and tagged with the bean so
        // onTabSelected can read its children.
        for (SvsBean typeBean : list) {
            tabLayout.addTab(tabLayout.newTab().setText(typeBean.getTypeName()).setTag(typeBean));
        }
    }

    @OnClick({R.id.et_address, R.id.tv_order})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.et_address:
                // Opens the address list with request code 769, the same code onActivityResult
                // matches to take the chosen address.
                Navigation.of(this)
                        .activity(AddressListActivity.class)
                        .navigation(769);
                break;
            case R.id.tv_order:
                // The order is sent only once check() passes, so order() can use svsBean and
                // addrBean without null checks.
                if (check()) {
                    order();
                }
                break;
        }
    }

    /**
     * 校验数据
     */
    private boolean check() {
        // A service must be selected: the tab may have none, or the list may not have loaded.
        if (svsBean == null) {
            ToastUtils.showLong("请选择服务");
            return false;
        }
        // Checks run in order, service then address then phone, and stop at the first failure with
        // its own toast.
        if (addrBean == null) {
            ToastUtils.showLong("请输入正确的地址");
            return false;
        }
        // The phone is read from the field at submit time, so a user edit replaces the mobile
        // filled in from the address.
        if (!StringUtils.isMobile(StringUtils.getString(etPhone))) {
            ToastUtils.showLong("请输入正确的联系方式");
            return false;
        }
        return true;
    }

    /**
     * 回调地址
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request 769 that carries data is used; backing out of the
        // picker keeps the previous address.
        if (requestCode == 769 && resultCode == Activity.RESULT_OK && data != null) {
            // The picker returns the address under the key given by AddressBean's simple class
            // name.
            AddressBean addressBean = data.getParcelableExtra(AddressBean.class.getSimpleName());
            etAddress.setText(addressBean.getAddress());
            addrBean = addressBean;
            etPhone.setText(addressBean.getConcatMobile());
        }
    }

    /**
     * 下单
     */
    private void order() {
        // Sends remark, suggested price as text, service id, address id, phone and the address
        // contact name; the created order in the response data goes on to payment().
        doHttp(SvOrderServices.class)
                .order(StringUtils.getString(etRemark), String.valueOf(svsBean.getSuggestPrice()), svsBean.getId(),
                        addrBean.getId(), StringUtils.getString(etPhone), addrBean.getConcatUser(), 1, null, null)
                .compose(RxTransformer.transformer())
                .subscribe(apiModel -> payment(apiModel.getData()));
    }

    /**
     * 支付
     */
    private void payment(OrderBean bean) {
        // Asks the server to prepare payment of the created order with the selected payType.
        doHttp(SvOrderServices.class)
                .orderPrepay(bean.getId(), payType)
                .compose(RxTransformer.transformer())
                .subscribe(model -> {
                    // The response data is handled per type: a WeChat parameter object for 1, an
                    // Alipay order string for 2, and a true or false value for 4.
                    switch (payType) {
                        case 1:
                            wechatPay(model.getData(), bean);
                            break;
                        case 2:
                            aliPay(model.getData().toString(), bean);
                            break;
                        case 4:
                            // Boolean.valueOf is true only for the text "true" in any letter case,
                            // so for example "false" leaves the user on this screen with no
                            // message.
                            if (Boolean.valueOf(model.getData().toString())) {
                                Navigation.of(this)
                                        .activity(SvOrderDetailActivity.class)
                                        .extras(OrderBean.class.getSimpleName(), bean)
                                        .navigation();
                            }
                            break;
                    }
                });
    }

    /**
     * 微信支付
     */
    private void wechatPay(Object data, OrderBean orderBean) {
        // Turns the untyped response data into WechatInfo by a JSON round trip, then wraps it in
        // WechatPayInfo, whose JSON is the request handed to RxPay.
        WechatInfo bean = GsonUtils.fromJson(GsonUtils.toJson(data), WechatInfo.class);
        WechatPayInfo payInfo = new WechatPayInfo(bean);

        new RxPay(this)
                .requestWXpay(GsonUtils.toJson(payInfo))
                .subscribe(aBoolean -> {
                    // Success and failure both open the order detail page; only the toast text
                    // differs.
                    ToastUtils.showLong("付款" + (aBoolean ? "成功" : "失败"));
                    Navigation.of(this)
                            .activity(SvOrderDetailActivity.class)
                            .extras(OrderBean.class.getSimpleName(), orderBean)
                            .navigation();
                }, throwable -> {
                    ToastUtils.showLong("error pay");
                    // An error also leads to the order detail page, with a generic toast.
                    Navigation.of(this)
                            .activity(SvOrderDetailActivity.class)
                            .extras(OrderBean.class.getSimpleName(), orderBean)
                            .navigation();
                });
    }

    /**
     * 支付宝支付
     */
    private void aliPay(String data, OrderBean orderBean) {
        // The prepay data's string form is passed as the Alipay order string.
        new RxPay(this)
                .requestAlipay(data)
                .subscribe(aBoolean -> {
                    ToastUtils.showLong("付款" + (aBoolean ? "成功" : "失败"));
                    // As with WeChat, success, failure and error all end on the order detail page.
                    Navigation.of(this)
                            .activity(SvOrderDetailActivity.class)
                            .extras(OrderBean.class.getSimpleName(), orderBean)
                            .navigation();
                }, throwable -> {
                    ToastUtils.showLong("error pay");
                    Navigation.of(this)
                            .activity(SvOrderDetailActivity.class)
                            .extras(OrderBean.class.getSimpleName(), orderBean)
                            .navigation();
                });
    }

    @Override
    protected int provideRootLayout() {
        // Layout resource that BaseActivity uses for this screen.
        return R.layout.activity_sv_service;
    }

}
