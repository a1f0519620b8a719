/*
 * Runs the sign-up screen. Radio groups choose an identity and its sub-type, and the phone field
 * drives an SMS code request with a 60-second resend countdown. The register button checks the
 * form locally and then chains three requests: registration, then login with the same phone and
 * password, then account info. That last step either shows an identity switcher or settles on the
 * personal user type. userType and onJob are read from the radio groups and sent with the
 * registration, and the countdown timer is the one piece of state released in onDestroy.
 */
package com.calrolin.garbage.ui.common;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calrolin.garbage.R;
import com.calrolin.garbage.api.AccountServices;
import com.calrolin.garbage.api.UserServices;
import com.calrolin.garbage.bean.UserType;
import com.calrolin.garbage.http.ApiException;
import com.calrolin.garbage.rx.RxTransformer;
import com.calrolin.garbage.ui.base.BaseActivity;
import com.calrolin.garbage.utils.CountDownTimerUtils;
import com.calrolin.garbage.utils.StringUtils;
import com.calrolin.garbage.utils.UserHelper;
import com.calrolin.garbage.widget.ClickSpan;
import com.calrolin.garbage.widget.dialog.SwitchIdentityDialog;
import com.blankj.utilcode.util.ToastUtils;

import java.util.Locale;

/**
 * 注册
 */
public class RegisterActivity extends BaseActivity {

  @BindView(R.id.rb_user)
  AppCompatRadioButton rbUser;
  @BindView(R.id.rb_server)
  AppCompatRadioButton rbServer;
  @BindView(R.id.rg_user_identity)
  RadioGroup rgUserIdentity;
  @BindView(R.id.et_phone)
  AppCompatEditText etPhone;
  @BindView(R.id.et_auth)
  AppCompatEditText etAuth;
  @BindView(R.id.tv_get_auth)
  AppCompatTextView tvGetAuth;
  @BindView(R.id.et_password)
  AppCompatEditText etPassword;
  @BindView(R.id.et_password_confirm)
  AppCompatEditText etPasswordConfirm;
  @BindView(R.id.bt_register)
  AppCompatButton btRegister;
  @BindView(R.id.rg_user_type)
  RadioGroup rgUserType;
  @BindView(R.id.rg_server_type)
  RadioGroup rgServerType;
  @BindView(R.id.et_mechanism)
  AppCompatEditText etMechanism;
  @BindView(R.id.fl_mechanism)
  FrameLayout flMechanism;
  @BindView(R.id.tv_agreement)
  TextView tvAgreement;

  /**
   * Overwritten by getUserType() on each register tap before any check runs, so its initial value
   * is never sent; register() is only reached from that path.
   */
  private int userType = 1;
  /**
   * 1 for full-time and 2 for part-time, changed only by the rgServerType listener. It keeps its
   * last value when the user identity is chosen and is sent with every registration.
   */
  private int onJob = 1;


  /**
   * A new timer is created on each successful code request and cancelled in onDestroy, so it stops
   * ticking once the activity is destroyed.
   */
  private CountDownTimerUtils mCodeCountDownTimer;
  @Override
  protected int provideRootLayout() {
    return R.layout.activity_register;
  }

  /**
   * 获取当前选中的用户类型
   */
  private int getUserType() {
    // Personal user gives 1, enterprise user gives 3, and any server gives 5. The result is 0 when
    // no identity is checked, or when user is checked but neither sub-type is. Example: rb_user
    // with rb_enterprise checked gives 3, which makes onViewClicked require an institution name.
    int type = 0;
    switch (rgUserIdentity.getCheckedRadioButtonId()) {
      case R.id.rb_user:
        switch (rgUserType.getCheckedRadioButtonId()) {
          case R.id.rb_enterprise:
            type = 3;
            break;
          case R.id.rb_personal:
            type = 1;
            break;
        }
        break;
      case R.id.rb_server:
        type = 5;
        break;
    }
    return type;
  }

