/*
 * Lets the user change their password. A text menu item labelled 确定 runs modify(), which checks
 * the old and new password fields in that order. On the first empty field it shows a toast and
 * stops. Otherwise it sends both values through UserServices.updPass, and on a successful emission
 * it shows a toast and closes the screen.
 */
package com.calrolin.garbage.ui.common;

import android.widget.EditText;

import butterknife.BindView;

import com.calrolin.garbage.R;
import com.calrolin.garbage.api.UserServices;
import com.calrolin.garbage.rx.RxTransformer;
import com.calrolin.garbage.ui.base.BaseActivity;
import com.calrolin.garbage.utils.StringUtils;
import com.blankj.utilcode.util.ToastUtils;

/**
 * 修改密码
 */
public class ModifyPasswordActivity extends BaseActivity {
    @BindView(R.id.tv_old)
    EditText tvOld;
    @BindView(R.id.tv_new)
    EditText tvNew;

    @Override
    protected void init() {
        setTitle("修改密码");
        // The lambda calls modify() on every tap, so each tap re-checks the fields and can send
        // another request.
        setTextMenu("确定", v->{
            modify();
        });
    }

    private void modify() {
        if (StringUtils.hasContent(tvOld) == false) {
            ToastUtils.showLong("请输入原密码");
            return;
        }
        if (StringUtils.hasContent(tvNew) == false) {
            ToastUtils.showLong("请输入新密码");
            return;
        }
        // Both strings are read from the fields at the moment of the tap. The screen closes only
        // inside the success callback.
        doHttp(UserServices.class).updPass(StringUtils.getString(tvOld), StringUtils.getString(tvNew))
                .compose(RxTransformer.transformer())
                .subscribe(model->{
                    ToastUtils.showLong("密码修改成功");
                    finish();
                });
    }

    @Override
    protected int provideRootLayout() {
        return R.layout.activity_modify_password;
    }
}
