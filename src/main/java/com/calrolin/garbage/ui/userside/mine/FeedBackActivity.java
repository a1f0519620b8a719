/*
 * Gathers a complaint or feedback entry and submits it. init maps the checked radio button to a
 * numeric category and keeps a live character count under the text box. onViewClicked checks the
 * category, the description and then the contact, and stops with a toast at the first one that is
 * missing. It then sends the body and closes the screen when the response arrives.
 */
package com.calrolin.garbage.ui.userside.mine;

import android.text.Editable;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.calrolin.garbage.R;
import com.calrolin.garbage.api.UserServices;
import com.calrolin.garbage.bean.request.FeedBackBody;
import com.calrolin.garbage.rx.RxTransformer;
import com.calrolin.garbage.ui.base.BaseActivity;
import com.calrolin.garbage.utils.StringUtils;
import com.calrolin.garbage.utils.UserHelper;
import com.blankj.utilcode.util.ToastUtils;
import com.jakewharton.rxbinding2.widget.RxTextView;

import java.util.Locale;

public class FeedBackActivity extends BaseActivity {


    @BindView(R.id.radio_group)
    RadioGroup radioGroup;
    @BindView(R.id.count)
    TextView count;
    @BindView(R.id.content)
    EditText content;
    @BindView(R.id.contactInfo)
    EditText contactInfo;
    @BindView(R.id.confirm)
    AppCompatButton confirm;

    /**
     * Zero means no category has been chosen yet. Only the radio listener sets it, to a value from
     * 1 to 4.
     */
    private int type;


    @Override
    protected void init() {
        setTitle("投诉反馈");
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.type1:
                    type = 1;
                    break;
                case R.id.type2:
                    type = 2;
                    break;
                case R.id.type3:
                    type = 3;
                    break;
                case R.id.type4:
                    type = 4;
                    break;
                // An id outside the four buttons leaves the previous category unchanged.
                default:
                    break;
            }
        });

        RxTextView.afterTextChangeEvents(content)
                .subscribe(textViewAfterTextChangeEvent -> {
                    Editable editable = textViewAfterTextChangeEvent.editable();
                    if(editable!=null){
                        // The counter only displays the length. For example, 37 characters shows
                        // as 37/200.
                        count.setText(String.format(Locale.CHINA,"%d/200",editable.length()));
                    }
                });

    }


    @Override
    protected int provideRootLayout() {
        return R.layout.activity_feed_back;
    }

    @OnClick(R.id.confirm)
    public void onViewClicked() {
        if(type==0){
            ToastUtils.showLong("请选择意见类型");
            return;
        }
        if(!StringUtils.hasContent(content)){
            ToastUtils.showLong("请输入具体问题");
            return;
        }
        if(!StringUtils.hasContent(contactInfo)){
            ToastUtils.showLong("请输入联系方式");
            return;
        }

        FeedBackBody body = new FeedBackBody();
        body.fbType=type;
        body.content=StringUtils.getString(content);
        // The user id is attached only when someone is logged in, so guests can still submit.
        if(UserHelper.isLogin()){
            body.userId=UserHelper.getAccountInfo().getUserId();
        }
        // The one contact text is sent in both the mobile and email fields.
        body.mobile=StringUtils.getString(contactInfo);
        body.email=StringUtils.getString(contactInfo);

        doHttp(UserServices.class)
                .feedback(body)
                .compose(RxTransformer.transformer())
                .subscribe(booleanApiModel ->
                {
                    // The response body is not inspected, so any successful emission counts as
                    // submitted.
                    ToastUtils.showLong("提交成功");
                    finish();
                });


    }
}
