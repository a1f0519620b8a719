/*
 * Bottom sheet for upgrading to the membership level held in current, either by spending points or
 * by paying through one of two payment routes. Paying first calls buyVip on the server with the
 * level and a pay type, then hands the returned data to RxPay. Spending points calls exchangeVip
 * directly. In both paths the sheet is dismissed when a result arrives, and action runs only on
 * success.
 */
package com.calrolin.garbage.widget.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calrolin.garbage.R;
import com.calrolin.garbage.api.CommonOrderServices;
import com.calrolin.garbage.api.UserServices;
import com.calrolin.garbage.bean.WechatInfo;
import com.calrolin.garbage.bean.WechatPayInfo;
import com.calrolin.garbage.bean.response.VipListBean;
import com.calrolin.garbage.rx.RxTransformer;
import com.calrolin.garbage.ui.base.BaseBottomSheetDialogFragment;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.cuieney.sdk.rxpay.RxPay;
import com.noober.background.view.BLTextView;

import io.reactivex.functions.Action;

public class MemberUpdateDialog extends BaseBottomSheetDialogFragment {

    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.integral)
    BLTextView integral;
    @BindView(R.id.wechat)
    BLTextView wechat;
    @BindView(R.id.ali)
    BLTextView ali;

    private final VipListBean current;
    /**
     * Runs after a successful exchange or payment. It must be non-null, because each success path
     * calls it without a check.
     */
    private Action action;

    public MemberUpdateDialog(VipListBean current, Action action) {
        this.current = current;
        this.action = action;
    }

    @Override
    protected int provideRootLayout() {
        return R.layout.dialog_member_updata;
    }

    @Override
    protected void init() {
        // With an integral of 100 and a price of 9.9, the label reads "100积分/9.9元".
        price.setText(String.format("%s积分/%s元", current.getIntegral(), current.getPrice()));
    }

    @OnClick({R.id.integral, R.id.wechat, R.id.ali})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.integral:
                exchangeVip();
                break;
            case R.id.wechat:
                // The pay type (1 here, 2 for the ali button) is sent to buyVip and later picks
                // the payment route in pay.
                buyVip(1);
                break;
            case R.id.ali:
                buyVip(2);
                break;
        }
    }

    private void exchangeVip() {
        doHttp(UserServices.class).exchangeVip(current.getLevel())
                .compose(RxTransformer.transformer())
                .subscribe(apiModel -> {
                    // getData() is read as a boolean: action runs only when it is true, but the
                    // server message is shown and the sheet closes either way.
                    if (apiModel.getData())
                        action.run();
                    ToastUtils.showLong(apiModel.getMsg());
                    dismiss();
                });
    }

    private void buyVip(int payType) {
        doHttp(CommonOrderServices.class)
                .buyVip(current.getLevel(), payType)
                .compose(RxTransformer.transformer())
                .subscribe(apiModel -> pay(apiModel.getData(), payType)
                        , throwable -> ToastUtils.showLong(throwable.getMessage()));
    }

    private void pay(Object data, int payType) {
        // Any payType other than 1 takes the ali route.
        if (payType == 1)
            wechatPay(data);
        else
            aliPay(data);
    }

    //支付宝支付
    private void aliPay(Object data) {
        // The order data is passed in its toString() form; the emitted Boolean says whether
        // payment succeeded.
        new RxPay(requireActivity()).requestAlipay(data.toString())
                .subscribe(aBoolean -> {
                    // The sheet is dismissed before action runs, on both success and failure. An
                    // error signal only shows a toast and leaves the sheet open.
                    dismiss();
                    if (aBoolean)
                        action.run();
                    else ToastUtils.showLong("支付失败");
                }, throwable -> ToastUtils.showLong("支付异常"));
    }


    //微信支付
    private void wechatPay(Object data) {
        // data arrives untyped, so it is serialised to JSON and parsed back to map its fields onto
        // WechatInfo.
        WechatInfo wechatInfo = GsonUtils.fromJson(GsonUtils.toJson(data), WechatInfo.class);
        WechatPayInfo payInfo = new WechatPayInfo(wechatInfo);
        // WechatPayInfo is built from wechatInfo and sent to RxPay as a JSON string.
        new RxPay(requireActivity()).requestWXpay(GsonUtils.toJson(payInfo))
                .subscribe(aBoolean -> {
                    dismiss();
                    if (aBoolean)
                        action.run();
                    else ToastUtils.showLong("支付失败");
                }, throwable -> ToastUtils.showLong("支付异常"));
    }
}
