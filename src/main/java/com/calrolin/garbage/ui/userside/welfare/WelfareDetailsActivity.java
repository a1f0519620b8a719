/*
 * Shows one welfare activity by the id passed in the intent and lets the user join it or cancel
 * their sign-up. init sizes a status-bar spacer and calls getDetails. The response goes to
 * loadPage, which fills in the text and sets up the header and action button by the enjoy state.
 * The stored bean is what makeAppointment later reads to decide which request to send. After a
 * join or cancel request succeeds, getDetails runs again, so the screen always redraws from the
 * server's state.
 */
package com.calrolin.garbage.ui.userside.welfare;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calrolin.garbage.R;
import com.calrolin.garbage.api.WelwareServices;
import com.calrolin.garbage.bean.response.WelfareBean;
import com.calrolin.garbage.rx.RxTransformer;
import com.calrolin.garbage.ui.base.BaseActivity;
import com.calrolin.garbage.utils.DateUtils;
import com.calrolin.garbage.utils.GlideUtils;
import com.calrolin.garbage.utils.UIUtils;

import java.text.MessageFormat;

public class WelfareDetailsActivity extends BaseActivity {
    @BindView(R.id.ic_back)
    ImageView icBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.mainImage)
    ImageView mainImage;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.status)
    View status;
    @BindView(R.id.rl_tool_bar)
    RelativeLayout rlToolBar;
    @BindView(R.id.needs)
    TextView needs;
    @BindView(R.id.startTime)
    TextView startTime;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.works)
    TextView works;
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.descr)
    TextView descr;
    @BindView(R.id.rl_signed)
    RelativeLayout rlSigned;
    @BindView(R.id.rl_header)
    RelativeLayout rlHeader;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.tv_make_appointment)
    AppCompatTextView tvMakeAppointment;
    /**
     * Taken from the "id" extra, and 0 when the extra is missing. It is used for the details and
     * join requests.
     */
    private long id;
    /**
     * Null until the first details response arrives.
     */
    private WelfareBean bean;

    @Override
    protected int provideRootLayout() {
        return R.layout.activity_welfare_details;
    }

    @Override
    protected void initializationData(Intent intent) {
        id = intent.getLongExtra("id", 0L);
        super.initializationData(intent);
    }

    @Override
    protected void init() {
        // The spacer takes the status bar height because this screen turns off the base toolbar
        // and status bar and draws its own header.
        status.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, UIUtils.getStatusBarHeight(this)));
        getDetails();
    }

    /**
     * Called from init and again after each join or cancel request succeeds.
     */
    private void getDetails() {
        doHttp(WelwareServices.class)
                .welwareDetails(id)
                .compose(RxTransformer.transformer())
                .subscribe(model -> loadPage(model.getData()));
    }

    private void loadPage(WelfareBean bean) {
        this.bean = bean;
        // If the argument is a number, MessageFormat applies locale number formatting, so 1200
        // would read as 1,200.
        needs.setText(MessageFormat.format("目标：公益支持者{0}人", bean.getNeeds()));
        startTime.setText(MessageFormat.format("时间：{0}", DateUtils.stampToDate(bean.getStartTime(), "yyyy年MM月dd日")));
        // The five address parts are joined with no separators. MessageFormat prints a null part
        // as the text "null".
        address.setText(MessageFormat.format("地址：{0}{1}{2}{3}{4}", bean.getProvince(), bean.getCity(), bean.getDistrict(), bean.getVillage(), bean.getDetails()));
        title.setText(bean.getTitle());
        content.setText(bean.getContent());
        phone.setText(MessageFormat.format("联系电话：{0}", bean.getConcatMobile()));
        works.setText(MessageFormat.format("已报名：{0}人", bean.getHadsNum()));
        descr.setText(bean.getDescr());
        // Colors are ARGB. State 1 (signed up) hides the main image, puts an opaque blue behind
        // the header and shows a red cancel button. States 2 and 3 only show a label. States 0 and
        // 4 offer joining. Any other value changes none of these views.
        switch (bean.getEnjoy()) {
            case 1://已报名
                icBack.setImageResource(R.drawable.ic_back_white);
                tvTitle.setVisibility(View.VISIBLE);
                rlSigned.setVisibility(View.VISIBLE);
                tvMakeAppointment.setBackgroundColor(0xFFEB4214);
                tvMakeAppointment.setText("取消参加");
                ivIcon.setImageResource(R.drawable.ic_errand_confirm);
                mainImage.setVisibility(View.GONE);
                rlHeader.setBackgroundColor(0xFF22B9EC);
                break;
            case 2://已签到
                icBack.setImageResource(R.drawable.ic_back);
                mainImage.setVisibility(View.VISIBLE);
                rlSigned.setVisibility(View.GONE);
                tvTitle.setVisibility(View.GONE);
                // A fully transparent header lets the main image show through behind the back
                // button.
                rlHeader.setBackgroundColor(0x00000000);
                tvMakeAppointment.setBackgroundColor(0xFF22B9EC);
                tvMakeAppointment.setText("已签到");
                GlideUtils.displayImage(bean.getMainImage(), mainImage);
                break;
            case 3://中途退出
                icBack.setImageResource(R.drawable.ic_back);
                mainImage.setVisibility(View.VISIBLE);
                rlSigned.setVisibility(View.GONE);
                tvTitle.setVisibility(View.GONE);
                rlHeader.setBackgroundColor(0x00000000);
                tvMakeAppointment.setBackgroundColor(0xFF22B9EC);
                tvMakeAppointment.setText("中途退出");
                GlideUtils.displayImage(bean.getMainImage(), mainImage);
                break;
            // State 0 falls through to 4, so both get the same join layout.
            case 0:

            case 4:
                icBack.setImageResource(R.drawable.ic_back);
                mainImage.setVisibility(View.VISIBLE);
                rlSigned.setVisibility(View.GONE);
                tvTitle.setVisibility(View.GONE);
                rlHeader.setBackgroundColor(0x00000000);
                tvMakeAppointment.setBackgroundColor(0xFF22B9EC);
                tvMakeAppointment.setText("立即参与");
                GlideUtils.displayImage(bean.getMainImage(), mainImage);
                break;
        }

    }

    @Override
    protected boolean hasToolBar() {
        // With the base toolbar and status bar off, the spacer set in init keeps the header below
        // the system status bar.
        return false;
    }

    @Override
    protected boolean hasStatusBar() {
        return false;
    }

    @OnClick({R.id.ic_back, R.id.tv_make_appointment})
    public void onViewClicked(View view) {
        // Both the back icon and the action button call this method, so it dispatches by view id.
        switch (view.getId()) {
            case R.id.ic_back:
                onBackPressed();
                break;
            case R.id.tv_make_appointment:
                makeAppointment();
                break;
        }
    }

    private void makeAppointment() {
        // States 2 and 3 send no request; only 1 (cancel) and 0 or 4 (join) act. Both requests
        // reload the details so the button follows the server's new state. Before the details
        // have loaded there is no state, and a tap does nothing.
        if (bean == null) return;
        switch (bean.getEnjoy()) {
            case 1://已报名
                // Cancelling uses the bean's sign-up id, not the activity id from the intent.
                doHttp(WelwareServices.class)
                        .cancelEnjoy(bean.getEnjoyId())
                        .compose(RxTransformer.transformer())
                        .subscribe(model -> getDetails());
                break;
            case 0:
            case 4:
                // Joining uses the activity id from the intent.
                doHttp(WelwareServices.class)
                        .enjoy(id, 0)
                        .compose(RxTransformer.transformer())
                        .subscribe(model -> getDetails());
                break;
        }

    }
}
