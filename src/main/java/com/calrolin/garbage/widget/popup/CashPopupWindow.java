/*
 * The constructor builds the sheet, registers the dialog callbacks and starts the first channel
 * load. The `channel` field, set only by `loadChannels`, drives three things: the channel row's
 * text, what a tap on that row opens, and whether `draw` may submit. After an edit, the channel
 * list is reloaded in one of two ways: through the fragment callbacks when a `CashAliDialog`
 * closes, or through `onResume` when a bank card screen returns. `dismiss` undoes the setup by
 * cancelling the SMS countdown and unregistering the callbacks. The ON_RESUME and ON_DESTROY
 * handlers run only while the window is registered as an observer of the activity's lifecycle.
 */
package com.calrolin.garbage.widget.popup;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.calrolin.garbage.R;
import com.calrolin.garbage.api.AccountServices;
import com.calrolin.garbage.bean.response.CashChannelBean;
import com.calrolin.garbage.http.RetrofitUtils;
import com.calrolin.garbage.navigation.Navigation;
import com.calrolin.garbage.rx.RxTransformer;
import com.calrolin.garbage.ui.userside.mine.BindBankActivity;
import com.calrolin.garbage.utils.CountDownTimerUtils;
import com.calrolin.garbage.utils.StringUtils;
import com.calrolin.garbage.utils.UIUtils;
import com.calrolin.garbage.utils.UserHelper;
import com.calrolin.garbage.widget.BottomSelectorsPopupWindow;
import com.calrolin.garbage.widget.dialog.CashAliDialog;
import com.blankj.utilcode.util.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Withdrawal sheet: the amount (checked against the balance), the channel the money goes to
 * (Alipay first, else a bank card), and an SMS code. Without a channel, tapping the channel row
 * offers an Alipay account (CashAliDialog) or a bank card (BindBankActivity); a bound channel is
 * edited there. The list is reloaded when that dialog or screen closes. It follows the activity's
 * lifecycle and closes with it.
 */
public class CashPopupWindow extends PopupWindow implements LifecycleObserver {

    /**
     * The constructor casts the passed `Activity` to `FragmentActivity`, so any other activity
     * fails with a `ClassCastException`.
     */
    private final FragmentActivity activity;
    private final EditText etAmount;
    private final TextView tvChannel;
    private final EditText etCode;
    private final TextView tvGetCode;
    /**
     * Null means no channel is bound, or no load has succeeded yet. In that state the channel row
     * offers the two kinds of account, and `draw` refuses to submit.
     */
    private CashChannelBean channel;
    /**
     * A new timer is made on each successful SMS send; `dismiss` cancels the latest one so it
     * stops writing into the closed sheet.
     */
    private CountDownTimerUtils countDownTimer;
    /**
     * Kept in a field so that the picker's cancel handler, `editAli` and `editBank` can all close
     * it.
     */
    private BottomSelectorsPopupWindow channelTypes;

    /**
     * Reloads the channels once a CashAliDialog opened from here has closed.
     */
    private final FragmentManager.FragmentLifecycleCallbacks aliDialogCallbacks = new FragmentManager.FragmentLifecycleCallbacks() {
        @Override
        public void onFragmentDestroyed(@NonNull FragmentManager fm, @NonNull Fragment f) {
            // Registered non-recursively, so only fragments of the activity's own manager are
            // seen; that is where `editAli` shows the dialog.
            if (f instanceof CashAliDialog) {
                loadChannels();
            }
        }
    };