  @Override
  protected void init() {
    setTitle("");
    // Shows the sub-type group that belongs to the chosen identity. Switching back to user
    // re-shows the institution field only if enterprise is still checked, because that choice
    // survives while the group is hidden.
    rgUserIdentity.setOnCheckedChangeListener((group, checkedId) -> {
      switch (checkedId) {
        case R.id.rb_user:
          if (rgUserType.getCheckedRadioButtonId() == R.id.rb_enterprise) {
            flMechanism.setVisibility(View.VISIBLE);
          }
          rgUserType.setVisibility(View.VISIBLE);
          rgServerType.setVisibility(View.GONE);
          break;
        case R.id.rb_server:
          flMechanism.setVisibility(View.GONE);
          rgServerType.setVisibility(View.VISIBLE);
          rgUserType.setVisibility(View.GONE);
          break;
      }
    });
    rgUserType.setOnCheckedChangeListener((group, checkedId) -> {
      switch (checkedId) {
        case R.id.rb_enterprise:
          flMechanism.setVisibility(View.VISIBLE);
          break;
        case R.id.rb_personal:
          flMechanism.setVisibility(View.GONE);
          break;
      }
    });
    // The user sub-types do not affect onJob; only this group sets it.
    rgServerType.setOnCheckedChangeListener((group, checkedId) -> {
      switch (checkedId) {
        case R.id.rb_part_time:
          onJob = 2;
          break;
        case R.id.rb_full_time:
          onJob = 1;
          break;
      }
    });

    // The two ClickSpans open the agreement pages. A click beside them is routed to onViewClicked,
    // which opens the user agreement.
    SpannableStringBuilder builder = new SpannableStringBuilder("注册表示你已阅读，并同意");
    // SPAN_EXCLUSIVE_EXCLUSIVE keeps text appended right after a link, such as the joining word,
    // from being absorbed into that link's span.
    builder.append("用户注册协议", new ClickSpan(0xFF14B5EB, () ->
        WebViewActivity.start(this, "http://docs.example/agree/userAgreement.html")), Spannable
        .SPAN_EXCLUSIVE_EXCLUSIVE)
        .append("和")
        .append("隐私政策", new ClickSpan(0xFF14B5EB, () ->
            WebViewActivity.start(this, "http://docs.example/agree/privacyPolicy.html"))
            , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    tvAgreement.setText(builder);
    // LinkMovementMethod is what delivers taps to the ClickSpans; without it the spans draw in
    // colour but do nothing when tapped.
    tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());

  }

