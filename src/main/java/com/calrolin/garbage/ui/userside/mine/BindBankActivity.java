/*
 * Collects bank card details and submits them as a withdrawal channel of type 2. An optional "id"
 * extra chooses the call: without it, the map goes to addDrawChannel; with it, the same map plus
 * "chid" goes to updDrawChannel. Confirm runs check first, so nothing is sent until card number,
 * owner, bank name and reserved phone all have content. On a successful response a toast is shown
 * and the screen closes; otherwise it stays open.
 */
package com.calrolin.garbage.ui.userside.mine;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calrolin.garbage.R;
import com.calrolin.garbage.api.AccountServices;
import com.calrolin.garbage.rx.RxTransformer;
import com.calrolin.garbage.ui.base.BaseActivity;
import com.calrolin.garbage.utils.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.noober.background.view.BLButton;

import java.util.HashMap;
import java.util.Map;

public class BindBankActivity extends BaseActivity {


    @BindView(R.id.cardOwner)
    EditText cardOwner;
    @BindView(R.id.cardNum)
    EditText cardNum;
    @BindView(R.id.bankName)
    EditText bankName;
    @BindView(R.id.concatMobile)
    EditText concatMobile;
    @BindView(R.id.auth)
    EditText auth;
    @BindView(R.id.tv_get_auth)
    TextView tvGetAuth;
    @BindView(R.id.confirm)
    BLButton confirm;
    /**
     * Channel ID from the launching intent; null or empty means a new channel is added.
     */
    String id;


    @Override
    protected void initializationData(Intent intent) {
        super.initializationData(intent);
        id = intent.getStringExtra("id");
    }

    @Override
    protected void init() {
        setTitle("银行卡认证");
    }


    @Override
    protected int provideRootLayout() {
        return R.layout.activity_bind_bank;
    }

    @OnClick({R.id.tv_get_auth, R.id.confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_get_auth:

                break;
            case R.id.confirm:
                if (check()) {
                    addChannel();
                }
                break;
        }
    }

    /**
     * Fields are checked in this order and only the first empty one is reported, so a form with
     * every field empty shows only the card number prompt.
     */
    private boolean check() {
        if (!StringUtils.hasContent(cardNum)) {
            ToastUtils.showLong("请输入本人银行卡号");
            return false;
        }
        if (!StringUtils.hasContent(cardOwner)) {
            ToastUtils.showLong("请输入真实姓名");
            return false;
        }
        if (!StringUtils.hasContent(bankName)) {
            ToastUtils.showLong("请输入所属银行");
            return false;
        }
        if (!StringUtils.hasContent(concatMobile)) {
            ToastUtils.showLong("请输入银行预留手机号");
            return false;
        }
        return true;
    }

    private void addChannel() {
        // Each value is read from its field as a string, and channelType is fixed at 2 for both
        // add and update.
        Map<String, Object> map = new HashMap<>();
        map.put("channelType", 2);
        map.put("cardMobile", StringUtils.getString(concatMobile));
        map.put("cardNum", StringUtils.getString(cardNum));
        map.put("cardOwner", StringUtils.getString(cardOwner));
        map.put("bankName", StringUtils.getString(bankName));
        // TextUtils.isEmpty treats null and "" alike, so a missing extra also takes the add path.
        if (TextUtils.isEmpty(id)) {
            doHttp(AccountServices.class).addDrawChannel(map).compose(RxTransformer.transformer()).subscribe(model->{
                // A response that is not a success leaves the screen open with the entered values.
                if (model.isSuccess()){
                    ToastUtils.showLong("绑定成功");
                    finish();
                }
            });
        } else {
            // chid is added only on the update path, naming the channel to change.
            map.put("chid", id);
            doHttp(AccountServices.class).updDrawChannel(map).compose(RxTransformer.transformer()).subscribe(model->{
                if (model.isSuccess()){
                    ToastUtils.showLong("修改成功");
                    finish();
                }
            });
        }
    }

}
