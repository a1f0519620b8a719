/*
 * Shows the user's account, credit limits and membership levels, and runs credit top-ups. onResume
 * reloads the account each time the screen becomes visible. load fills the header and then fetches
 * and sorts the level list. A top-up goes from an amount dialog or a package row to a
 * payment-method popup, then to a server order. That order is handed to the WeChat or Alipay SDK,
 * or is settled from the balance. Every successful path ends by calling getUserInfo again to
 * refresh the figures, so that method is the shared refresh point.
 */
package com.calrolin.garbage.ui.serverside.fragment;

import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calrolin.garbage.R;
import com.calrolin.garbage.adapter.ServerVipListAdapter;
import com.calrolin.garbage.api.CreditServices;
import com.calrolin.garbage.api.UserServices;
import com.calrolin.garbage.bean.WechatInfo;
import com.calrolin.garbage.bean.WechatPayInfo;
import com.calrolin.garbage.bean.response.CreditSuitBean;
import com.calrolin.garbage.bean.response.LevelListBean;
import com.calrolin.garbage.bean.response.SvAccountInfo;
import com.calrolin.garbage.navigation.Navigation;
import com.calrolin.garbage.rx.RxTransformer;
import com.calrolin.garbage.ui.base.BaseActivity;
import com.calrolin.garbage.utils.GlideUtils;
import com.calrolin.garbage.utils.StringUtils;
import com.calrolin.garbage.widget.BottomSelectorsPopupWindow;
import com.calrolin.garbage.widget.PayPopupWindow;
import com.calrolin.garbage.widget.dialog.ServerMemberUpdateDialog;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.cuieney.sdk.rxpay.RxPay;
import com.noober.background.view.BLButton;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ServerMemberCenterActivity extends BaseActivity {

    @BindView(R.id.avatar)
    ImageView avatar;
    @BindView(R.id.nickname)
    TextView nickname;
    @BindView(R.id.current_level)
    TextView currentLevel;
    @BindView(R.id.current_credit)
    TextView currentCredit;
    @BindView(R.id.balance)
    TextView balance;
    @BindView(R.id.credit)
    TextView credit;
    @BindView(R.id.creditMax)
    TextView creditMax;
    @BindView(R.id.vipList)
    RecyclerView vipList;
    @BindView(R.id.confirm)
    BLButton confirm;

    /**
     * Package selector popup; pay and customPay dismiss it when one is showing before opening the
     * payment popup.
     */
    private BottomSelectorsPopupWindow suit;
    /**
     * The payment popup currently showing; its callbacks read this field when clicked, so they
     * always dismiss the latest popup.
     */
    private PayPopupWindow window;

    @Override
    protected int provideRootLayout() {
        return R.layout.activity_member_center_server;
    }

    @Override
    protected void init() {
        setTitle("会员中心");
        // The text menu opens the credit record list.
        setTextMenu("明细", v -> Navigation.of(this)
                .activity(RechargeRecordActivity.class)
                .navigation());
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, so the figures are current after returning from the record screen
        // or a payment SDK.
        getUserInfo();

    }

    private void getUserInfo() {
        doHttp(UserServices.class)
                .svAcctInfo()
                .compose(RxTransformer.transformerUnProgress())
                .subscribe(model -> {
                    // A failed response only shows the server message, and the previous figures
                    // stay on screen.
                    if (model.isSuccess()) {
                        load(model.getData());
                    } else {
                        ToastUtils.showLong(model.getMsg());
                    }
                });
    }

    private void load(SvAccountInfo info) {
        GlideUtils.displayCircleImage(info.getUser().getAvatar(), avatar);

        nickname.setText(info.getUser().getNickname());
        currentCredit.setText("当前可用额度" + StringUtils.double2Str(info.getSvUser().getCredit()));
        currentLevel.setText(info.getCurLvName());
        // The remaining credit is creditMax minus credit, floored at zero. For example, a max of
        // 500 and a credit of 120 show 380, while a max of 500 and a credit of 620 show 0.
        credit.setText(StringUtils.double2Str(info.getSvUser().getCreditMax() - info.getSvUser().getCredit() > 0 ? info.getSvUser().getCreditMax() - info.getSvUser().getCredit() : 0));
        creditMax.setText(StringUtils.double2Str(info.getSvUser().getCreditMax()));
        balance.setText(StringUtils.double2Str(info.getBalance()));

        // The level list is requested only after the account loads, because initVipList needs
        // both.
        doHttp(UserServices.class)
                .levelList()
                .compose(RxTransformer.transformer())
                .subscribe(model -> initVipList(info, model.getData()));

    }

    private ServerVipListAdapter adapter;

    private void initVipList(SvAccountInfo info, List<LevelListBean> list) {
        // Sorts the server list in place by ascending level, so the adapter shows the lowest level
        // first.
        Collections.sort(list, (o1, o2) -> o1.getLevel() - o2.getLevel());
        vipList.setAdapter(adapter = new ServerVipListAdapter(list));
        adapter.setOnItemClickListener((adapter, view, position) -> {
            ToastUtils.showLong("正在开发中");
        });
        // With no selected level the confirm button is hidden, which keeps onViewClicked from
        // passing a null selection to the upgrade dialog.
        if (adapter.getSelect() == null) {
            confirm.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.confirm, R.id.recharge})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.confirm:
                // The upgrade dialog gets getUserInfo as its callback so the screen can refresh
                // after an upgrade.
                new ServerMemberUpdateDialog(adapter.getSelect(), this::getUserInfo).show(getSupportFragmentManager(), "");
                break;
            case R.id.recharge:
                createDialog();
                break;
        }
    }

    private void getCreditSuit() {
        doHttp(CreditServices.class)
                .allSuit()
                .compose(RxTransformer.transformer())
                .subscribe(model -> {
                    createCreditSuitDialog(model.getData());
                });
    }

    private void createCreditSuitDialog(List<CreditSuitBean> data) {
        // Appends a blank bean as a final row for a custom amount. Two packages therefore give
        // three rows, and the last row opens the amount dialog instead of pay. The caller's list
        // is changed.
        data.add(data.size(), new CreditSuitBean());
        List<String> text = new ArrayList<>(data.size());
        List<View.OnClickListener> clickListeners = new ArrayList<>(data.size());
        for (int i = 0; i < data.size(); i++) {
            CreditSuitBean suit = data.get(i);
            if (i != data.size() - 1) {
                text.add("充值" + suit.getCredit() + "额外赠送" + suit.getCreditSysSend() + "额度");
                clickListeners.add(v -> pay(suit));
            } else {
                text.add("充值任意金额");
                clickListeners.add(v -> createDialog());
            }
        }
        String[] textArray = new String[text.size()];
        View.OnClickListener[] listeners = new View.OnClickListener[clickListeners.size()];
        // The trailing listener only closes the popup.
        suit = new BottomSelectorsPopupWindow(this, text.toArray(textArray), "", clickListeners.toArray(listeners), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                suit.dismiss();
            }
        });

        suit.showAtLocation((View) findViewById(R.id.layout_content), Gravity.BOTTOM, 0, 0);
    }

    private void createDialog() {
        final EditText edittext = new EditText(this);
        edittext.setHint("请输入充值金额");
        edittext.setBackground(null);
        edittext.setTextColor(0xFF333333);
        edittext.setTextSize(14);
        // Restricts the keyboard to digits with a decimal point. Input that is empty or still
        // unparseable makes Double.valueOf throw, and the error toast is shown.
        edittext.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        edittext.setPadding(SizeUtils.dp2px(15), SizeUtils.dp2px(15), SizeUtils.dp2px(15), 0);
        new AlertDialog.Builder(this)
                .setTitle("充值金额")
                .setView(edittext)
                .setPositiveButton("确定", (dialog, which) -> {
                    try {
                        customPay(Double.valueOf(edittext.getText().toString()));
                    } catch (NumberFormatException e) {
                        ToastUtils.showLong("输入金额不正确");
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    private void customPay(Double credit) {
        if (suit != null) suit.dismiss();
        // The chosen payment method code is passed on with the typed amount. Either button closes
        // the popup.
        window = new PayPopupWindow(this, value -> {
            rcgCreditByAmt(credit, value);
            window.dismiss();
        }, () -> {
            ToastUtils.showLong("取消支付");
            window.dismiss();
        });
        window.showAtLocation((View) findViewById(R.id.layout_content), Gravity.BOTTOM, 0, 0);
    }

    private void pay(CreditSuitBean suit) {
        if (this.suit != null) this.suit.dismiss();
        window = new PayPopupWindow(this, value -> {
            // Orders the package by its id instead of by an amount.
            rcgCredit(suit.getId(), value);
            window.dismiss();
        }, () -> {
            ToastUtils.showLong("取消支付");
            window.dismiss();
        });
        window.showAtLocation((View) findViewById(R.id.layout_content), Gravity.BOTTOM, 0, 0);
    }

    private void rcgCreditByAmt(Double credit, Integer pat) {
        doHttp(CreditServices.class)
                .rcgCreditOnly(credit, pat)
                .compose(RxTransformer.transformer())
                .subscribe(model -> {
                    // The codes are 1 for WeChat, 2 for Alipay, 3 for points and 4 for balance.
                    // For WeChat the response data is order details, for Alipay it is an order
                    // string, and for balance it is a success flag.
                    switch (pat){
                        case 1://微信
                            wechatPay(model.getData());
                            break;
                        case 2://支付宝
                            aliPay(model.getData().toString());
                            break;
                        case 3://积分 不用管
                            break;
                        case 4://余额
                            // Boolean.valueOf is true only for the text "true" in any case. Any
                            // other data skips the refresh.
                            if (Boolean.valueOf(model.getData().toString())){
                                getUserInfo();
                            }
                            break;
                    }
                });
    }

    /**
     * Same response handling as rcgCreditByAmt; only the request differs.
     */
    private void rcgCredit(long id, int pat) {
        //wx 1  ali 2 积分 3  余额 4
        doHttp(CreditServices.class)
                .rcgCredit(id, pat)
                .compose(RxTransformer.transformer())
                .subscribe(model -> {
                    switch (pat){
                        case 1://微信
                            wechatPay(model.getData());
                            break;
                        case 2://支付宝
                            aliPay(model.getData().toString());
                            break;
                        case 3://积分 不用管
                            break;
                        case 4://余额
                            if (Boolean.valueOf(model.getData().toString())){
                                getUserInfo();
                            }
                            break;
                    }
                });
    }

    private void wechatPay(Object datas) {
        // Converting the untyped response data to JSON and back maps it onto WechatInfo. The
        // result is then wrapped and sent to the SDK again as a JSON string.
        WechatInfo info = GsonUtils.fromJson(GsonUtils.toJson(datas),WechatInfo.class);
        WechatPayInfo payInfo = new WechatPayInfo(info);
        new RxPay(this)
                .requestWXpay(GsonUtils.toJson(payInfo))
                .subscribe(
                        paySuccess -> {
                            // A false result means the user left payment; an error from the SDK
                            // shows a separate toast.
                            if (paySuccess) {
                                getUserInfo();
                            } else {
                                ToastUtils.showLong("取消支付");
                            }
                        }
                        , throwable -> ToastUtils.showLong("支付错误"));
    }

    //支付宝
    private void aliPay(final String info) {
        // The order string from the server is passed to the Alipay SDK unchanged; the outcome is
        // handled as for WeChat.
        new RxPay(this)
                .requestAlipay(info)
                .subscribe(
                        paySuccess -> {
                            if (paySuccess) {
                                getUserInfo();
                            } else {
                                ToastUtils.showLong("取消支付");
                            }
                        }
                        , throwable -> ToastUtils.showLong("支付错误"));
    }
}