    public CashPopupWindow(Activity activity, Double amount) {
        super(activity);
        this.activity = (FragmentActivity) activity;
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setFocusable(true);
        setOutsideTouchable(false);
        setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
        setAnimationStyle(R.style.bottom_pop);
        View view = LayoutInflater.from(activity).inflate(R.layout.popup_cash, null);
        etAmount = view.findViewById(R.id.et_amount);
        tvChannel = view.findViewById(R.id.tv_channel);
        etCode = view.findViewById(R.id.et_code);
        tvGetCode = view.findViewById(R.id.tv_get_code);
        TextView tvBalance = view.findViewById(R.id.tv_balance);
        etAmount.setText(StringUtils.double2Str(amount));
        // The balance is shown once, at construction; `draw` checks against `balance()` again at
        // the time of the tap.
        tvBalance.setText(String.format("可提现余额：%s元", StringUtils.double2Str(balance())));
        tvChannel.setOnClickListener(v -> addChannel());
        tvGetCode.setOnClickListener(v -> sendSmsCode());
        view.findViewById(R.id.cancel).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.confirm).setOnClickListener(v -> draw());
        setContentView(view);
        // Unregistered in `dismiss`, or in `onDestroy` when the sheet is no longer showing.
        this.activity.getSupportFragmentManager().registerFragmentLifecycleCallbacks(aliDialogCallbacks, false);
        loadChannels();
    }

    private double balance() {
        // Without account info the balance is 0, so `draw` rejects every positive amount.
        return UserHelper.getAccountInfo() == null ? 0 : UserHelper.getAccountInfo().getBalance();
    }

    /**
     * Takes the first Alipay channel (type 1), or the first channel of any type.
     */
    private void loadChannels() {
        RetrofitUtils.create(AccountServices.class).drawChannelList()
                .compose(RxTransformer.transformerUnProgress())
                .subscribe(model -> {
                    List<CashChannelBean> list = model.getData();
                    // Reset before the loop, so an empty list leaves no channel and the row falls
                    // back to the add text.
                    channel = null;
                    for (CashChannelBean bean : list) {
                        // Example: for the list [bank card, Alipay A, Alipay B], the bank card is
                        // taken first because `channel` is null. Alipay A then replaces it. Alipay
                        // B does not, since the current channel is already type 1.
                        if (channel == null || (channel.getChannelType() != 1 && bean.getChannelType() == 1)) {
                            channel = bean;
                        }
                    }
                    if (channel == null) {
                        tvChannel.setText("添加提现账户");
                    } else if (channel.getChannelType() == 1) {
                        tvChannel.setText(String.format("支付宝：%s", channel.getAliPay()));
                    } else {
                        tvChannel.setText(String.format("%s：%s", channel.getBankName(), channel.getCardNum()));
                    }
                }, throwable -> tvChannel.setText("添加提现账户"));
    }

    /**
     * Without a channel an Alipay account or a bank card is added; a bound channel is edited in
     * place.
     */
    private void addChannel() {
        if (channel == null) {
            // The cancel handler reads `channelTypes`, which is assigned here before any tap can
            // reach it.
            channelTypes = new BottomSelectorsPopupWindow(activity, new String[]{"支付宝", "银行卡"}, "取消",
                    new View.OnClickListener[]{v -> editAli(null), v -> editBank(null)}, v -> channelTypes.dismiss()) {
                @Override
                public void dismiss() {
                    super.dismiss();
                    // The withdrawal sheet below is still open: keep its shadow.
                    if (CashPopupWindow.this.isShowing()) UIUtils.popupWindowShowShadow(activity);
                }
            };
            // The picker is anchored to the activity's content layout and shown on top of this
            // sheet.
            channelTypes.showAtLocation((View) activity.findViewById(R.id.layout_content), Gravity.BOTTOM, 0, 0);
        } else if (channel.getChannelType() == 1) {
            editAli(channel.getId());
        } else {
            editBank(channel.getId());
        }
    }

    private void editAli(String id) {
        if (channelTypes != null) channelTypes.dismiss();
        // When this dialog is destroyed, `aliDialogCallbacks` reloads the channels.
        new CashAliDialog(id).show(activity.getSupportFragmentManager(), "");
    }

    private void editBank(String id) {
        if (channelTypes != null) channelTypes.dismiss();
        // No callback covers this screen; the reload happens in `onResume` when the activity comes
        // back to the front.
        Navigation.of(activity).activity(BindBankActivity.class).extras("id", id).navigation();
    }

    /**
     * Back from BindBankActivity: the bank card may have been bound or changed.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        // Only while showing, so resumes after the sheet has closed send no request.
        if (isShowing()) {
            loadChannels();
        }
    }

    private void sendSmsCode() {
        // Without account info the tap does nothing, and the button stays enabled.
        if (UserHelper.getAccountInfo() == null) {
            return;
        }
        // The button is disabled on subscribe so repeated taps cannot send twice. It is enabled
        // again on failure, or when the 60-second countdown finishes.
        RetrofitUtils.create(AccountServices.class)
                .smsCode(UserHelper.getAccountInfo().getUser().getMobile())
                .doOnSubscribe(disposable -> tvGetCode.setEnabled(false))
                .compose(RxTransformer.transformer())
                .subscribe(model -> {
                    ToastUtils.showLong("验证码发送成功，请注意查收");
                    countDownTimer = new CountDownTimerUtils(60 * 1000, 1000)
                            .setOnTickListener(seconds -> tvGetCode.setText(String.format(Locale.CHINA, "%d秒后", seconds)))
                            .setOnFinishListener(() -> {
                                tvGetCode.setText("重新发送");
                                tvGetCode.setEnabled(true);
                            });
                    countDownTimer.start();
                }, throwable -> tvGetCode.setEnabled(true));
    }

    /**
     * The checks run in order: empty amount, unparsable amount, not above zero, above the current
     * balance, no channel, empty code. Only the first failing check shows its toast. Example:
     * "0.5" against a balance of 0.3 stops at the balance check.
     */
    private void draw() {
        if (!StringUtils.hasContent(etAmount)) {
            ToastUtils.showLong("请输入提现金额");
            return;
        }
        double amt;
        try {
            amt = Double.valueOf(StringUtils.getString(etAmount));
        } catch (NumberFormatException e) {
            ToastUtils.showLong("请输入正确的提现金额");
            return;
        }
        if (amt <= 0) {
            ToastUtils.showLong("提现金额需大于0");
            return;
        }
        if (amt > balance()) {
            ToastUtils.showLong("提现金额不能超过可提现余额");
            return;
        }
        if (channel == null) {
            ToastUtils.showLong("请先添加提现账户");
            return;
        }
        if (!StringUtils.hasContent(etCode)) {
            ToastUtils.showLong("请输入验证码");
            return;
        }
        // The request carries the channel id, the parsed amount and the typed code; the sheet
        // closes only when the submission succeeds.
        Map<String, Object> map = new HashMap<>();
        map.put("channelId", channel.getId());
        map.put("amt", amt);
        map.put("code", StringUtils.getString(etCode));
        RetrofitUtils.create(AccountServices.class).draw(map)
                .compose(RxTransformer.transformer())
                .subscribe(model -> {
                    ToastUtils.showLong("提现申请已提交");
                    dismiss();
                });
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // The activity's shadow is applied before the window appears, and removed again in
        // `dismiss`.
        UIUtils.popupWindowShowShadow(activity);
        super.showAtLocation(parent, gravity, x, y);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        UIUtils.popupWindowDismissShadow(activity);
        // Cancelling stops ticks from updating the closed sheet; the timer is null if no code was
        // sent successfully.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // After this, a `CashAliDialog` closing later no longer triggers a channel reload.
        activity.getSupportFragmentManager().unregisterFragmentLifecycleCallbacks(aliDialogCallbacks);
    }

    /**
     * The activity is going away: close without running the dismiss listener, which would reload
     * the account for a screen that no longer exists.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        // The observer is removed so the activity's lifecycle stops calling into this window.
        activity.getLifecycle().removeObserver(this);
        setOnDismissListener(null);
        if (isShowing()) {
            dismiss();
        } else {
            activity.getSupportFragmentManager().unregisterFragmentLifecycleCallbacks(aliDialogCallbacks);
        }
    }
}
