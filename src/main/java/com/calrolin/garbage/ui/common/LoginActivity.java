/*
 * Signs a user in with an account and password, or sends them to registration or password reset. A
 * login tap checks that both fields are filled and requests a token; if it carries an access
 * token, the token is stored and account info is fetched. A failed request and an empty access
 * token both show the same error toast.
 */
package com.calrolin.garbage.ui.common;

import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.calrolin.garbage.R;
import com.calrolin.garbage.api.AccountServices;
import com.calrolin.garbage.api.UserServices;
import com.calrolin.garbage.bean.UserType;
import com.calrolin.garbage.bean.response.TokenBean;
import com.calrolin.garbage.navigation.Navigation;
import com.calrolin.garbage.rx.RxTransformer;
import com.calrolin.garbage.ui.base.BaseActivity;
import com.calrolin.garbage.utils.StringUtils;
import com.calrolin.garbage.utils.UserHelper;
import com.calrolin.garbage.widget.dialog.SwitchIdentityDialog;
import com.blankj.utilcode.util.ToastUtils;

import io.reactivex.functions.Consumer;

public class LoginActivity extends BaseActivity {
    @BindView(R.id.et_account)
    AppCompatEditText etAccount;
    @BindView(R.id.et_password)
    AppCompatEditText etPassword;

    @Override
    protected void init() {
        setTitle("", false);
    }

    @Override
    protected int provideRootLayout() {
        return R.layout.activity_login;
    }

    public void loginQuick(View view) {
    }

    private void login(String userName, String password) {
        doHttp(AccountServices.class)
                .login(userName, password, "xxxx", "password", "server")
                .compose(RxTransformer.transformer(false))
                .subscribe(new Consumer<TokenBean>() {
                    @Override
                    public void accept(TokenBean bean) {
                        // A response without an access token is treated as wrong credentials, the
                        // same as a failed request.
                        if (!TextUtils.isEmpty(bean.getAccess_token())) {
                            UserHelper.loginIn(bean);
                            getUserInfo();
                        } else {
                            ToastUtils.showLong("账号或密码错误，请重试");
                        }
                    }
                }, e -> ToastUtils.showLong("账号或密码错误，请重试"));
    }

    public void getUserInfo() {
        doHttp(UserServices.class)
                .acctInfo()
                .compose(RxTransformer.transformer())
                .subscribe(model -> {
                    UserHelper.setAccountInfo(model.getData());
                    // With several identities the screen stays open and the dialog handles the
                    // choice. With exactly one, a patroller identity is stored as patroller and
                    // any other as user_person, and the screen finishes.
                    if (UserType.getIdentity(model.getData().getUser().getGbgUserType()).size() > 1) {
                        new SwitchIdentityDialog().show(getSupportFragmentManager(), "");
                    } else {
                        if (UserType.getIdentity(model.getData().getUser().getGbgUserType()).get(0) == UserType.patroller) {
                            UserHelper.setUserType(UserType.patroller);
                            finish();
                        } else {
                            UserHelper.setUserType(UserType.user_person);
                            finish();
                        }
                    }
                });
    }

    @OnClick({R.id.tv_register, R.id.tv_forget_password, R.id.bt_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_register:
                // Registration and password reset open on top of this screen, which stays in the
                // back stack.
                Navigation.of(this).activity(RegisterActivity.class).navigation();
                break;
            case R.id.tv_forget_password:
                Navigation.of(this).activity(ForgetPasswordActivity.class).navigation();
                break;
            case R.id.bt_login:
                // The checks stop at the first empty field, so each tap shows at most one prompt.
                if (!StringUtils.hasContent(etAccount)){
                    ToastUtils.showLong("请输入账号");
                    return;
                }
                if (!StringUtils.hasContent(etPassword)){
                    ToastUtils.showLong("请输入密码");
                    return;
                }
                login(StringUtils.getString(etAccount), StringUtils.getString(etPassword));
                break;
        }
    }
}
