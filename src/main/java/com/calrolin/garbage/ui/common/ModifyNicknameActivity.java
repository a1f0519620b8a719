/*
 * Lets the user type a new nickname and returns it to the calling activity. The Save text menu
 * rejects an empty entry with a toast; otherwise it sets RESULT_OK with the text under the
 * nickname extra and finishes.
 */
package com.calrolin.garbage.ui.common;

import android.content.Intent;
import android.widget.EditText;

import butterknife.BindView;

import com.calrolin.garbage.R;
import com.calrolin.garbage.ui.base.BaseActivity;
import com.calrolin.garbage.utils.StringUtils;
import com.blankj.utilcode.util.ToastUtils;

public class ModifyNicknameActivity extends BaseActivity {
    @BindView(R.id.et_nickname)
    EditText etNickname;

    @Override
    protected void init() {
        setTitle("修改昵称");
        setTextMenu("保存", view -> {
            if (StringUtils.isEmpty(StringUtils.getString(etNickname))) {
                ToastUtils.showLong("请输入新昵称");
            } else {
                setResult(RESULT_OK, new Intent().putExtra("nickname", StringUtils.getString(etNickname)));
                finish();
            }
        });
    }

    @Override
    protected int provideRootLayout() {
        return R.layout.activity_modify_nickname;
    }
}
