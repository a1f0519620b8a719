/*
 * Shows one welfare activity, fetched by the id passed in the intent, and lets the user move its
 * status forward and sign participants in by scanning a QR code. The id is read in
 * initializationData. init then sizes the status spacer and calls getDetails, whose response goes
 * to loadPage; loadPage caches the bean and fills every view. The bottom button goes to
 * makeAppointment, which uses the cached status and reloads the details on success. The scan icon
 * opens the scanner with request 0x501; onActivityResult parses what comes back and passes the
 * user id to sign.
 */
package com.calrolin.garbage.ui.userside.welfare;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calrolin.garbage.R;
import com.calrolin.garbage.api.WelwareServices;
import com.calrolin.garbage.bean.response.WelfareBean;
import com.calrolin.garbage.navigation.Navigation;
import com.calrolin.garbage.navigation.Transition;
import com.calrolin.garbage.rx.RxTransformer;
import com.calrolin.garbage.ui.base.BaseActivity;
import com.calrolin.garbage.ui.common.ScanQRActivity;
import com.calrolin.garbage.utils.DateUtils;
import com.calrolin.garbage.utils.GlideUtils;
import com.calrolin.garbage.utils.UIUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.constant.PermissionConstants;

import java.text.MessageFormat;

public class MyWelfareDetailsActivity extends BaseActivity {
    @BindView(R.id.ic_back)
    ImageView icBack;
    @BindView(R.id.tv_make_appointment)
    AppCompatTextView tvMakeAppointment;
    @BindView(R.id.status)
    View status;
    @BindView(R.id.mainImage)
    ImageView mainImage;
    @BindView(R.id.needs)
    TextView needs;
    @BindView(R.id.startTime)
    TextView startTime;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.works)
    TextView works;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.descr)
    TextView descr;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_signed)
    RelativeLayout rlSigned;
    @BindView(R.id.rl_header)
    RelativeLayout rlHeader;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.scan)
    ImageView scan;

    /**
     * Null until the first details response arrives; makeAppointment relies on this to ignore taps
     * made before loading.
     */
    private WelfareBean bean;
    /**
     * Taken from the "id" extra and sent with the details, status-change and sign-in requests.
     */
    private long id;

    @Override
    protected boolean hasStatusBar() {
        return false;
    }

    @Override
    protected void initializationData(Intent intent) {
        // A missing extra leaves id at 0, and that 0 is still sent in every request.
        id = intent.getLongExtra("id", 0);
        super.initializationData(intent);
    }

    @Override
    protected int provideRootLayout() {
        return R.layout.activity_welfare_details;
    }

    @Override
    protected boolean hasToolBar() {
        return false;
    }

    @Override
    protected void init() {
        // Makes the status view as tall as the system status bar and as wide as its parent.
        status.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getStatusBarHeight(this)));
        getDetails();
    }

    /**
     * Called from init and again after each successful status change, so the page always reflects
     * the server's latest state. Only a success handler is given here.
     */
    private void getDetails() {
        doHttp(WelwareServices.class)
                .welwareDetails(id)
                .compose(RxTransformer.transformer())
                .subscribe(model -> loadPage(model.getData()));
    }

    /**
     * When needs or hadsNum are numbers, MessageFormat formats them with locale grouping, so 1234
     * shows as "1,234". The five address parts are joined with no separator.
     */
    private void loadPage(WelfareBean bean) {
        this.bean = bean;

        scan.setVisibility(View.VISIBLE);
        needs.setText(MessageFormat.format("目标：公益支持者{0}人", bean.getNeeds()));
        startTime.setText(MessageFormat.format("时间：{0}", DateUtils.stampToDate(bean.getStartTime(), "yyyy年MM月dd日")));
        address.setText(MessageFormat.format("地址：{0}{1}{2}{3}{4}", bean.getProvince(), bean.getCity(), bean.getDistrict(), bean.getVillage(), bean.getDetails()));
        title.setText(bean.getTitle());
        content.setText(bean.getContent());
        phone.setText(MessageFormat.format("联系电话：{0}", bean.getConcatMobile()));
        works.setText(MessageFormat.format("已报名：{0}人", bean.getHadsNum()));
        descr.setText(bean.getDescr());

        // Turns the header into a transparent overlay on the main image, with the signed row and
        // text title hidden.
        icBack.setImageResource(R.drawable.ic_back);
        mainImage.setVisibility(View.VISIBLE);
        rlSigned.setVisibility(View.GONE);
        tvTitle.setVisibility(View.GONE);
        rlHeader.setBackgroundColor(Color.TRANSPARENT);

        GlideUtils.displayImage(bean.getMainImage(), mainImage);
        // Status 1 offers start and 2 offers end, each in its own colour; 3 shows an ended label.
        // Any other value leaves the button as the layout or the previous load set it.
        switch (bean.getWelwareStatus()) {
            case 1:
                tvMakeAppointment.setBackgroundColor(0xFF22B9EC);
                tvMakeAppointment.setText("开始公益");
                break;
            case 2:
                tvMakeAppointment.setBackgroundColor(0xFFEC6941);
                tvMakeAppointment.setText("结束公益");
                break;
            case 3:
                tvMakeAppointment.setBackgroundColor(0xFF22B9EC);
                tvMakeAppointment.setText("公益已结束");
                break;
        }
    }

    @OnClick({R.id.ic_back, R.id.tv_make_appointment, R.id.scan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.scan:
                // The scanner opens only after camera permission is granted; a denial does
                // nothing.
                PermissionUtils
                        .permission(PermissionConstants.CAMERA)
                        .callback(new PermissionUtils.SimpleCallback() {
                            @Override
                            public void onGranted() {
                                Navigation.of(MyWelfareDetailsActivity.this)
                                        .activity(ScanQRActivity.class)
                                        .transition(Transition.transition_push_up)
                                        .navigation(0x501);
                            }

                            @Override
                            public void onDenied() {

                            }
                        })
                        .request();
                break;
            case R.id.ic_back:
                onBackPressed();
                break;
            case R.id.tv_make_appointment:
                makeAppointment();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The scanner must return result code 0x88, with the scanned text stored under the extra
        // key "String".
        if (requestCode == 0x501 && resultCode == 0x88 && data != null) {
            String code = data.getStringExtra(String.class.getSimpleName());
            // substring(4) skips the three-letter prefix and one more character, so a code such as
            // "uid_42" gives 42. A remainder that is not a number makes parseLong throw
            // NumberFormatException.
            if (code.startsWith("uid") || code.startsWith("sid")) {
                long uid = Long.parseLong(code.substring(4));
                sign(uid);
            }
        }
    }

    /**
     * Signs the scanned user in to this activity by sending both ids, and shows a toast when the
     * request succeeds.
     */
    private void sign(long uid) {
        doHttp(WelwareServices.class)
                .sign(id, uid)
                .compose(RxTransformer.transformer())
                .subscribe(model -> ToastUtils.showLong("成功为用户签到"));
    }

    /**
     * Moves the status forward one step: 1 requests 2, 2 requests 3. Any other status sends
     * nothing, and so does a tap before the details have loaded. On success the details are
     * reloaded.
     */
    private void makeAppointment() {
        if (bean == null) return;
        switch (bean.getWelwareStatus()) {
            case 1:
                doHttp(WelwareServices.class)
                        .startWelware(id, 2)
                        .compose(RxTransformer.transformer())
                        .subscribe(model -> getDetails());
                break;
            case 2:
                doHttp(WelwareServices.class)
                        .startWelware(id, 3)
                        .compose(RxTransformer.transformer())
                        .subscribe(model -> getDetails());
                break;
        }
    }

}