  @OnClick({R.id.tv_get_auth, R.id.bt_register, R.id.tv_agreement})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.tv_agreement:
        // A tapped link is left selected and has opened its own page already.
        if (tvAgreement.getSelectionStart() == -1)
          WebViewActivity.start(this, "http://docs.example/agree/userAgreement.html");
        break;
      case R.id.tv_get_auth:
        // The code request goes out only for a number that passes StringUtils.isMobile; otherwise
        // a toast asks for a correct number.
        if (!StringUtils.isMobile(StringUtils.getString(etPhone))) {
          ToastUtils.showLong("请输入正确手机号");
          return;
        }
        sendSmsCode();
        break;
      case R.id.bt_register:
        // Checks run in order: phone, password rule, confirmation match, then institution name for
        // enterprise users. The first failure toasts and returns, so only one message shows per
        // tap.
        userType = getUserType();
        if (!StringUtils.isMobile(StringUtils.getString(etPhone))) {
          ToastUtils.showLong("请输入正确手机号");
          return;
        }
        if (!StringUtils.isPwd(StringUtils.getString(etPassword))) {
          ToastUtils.showLong("密码不符合规则，密码必须为6–12位字母与数字组合");
          return;
        }
        if (!StringUtils.getString(etPassword).equals(StringUtils.getString(etPasswordConfirm))) {
          ToastUtils.showLong("俩次密码输入不一致，请重新输入");
          return;
        }
        // Only type 3 needs an institution name. For other types, whatever is in etMechanism is
        // still sent, possibly empty.
        if (userType == 3 && StringUtils.isEmpty(StringUtils.getString(etMechanism))) {
          ToastUtils.showLong("请输入机构名称");
          return;
        }
        register();
        break;
      default:
    }
  }

  /**
   * 发送验证码
   */
  private void sendSmsCode() {
    // The button is disabled at subscription to block repeat requests. A failed response or an
    // error re-enables it at once; a success leaves it disabled until the countdown finishes.
    doHttp(AccountServices.class)
        .smsCode(StringUtils.getString(etPhone))
        .doOnSubscribe(disposable -> tvGetAuth.setEnabled(false))
        .compose(RxTransformer.transformer())
        .subscribe(res -> {
          if (res.isSuccess()) {
            ToastUtils.showLong("验证码发送成功，请注意查收");
            // The timer runs 60 000 ms in total with 1 000 ms ticks, so the label updates about
            // once a second until the finish listener turns it into a resend prompt.
            mCodeCountDownTimer = new CountDownTimerUtils(60 * 1000, 1000)
                .setOnTickListener(millisUntilFinished -> {
                  // The field can already be null when a late tick arrives, because unbind clears
                  // every bound view.
                  if (tvGetAuth != null) {
                    tvGetAuth.setText(
                        String.format(Locale.CHINA, "%d秒后\n可重新获取", millisUntilFinished));
                  }
                })
                .setOnFinishListener(() -> {
                  tvGetAuth.setText("重新发送");
                  tvGetAuth.setEnabled(true);
                  tvGetAuth.setClickable(true);
                });
            mCodeCountDownTimer.start();

          } else {
            tvGetAuth.setEnabled(true);
            ToastUtils.showLong(res.getMsg());

          }
        }, throwable -> tvGetAuth.setEnabled(true));
  }

  @Override
  protected void onDestroy() {
    if (mCodeCountDownTimer != null) {
      mCodeCountDownTimer.cancel();
    }
    mCodeCountDownTimer = null;
    super.onDestroy();
  }

  private void register() {
    // Sends the phone, SMS code, password and institution name together with onJob and userType;
    // the two empty strings are fixed arguments.
    doHttp(AccountServices.class)
        .reg(StringUtils.getString(etPhone), StringUtils.getString(etAuth), StringUtils.getString(etPassword),
             StringUtils.getString(etMechanism), "",
             onJob, userType, "")
        .compose(RxTransformer.transformer())
        .subscribe(res -> {
          // A successful registration logs in right away with the same phone and password.
          if (res.isSuccess()) {
            login();
          } else {
            ToastUtils.showLong(res.getMsg());
          }
        }, throwable -> {
          // Only ApiException failures produce a toast here.
          if (throwable instanceof ApiException) {
            ToastUtils.showLong(throwable.getMessage());
          }
        });
  }

  private void login() {
    doHttp(AccountServices.class)
        .login(StringUtils.getString(etPhone), StringUtils.getString(etPassword), "xxxx", "password", "server")
        .compose(RxTransformer.transformer())
        .subscribe(bean -> {
          // Stores the login result first, then requests account info as the last step of the
          // chain.
          UserHelper.loginIn(bean);
          getUserInfo();
        }, throwable -> ToastUtils.showLong(throwable.getMessage()));
  }

  public void getUserInfo() {
    doHttp(UserServices.class).acctInfo()
        .compose(RxTransformer.transformer())
        .subscribe(res -> {
          UserHelper.setAccountInfo(res.getData());
          // getIdentity turns the server's user type into a list of identities. A list of two or
          // more opens SwitchIdentityDialog so the user can pick; a list of one fixes the type to
          // user_person.
          if (UserType.getIdentity(res.getData().getUser().getGbgUserType()).size() > 1) {
            new SwitchIdentityDialog().show(getSupportFragmentManager(), "");
          } else {
            UserHelper.setUserType(UserType.user_person);
          }
        }, throwable -> {
          if (throwable instanceof ApiException) {
            ToastUtils.showLong(throwable.getMessage());
          }
        });
  }
}
