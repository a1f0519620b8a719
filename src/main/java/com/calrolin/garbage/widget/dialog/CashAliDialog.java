/*
 * Dialog for entering a payout account and a real name, which it sends either as a new withdrawal
 * channel or as an update to an existing one. Confirm checks both fields in order and stops at the
 * first empty one with a toast. Otherwise it builds one map and calls addDrawChannel, or
 * updDrawChannel with the extra key chid, depending on whether id was passed in. The dialog closes
 * only when the response reports success. Cancel simply dismisses.
 */
package com.calrolin.garbage.widget.dialog;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.calrolin.garbage.R;
import com.calrolin.garbage.api.AccountServices;
import com.calrolin.garbage.http.RetrofitUtils;
import com.calrolin.garbage.rx.RxTransformer;
import com.calrolin.garbage.utils.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.noober.background.view.BLEditText;

import java.util.HashMap;
import java.util.Map;

public class CashAliDialog extends BaseDialog {
    @BindView(R.id.aliPay)
    BLEditText aliPay;
    @BindView(R.id.cardOwner)
    BLEditText cardOwner;

    /**
     * Null adds a new channel; otherwise the existing one is updated using this id. It is kept in
     * the arguments, which a dialog restored by the framework (after a rotation) gets back.
     */
    private String id;

    /**
     * Left empty so the framework can recreate the fragment. id then comes from the saved
     * arguments, or stays null for add mode.
     */
    public CashAliDialog() {
    }

    /**
     * A null id is stored as well, and reads back as null, so this still means add mode.
     */
    public CashAliDialog(String id) {
        Bundle arguments = new Bundle();
        arguments.putString("id", id);
        setArguments(arguments);
    }

    @Override
    public void initArguments(@Nullable Bundle arguments) {
        // Called from onViewCreated before init, so id is set before any click can reach
        // addChannel.
        if (arguments != null) id = arguments.getString("id");
    }

    @Override
    protected void init() {
    }

    @Override
    public int provideRootLayout() {
        return R.layout.dialog_cash_ali;
    }

    @OnClick({R.id.cancel, R.id.confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cancel:
                dismiss();
                break;
            case R.id.confirm:
                addChannel();
                break;
        }
    }

    private void addChannel() {
        if (!StringUtils.hasContent(aliPay)) {
            ToastUtils.showLong("请输入有效支付宝账号");
            return;
        }
        if (!StringUtils.hasContent(cardOwner)) {
            ToastUtils.showLong("请输入真实姓名");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("aliPay", StringUtils.getString(aliPay));
        map.put("cardOwner", StringUtils.getString(cardOwner));
        // Same fixed value in both the add and update requests.
        map.put("channelType", 1);
        if (id == null) {
            RetrofitUtils.create(AccountServices.class).addDrawChannel(map)
                    .compose(RxTransformer.transformer())
                    .subscribe(model -> {
                        // On failure nothing is shown here and the dialog stays open with the
                        // entered text.
                        if (model.isSuccess()) {
                            ToastUtils.showLong("绑定成功");
                            dismiss();
                        }
                    });
        } else {
            map.put("chid", id);
            RetrofitUtils.create(AccountServices.class).updDrawChannel(map)
                    .compose(RxTransformer.transformer())
                    .subscribe(model -> {
                        if (model.isSuccess()) {
                            ToastUtils.showLong("修改成功");
                            dismiss();
                        }
                    });
        }

    }
}
