/*
 * Asks for a settled weight and amount for one order, checks that both are filled, parses them and
 * submits them to endGbgOrderBySvr. The confirm button runs check and then confirm, while cancel
 * only closes the dialog. A response emitted by the request runs the optional onSuccess callback
 * and then closes the dialog.
 */
package com.calrolin.garbage.widget.dialog;

import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.calrolin.garbage.R;
import com.calrolin.garbage.api.GarbageServices;
import com.calrolin.garbage.http.RetrofitUtils;
import com.calrolin.garbage.rx.RxTransformer;
import com.calrolin.garbage.utils.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.noober.background.view.BLEditText;

public class GbgSettlementDialog extends BaseDialog {

    @BindView(R.id.weight)
    BLEditText weight;
    @BindView(R.id.money)
    BLEditText money;

    private final long orderId;
    /**
     * May be null; confirm checks it before running it.
     */
    private Runnable onSuccess;

    public GbgSettlementDialog(long orderId, Runnable onSuccess) {
        super();
        this.orderId = orderId;
        this.onSuccess = onSuccess;
    }

    @Override
    public int provideRootLayout() {
        return R.layout.dialog_gbg_settlement;
    }

    @Override
    protected void init() {

    }

    @OnClick({R.id.cancel, R.id.confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cancel:
                dismiss();
                break;
            case R.id.confirm:
                // check only tests for empty text; whether the text is a number is left to the
                // parse in confirm.
                if (check())
                    confirm();
                break;
        }
    }

    private void confirm() {
        try {
            // Double.parseDouble throws on text such as "abc" or "1.2.3". That lands in the catch
            // below, which shows a toast and sends nothing.
            double weightValue = Double.parseDouble(StringUtils.getString(weight));
            double moneyValue = Double.parseDouble(StringUtils.getString(money));
            // Money is passed before weight. With weight "12.5" and money "30", the call is
            // endGbgOrderBySvr(orderId, 30.0, 12.5).
            RetrofitUtils.create(GarbageServices.class)
                    .endGbgOrderBySvr(orderId, moneyValue, weightValue).compose(RxTransformer.transformer())
                    .subscribe(apiModel -> {
                        if (onSuccess != null)
                            onSuccess.run();
                        // The dialog closes only when the request emits a result.
                        dismiss();
                    });
        } catch (Exception e) {
            ToastUtils.showLong("输入异常");
        }
    }

    private boolean check() {
        // Weight is checked first, so when both fields are empty only the weight message appears.
        if (TextUtils.isEmpty(StringUtils.getString(weight))) {
            ToastUtils.showLong("请输入核算后重量");
            return false;
        }
        if (TextUtils.isEmpty(StringUtils.getString(money))) {
            ToastUtils.showLong("请输入核算后金额");
            return false;
        }
        return true;
    }
}
