/*
 * Resets a forgotten password using a phone number and an SMS code, then logs the user in. Tapping
 * the code label checks the phone number and requests a code; on success a 60-second countdown
 * starts and keeps the label disabled. Tapping submit checks the phone number, the password rule
 * and the confirmation, then posts the reset; on success, login stores the token and getUserInfo
 * picks the user's identity. The countdown timer is the only state kept between calls, and
 * onDestroy cancels it.
 */
package com.calrolin.garbage.ui.common;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.calrolin.garbage.R;
import com.calrolin.garbage.api.AccountServices;
import com.calrolin.garbage.api.UserServices;
import com.calrolin.garbage.bean.UserType;
import com.calrolin.garbage.bean.response.ApiModel;
import com.calrolin.garbage.http.ApiException;
import com.calrolin.garbage.rx.RxTransformer;
import com.calrolin.garbage.ui.base.BaseActivity;
import com.calrolin.garbage.utils.CountDownTimerUtils;
import com.calrolin.garbage.utils.StringUtils;
import com.calrolin.garbage.utils.UserHelper;
import com.calrolin.garbage.widget.dialog.SwitchIdentityDialog;
import com.blankj.utilcode.util.ToastUtils;
import com.noober.background.view.BLButton;
import com.noober.background.view.BLTextView;

import io.reactivex.functions.Consumer;

import java.util.Locale;

public class ForgetPasswordActivity extends BaseActivity {
    @BindView(R.id.et_phone)
    AppCompatEditText etPhone;
    @BindView(R.id.et_auth)
    AppCompatEditText etAuth;
    @BindView(R.id.tv_get_auth)
    BLTextView tvGetAuth;
    @BindView(R.id.et_password)
    AppCompatEditText etPassword;
    @BindView(R.id.et_password_confirm)
    AppCompatEditText etPasswordConfirm;
    @BindView(R.id.bt_register)
    BLButton btRegister;

    @Override
    protected void init() {
        setTitle("忘记密码");
    }

    /**
     * Held so that onDestroy can cancel a running countdown; it is replaced each time a code is
     * sent successfully.
     */
    private CountDownTimerUtils mCodeCountDownTimer;

    @Override
    protected void onDestroy() {
        // Cancelling stops tick and finish callbacks from touching the label once the activity is
        // being destroyed.
        if (mCodeCountDownTimer != null) {
            mCodeCountDownTimer.cancel();
        }
        mCodeCountDownTimer = null;
        super.onDestroy();
    }

    private void sendSmsCode() {
        // The label is disabled as soon as the request is subscribed, so repeated taps cannot send
        // a second request while one is pending. Both the error callback and an unsuccessful
        // response enable it again.
        doHttp(AccountServices.class)
                .smsCode(StringUtils.getString(etPhone))
                .doOnSubscribe(disposable -> tvGetAuth.setEnabled(false))
                .compose(RxTransformer.transformer())
                .subscribe(model -> {
                    if (model.isSuccess()) {
                        ToastUtils.showLong("验证码发送成功，请注意查收");
                        // 60000 ms in 1000 ms steps gives roughly sixty ticks. The label stays
                        // disabled until the finish listener enables it and sets the resend text.
                        mCodeCountDownTimer = new CountDownTimerUtils(60000, 1000)
                                .setOnTickListener(millisUntilFinished -> {
                                    // Ticks can arrive after the bound view fields have been
                                    // cleared, so the label is checked for null first.
                                    if (tvGetAuth != null) {
                                        tvGetAuth.setText(String.format(Locale.CHINA, "%d秒后\n可重新获取",
                                                millisUntilFinished));
                                    }
                                })
                                .setOnFinishListener(() -> {
                                    tvGetAuth.setText("重新发送");
                                    tvGetAuth.setEnabled(true);
                                    tvGetAuth.setClickable(true);
                                });
                        mCodeCountDownTimer.start();
                    } else {
                        // An unsuccessful response enables the label at once, so the user can
                        // retry without waiting for a countdown.
                        tvGetAuth.setEnabled(true);
                        ToastUtils.showLong(model.getMsg());
                    }
                }, e -> tvGetAuth.setEnabled(true));
    }

    @Override
    protected int provideRootLayout() {
        return R.layout.activity_forget_password;
    }

    @OnClick({R.id.tv_get_auth, R.id.bt_register})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_get_auth:
                // Only the phone number is checked before a code is requested.
                if (!StringUtils.isMobile(StringUtils.getString(etPhone))) {
                    ToastUtils.showLong("请输入正确手机号");
                } else {
                    sendSmsCode();
                }
                break;
            case R.id.bt_register:
                // The checks run in order (phone number, password rule, confirmation match), and
                // the first failure shows its message and stops.
                if (!StringUtils.isMobile(StringUtils.getString(etPhone))) {
                    ToastUtils.showLong("请输入正确手机号");
                } else if (!StringUtils.isPwd(StringUtils.getString(etPassword))) {
                    ToastUtils.showLong("密码不符合规则，密码必须为6–12位字母与数字组合");
                } else if (!StringUtils.getString(etPassword).equals(StringUtils.getString(etPasswordConfirm))) {
                    ToastUtils.showLong("俩次密码输入不一致，请重新输入");
                } else {
                    resetPassword();
                }
                break;
        }
    }

    private void resetPassword() {
        // The reset sends the phone number, the SMS code and the new password. An unsuccessful
        // model shows the server's message; a success goes straight to login with the same phone
        // number and password.
        doHttp(UserServices.class)
                .forgetPass(StringUtils.getString(etPhone), StringUtils.getString(etAuth),
                        StringUtils.getString(etPassword))
                .compose(RxTransformer.transformer())
                .subscribe(new Consumer<ApiModel<Boolean>>() {
                    @Override
                    public void accept(ApiModel<Boolean> model) throws Exception {
                        if (model.isSuccess()) {
                            login();
                        } else {
                            ToastUtils.showLong(model.getMsg());
                        }
                    }
                });
    }

    private void login() {
        // Logs in with the phone number as the account and the new password, followed by three
        // fixed values for the remaining login parameters.
        doHttp(AccountServices.class).login(
                StringUtils.getString(etPhone),
                StringUtils.getString(etPassword),
                "xxxx",
                "password",
                "server")
                .compose(RxTransformer.transformer())
                .subscribe(bean -> {
                    // The token bean is recorded through UserHelper before account info is
                    // requested.
                    UserHelper.loginIn(bean);
                    getUserInfo();
                }, e -> ToastUtils.showLong(e.getMessage()));
    }

    public void getUserInfo() {
        doHttp(UserServices.class)
                .acctInfo()
                .compose(RxTransformer.transformer())
                .subscribe(model -> {
                    // Account info is saved first, whichever identity branch follows.
                    UserHelper.setAccountInfo(model.getData());
                    // With more than one identity the user picks one in a dialog. Otherwise, as at
                    // login, a single patroller identity is stored as patroller and any other as
                    // user_person.
                    if (UserType.getIdentity(model.getData().getUser().getGbgUserType()).size() > 1) {
                        new SwitchIdentityDialog().show(getSupportFragmentManager(), "");
                    } else if (UserType.getIdentity(model.getData().getUser().getGbgUserType()).get(0) == UserType.patroller) {
                        UserHelper.setUserType(UserType.patroller);
                    } else {
                        UserHelper.setUserType(UserType.user_person);
                    }
                }, e -> {
                    // Only ApiException failures are shown to the user; any other error ends
                    // without a message.
                    if (e instanceof ApiException) {
                        ToastUtils.showLong(e.getMessage());
                    }
                });
    }
}
