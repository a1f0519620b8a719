/*
 * Bottom sheet for buying a membership level. It shows the level's price and places an order for
 * it with the chosen pay type. The returned payment data then goes to the matching payment SDK
 * call. Either way the sheet is dismissed: on success the given action runs, otherwise a toast is
 * shown. Pay type 1 means WeChat and 2 means Alipay throughout.
 */
package com.calrolin.garbage.widget.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calrolin.garbage.R;
import com.calrolin.garbage.api.CommonOrderServices;
import com.calrolin.garbage.bean.WechatInfo;
import com.calrolin.garbage.bean.WechatPayInfo;
import com.calrolin.garbage.bean.response.LevelListBean;
import com.calrolin.garbage.rx.RxTransformer;
import com.calrolin.garbage.ui.base.BaseBottomSheetDialogFragment;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.cuieney.sdk.rxpay.RxPay;
import com.noober.background.view.BLTextView;

import io.reactivex.functions.Action;

public class ServerMemberUpdateDialog extends BaseBottomSheetDialogFragment {

    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.integral)
    BLTextView integral;
    @BindView(R.id.wechat)
    BLTextView wechat;
    @BindView(R.id.ali)
    BLTextView ali;

    private final LevelListBean current;
    private Action action;

    public ServerMemberUpdateDialog(LevelListBean current, Action action) {
        this.current = current;
        this.action = action;
    }

    @Override
    protected void init() {
        // The points option is hidden. Its click is still bound, but the switch below has no case
        // for it, so it does nothing.
        integral.setVisibility(View.GONE);
        // A price of 30 shows as " 30元"; %s takes whatever getPrice returns.
        price.setText(String.format(" %s元", current.getPrice()));
    }

    @Override
    protected int provideRootLayout() {
        return R.layout.dialog_member_updata;
    }

    @OnClick({R.id.integral, R.id.wechat, R.id.ali})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.wechat:
                buyVip(1);
                break;
            case R.id.ali:
                buyVip(2);
                break;
        }
    }

    private void buyVip(int payType) {
        // A failed order request only shows the error message; no payment is started.
        doHttp(CommonOrderServices.class).buyVip(current.getLevel(), payType)
                .compose(RxTransformer.transformer())
                .subscribe(o -> pay(o.getData(), payType), throwable -> ToastUtils.showLong(throwable.getMessage()));
    }

    private void pay(Object data, int payType) {
        // Any pay type other than 1 takes the Alipay path.
        if (payType==1)
            wechatPay(data);
        else
            aliPay(data);

    }

    private void aliPay(Object data) {
        // The order data's toString() is passed as the Alipay order string.
        new RxPay(requireActivity()).requestAlipay(data.toString())
                .subscribe(r -> {
                    // Dismisses before checking the result, so the sheet closes whether payment
                    // succeeded or was refused; only the error path leaves it open.
                    dismiss();
                    if (r) {
                        action.run();
                    } else
                        ToastUtils.showLong("支付失败");
                }, e -> {
                    ToastUtils.showLong("支付异常");
                });
    }

    private void wechatPay(Object data) {
        // Round-trips through JSON to turn the untyped response data into WechatInfo, then wraps
        // it in WechatPayInfo, whose JSON is sent with the WeChat request.
        WechatInfo wechatInfo = GsonUtils.fromJson(GsonUtils.toJson(data), WechatInfo.class);
        WechatPayInfo wechatPayInfo = new WechatPayInfo(wechatInfo);
        new RxPay(requireActivity()).requestWXpay(GsonUtils.toJson(wechatPayInfo))
                .subscribe(r -> {
                    dismiss();
                    if (r) {
                        action.run();
                    } else
                        ToastUtils.showLong("支付失败");
                }, e -> {
                    ToastUtils.showLong("支付异常");
                });
    }
}
