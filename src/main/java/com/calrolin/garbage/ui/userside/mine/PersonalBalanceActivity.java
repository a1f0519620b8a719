/*
 * Shows the user's balance and lets them enter a cash-out amount that is clamped to it. Each
 * onResume fetches the account. The cached account, if any, is drawn as soon as the request
 * starts, and the fetched one is drawn again on success. initPage clears the amount, shows the
 * balance and replaces the text watcher that does the clamping. The cash-out button validates the
 * amount and opens a popup; dismissing the popup fetches the account again and redraws through
 * initPage.
 */
package com.calrolin.garbage.ui.userside.mine;

import android.text.Editable;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calrolin.garbage.R;
import com.calrolin.garbage.api.UserServices;
import com.calrolin.garbage.navigation.Navigation;
import com.calrolin.garbage.rx.RxTransformer;
import com.calrolin.garbage.ui.base.BaseActivity;
import com.calrolin.garbage.utils.StringUtils;
import com.calrolin.garbage.utils.UserHelper;
import com.calrolin.garbage.widget.popup.CashPopupWindow;
import com.blankj.utilcode.util.ToastUtils;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.noober.background.view.BLTextView;

import io.reactivex.disposables.Disposable;

public class PersonalBalanceActivity extends BaseActivity {

    @BindView(R.id.balance)
    TextView balance;
    @BindView(R.id.all_cash_out)
    TextView allCashOut;
    @BindView(R.id.et_amount)
    EditText etAmount;
    @BindView(R.id.cash_out)
    BLTextView cashOut;
    /** The clamp of the last initPage; an earlier one would clamp to an earlier balance. */
    private Disposable clamp;

    @Override
    protected int provideRootLayout() {
        return R.layout.activity_personal_balance;
    }

    @Override
    protected void init() {
        setTitle("我的环保金");
    }

    private void getUserInfo() {
        doHttp(UserServices.class).acctInfo()
                .compose(RxTransformer.transformerUnProgress())
                .doOnSubscribe(disposable -> {
                    // Draws the cached account right away so the screen is filled while the
                    // request runs; initPage runs a second time when the response arrives.
                    if (UserHelper.getAccountInfo() != null) {
                        initPage();
                    }
                })
                .subscribe(model -> {
                    if (model.isSuccess()) {
                        UserHelper.setAccountInfo(model.getData());
                        initPage();
                    } else {
                        ToastUtils.showLong(model.getMsg());
                    }
                });
    }


    @Override
    protected void onResume() {
        super.onResume();
        getUserInfo();
    }

    private void initPage() {
        // Clearing first discards an amount typed against a balance that may have changed.
        etAmount.setText("");
        String balanceText = StringUtils.double2Str(UserHelper.getAccountInfo()
                .getBalance());
        // The limit is parsed from the displayed text, so the clamp compares against exactly what
        // the user sees.
        double maxBalance = Double.valueOf(balanceText);
        // Set again on each initPage; the menu opens the cash record screen.
        setTextMenu("明细", v -> Navigation.of(this)
                .activity(CashRecordActivity.class)
                .navigation());
        balance.setText(balanceText);

        // clamp the entered amount to the available balance
        if (clamp != null) clamp.dispose();
        clamp = RxTextView.afterTextChangeEvents(etAmount)
                .subscribe(event -> {

                    Editable editable = event.editable();

                    if (editable != null) {
                        try {
                            // Example: with balanceText "12.50", typing "20" replaces the field
                            // with "12.50" and puts the cursor at the end, position 5. That
                            // replacement fires another event, but 12.5 is not above the limit, so
                            // it stops there. Text that does not parse, such as "" or ".", throws
                            // and is ignored.
                            if ((Double.valueOf(editable.toString())) > maxBalance) {
                                event.view()
                                        .setText(balanceText);
                                ((EditText) event.view()).setSelection(balanceText.length());
                            }
                        } catch (Exception e) {
                        }
                    }
                });
    }

    @OnClick({R.id.all_cash_out, R.id.cash_out})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.all_cash_out:
                // The full balance equals the limit, so the clamp leaves it unchanged.
                etAmount.setText(StringUtils.double2Str(UserHelper.getAccountInfo()
                        .getBalance()));
                break;
            case R.id.cash_out:

                // An empty amount, or one that is no number (a lone "."), is rejected.
                if (!StringUtils.hasContent(etAmount)) {
                    ToastUtils.showLong("请输入提现金额");
                    return;
                }
                double amount;
                try {
                    amount = Double.valueOf(etAmount.getText().toString());
                } catch (NumberFormatException e) {
                    ToastUtils.showLong("请输入正确的提现金额");
                    return;
                }

                // The popup observes this activity's lifecycle, and dismissing it calls refresh so
                // the shown balance follows the cash-out.
                CashPopupWindow cashPopupWindow = new CashPopupWindow(this, amount);
                getLifecycle().addObserver(cashPopupWindow);
                cashPopupWindow.setOnDismissListener(this::refresh);
                cashPopupWindow.showAtLocation((View) findViewById(R.id.layout_content), Gravity.BOTTOM, 0, 0);
                break;
        }
    }

    /**
     * Works like getUserInfo but does not draw the cached account first. A failure only toasts and
     * leaves the page as it was.
     */
    private void refresh() {
        doHttp(UserServices.class).acctInfo()
                .compose(RxTransformer.transformerUnProgress())
                .subscribe(model -> {
                    if (model.isSuccess()) {
                        UserHelper.setAccountInfo(model.getData());
                        initPage();
                    } else {
                        ToastUtils.showLong(model.getMsg());
                    }
                });
    }
}
