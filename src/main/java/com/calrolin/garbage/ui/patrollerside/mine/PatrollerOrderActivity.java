/*
 * Shows one bag's order details to a patroller and offers three actions: call the person who
 * handled the order, reset the bag, or report an exception with a typed reason. initializationData
 * reads the BagInfo parcelable and the bag id from the intent. init then fills the labels from
 * whichever order detail is present, so initializationData must run first. The reset and exception
 * requests both send the bag id and close the page once they succeed.
 */
package com.calrolin.garbage.ui.patrollerside.mine;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.calrolin.garbage.R;
import com.calrolin.garbage.api.BagExServices;
import com.calrolin.garbage.bean.response.BagInfo;
import com.calrolin.garbage.bean.response.StaffBean;
import com.calrolin.garbage.bean.response.SvUserBean;
import com.calrolin.garbage.rx.RxTransformer;
import com.calrolin.garbage.ui.base.BaseActivity;
import com.calrolin.garbage.utils.DateUtils;
import com.calrolin.garbage.utils.StringUtils;
import com.blankj.utilcode.constant.PermissionConstants;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;

public class PatrollerOrderActivity extends BaseActivity {

    @BindView(R.id.rl_address)
    RelativeLayout rlAddress;

    @Override
    protected void initializationData(Intent intent) {
        super.initializationData(intent);
        // The BagInfo extra is keyed by the class's simple name, so the sender has to use that
        // same key. bagId comes from the separate BAGID extra.
        bagInfo = intent.getParcelableExtra(BagInfo.class.getSimpleName());
        bagId = intent.getStringExtra("BAGID");
    }

    @Override
    @SuppressLint("SetTextI18n")
    protected void init() {
        setTitle("订单详情");
        // The type label is fixed text, whatever kind of order the bag holds.
        garbageType.setText("垃圾回收");
        // When a GbgOrderDetail is present, the weight, time, address and price come from it, and
        // the service card shows its SvUser's real name.
        if (bagInfo.getOrder().getGbgOrderDetail() != null) {
            // zhongliang and zhongliang1 show the same value. For example, a total weight of 3.5
            // becomes 3.5 followed by the unit text.
            zhongliang.setText(String.format("%s公斤", bagInfo.getOrder().getGbgOrderDetail().getTotalWeight()));
            zhongliang1.setText(String.format("%s公斤", bagInfo.getOrder().getGbgOrderDetail().getTotalWeight()));
            time.setText(DateUtils.stampToDate(bagInfo.getOrder().getGbgOrderDetail().getCreateTime(), "yyyy-MM-dd HH:mm"));
            address.setText(bagInfo.getOrder().getGbgOrderDetail().getAddr().getAddress());
            prices.setText("价格：" + bagInfo.getOrder().getTotalAmount() + "元");
            SvUserBean svUser = bagInfo.getOrder().getGbgOrderDetail().getSvUser();
            // Without an SvUser the service card is hidden, and the name label gets placeholder
            // text.
            serverCard.setVisibility(svUser == null ? View.GONE : View.VISIBLE);
            huishouyuan.setText(svUser == null ? "暂无" : svUser.getRealname());

        }
        // This check runs after the GbgOrderDetail branch, so if both details exist, the station
        // values overwrite the shared labels.
        if (bagInfo.getOrder().getStationOrderDetail() != null) {
            zhongliang.setText(String.format("%s公斤", bagInfo.getOrder().getStationOrderDetail().getTotalWeight()));
            zhongliang1.setText(String.format("%s公斤", bagInfo.getOrder().getStationOrderDetail().getTotalWeight()));
            time.setText(DateUtils.stampToDate(bagInfo.getOrder().getStationOrderDetail().getCreateTime(), "yyyy-MM-dd HH:mm"));
            // The address row is hidden for station orders, and address is never set in this
            // branch.
            rlAddress.setVisibility(View.GONE);
            prices.setText("价格：" + bagInfo.getOrder().getTotalAmount() + "元");
            StaffBean staff = bagInfo.getOrder().getStationOrderDetail().getStaff();
            serverCard.setVisibility(staff == null ? View.GONE : View.VISIBLE);
            // The station branch names the staff member by the staff member's user nickname, not
            // by a real name.
            huishouyuan.setText(staff == null ? "暂无" : staff.getUser().getNickname());

        }
    }

    String bagId;
    BagInfo bagInfo;


    @Override
    protected int provideRootLayout() {
        return R.layout.activity_patrol_order;
    }

    @BindView(R.id.huishouyuan)
    TextView huishouyuan;
    @BindView(R.id.garbage_type)
    TextView garbageType;
    @BindView(R.id.lianxi)
    TextView lianxi;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.wanchengshijian)
    TextView wanchengshijian;
    @BindView(R.id.prices)
    TextView prices;
    @BindView(R.id.zhongliang)
    TextView zhongliang;
    @BindView(R.id.zhongliang1)
    TextView zhongliang1;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.serverCard)
    View serverCard;

    /**
     * All three clickable ids share this handler, which switches on the clicked view's id.
     */
    @OnClick({R.id.lianxi, R.id.clear, R.id.error})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lianxi:
                // The call is placed only after the phone permission is granted, and a denial does
                // nothing.
                PermissionUtils
                        .permission(PermissionConstants.PHONE)
                        .callback(new PermissionUtils.SimpleCallback() {
                            @SuppressLint("MissingPermission")
                            @Override
                            public void onGranted() {
                                // For a GbgOrderDetail the number comes from the SvUser's user,
                                // and for a StationOrderDetail it comes from the staff member's
                                // user.
                                if (bagInfo.getOrder().getGbgOrderDetail() != null) {
                                    PhoneUtils.call(bagInfo.getOrder().getGbgOrderDetail().getSvUser().getUser().getMobile());
                                }
                                if (bagInfo.getOrder().getStationOrderDetail() != null) {
                                    PhoneUtils.call(bagInfo.getOrder().getStationOrderDetail().getStaff().getUser().getMobile());
                                }
                            }

                            @Override
                            public void onDenied() {
                            }
                        })
                        .request();

                break;
            case R.id.clear:
                // Resets the bag by its id, and the page closes only in the success callback.
                doHttp(BagExServices.class).resetBagInfoByTour(bagId).compose(RxTransformer.transformer()).subscribe(model -> {
                    ToastUtils.showLong("提交成功");
                    finish();
                });
                break;
            case R.id.error:
                // The input field is built in code to serve as the dialog body, with 15dp padding
                // on the left, top and right and none at the bottom.
                EditText editText = new EditText(this);
                editText.setHint("请输入异常原因");
                editText.setBackground(null);
                editText.setTextColor(0xff333333);
                editText.setTextSize(14);
                editText.setPadding(SizeUtils.dp2px(15), SizeUtils.dp2px(15), SizeUtils.dp2px(15), 0);
                // Cancel passes a null listener, so that button just closes the dialog.
                new AlertDialog.Builder(this)
                        .setTitle("提交异常")
                        .setView(editText)
                        .setPositiveButton("确定", (dialog, which) -> {
                            // Sends the bag id and the typed reason, and the other two arguments
                            // are fixed.
                            doHttp(BagExServices.class).addEx(bagId, StringUtils.getString(editText), 1, "[]")
                                    .compose(RxTransformer.transformer())
                                    .subscribe(model -> {
                                        ToastUtils.showLong("提交成功");
                                        finish();
                                    });
                        })
                        .setNegativeButton("取消", null)
                        .show();
                break;
        }
    }
}
