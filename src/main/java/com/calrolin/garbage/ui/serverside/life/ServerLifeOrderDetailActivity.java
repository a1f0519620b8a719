/*
 * Shows a service worker one life-service order and lets them cancel it, mark it complete or phone
 * the customer. The order arrives in the intent either as a parcelable or as just an id.
 * initializationData stores whichever came, and init then either renders the parcel directly or
 * fetches the order by id. Every later refresh (onResume, an OrderChangedEvent, a successful
 * cancel) fetches again through getOrderDetail and repaints through initPage. orderBean and
 * orderId are the shared state that the call, cancel and complete actions read.
 */
package com.calrolin.garbage.ui.serverside.life;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.calrolin.garbage.R;
import com.calrolin.garbage.api.CommonOrderServices;
import com.calrolin.garbage.api.LifeServices;
import com.calrolin.garbage.bean.response.OrderBean;
import com.calrolin.garbage.event.OrderChangedEvent;
import com.calrolin.garbage.rx.RxTransformer;
import com.calrolin.garbage.ui.base.BaseActivity;
import com.calrolin.garbage.utils.UserHelper;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.constant.PermissionConstants;

import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ServerLifeOrderDetailActivity extends BaseActivity {


    @BindView(R.id.cancel)
    TextView cancel;
    @BindView(R.id.complete)
    TextView complete;
    @BindView(R.id.bottom)
    LinearLayout bottom;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.order_status)
    TextView orderStatus;
    @BindView(R.id.order_info)
    TextView orderInfo;
    @BindView(R.id.server_name)
    TextView serverName;
    @BindView(R.id.server_phone)
    TextView serverPhone;
    @BindView(R.id.concatUser)
    TextView concatUser;
    @BindView(R.id.concatMobile)
    TextView concatMobile;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.call)
    ImageView call;
    @BindView(R.id.subject)
    TextView subject;
    @BindView(R.id.estimateMoney)
    TextView estimateMoney;
    @BindView(R.id.top_toolbar)
    RelativeLayout topToolbar;
    @BindView(R.id.cancel_reason)
    TextView cancelReason;
    @BindView(R.id.error_reason)
    TextView errorReason;
    @BindView(R.id.id)
    TextView id;
    /**
     * Latest order shown on screen; replaced by every initPage call, so the call button dials
     * whatever contact the last fetch returned.
     */
    private OrderBean orderBean;
    /**
     * Id used for every fetch, cancel and completion; 0 means the intent carried no id, and init
     * overwrites it from orderBean when a parcel was passed.
     */
    private long orderId;

    @Override
    protected int provideRootLayout() {
        return R.layout.activity_server_life_order_detail;
    }

    @Override
    protected void initializationData(Intent intent) {
        orderBean = intent.getParcelableExtra(OrderBean.class.getSimpleName());
        orderId = intent.getLongExtra("orderId", 0);
        // Only when both sources are missing is the screen abandoned; either one alone is enough
        // for init to render or fetch the order.
        if (orderBean == null && orderId == 0) {
            ToastUtils.showLong("订单异常");
            onBackPressed();
        }
        super.initializationData(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderStatusChanged(OrderChangedEvent changedEvent) {
        getOrderDetail(orderId);
    }

    @Override
    protected boolean isUseEventBus() {
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching on every resume keeps the status current after the worker returns from another
        // screen, at the cost of a request even right after init rendered the parcel.
        getOrderDetail(orderId);
    }

    /**
     * Takes the id as a parameter rather than reading the field so the cancel callback can pass
     * the id it captured; the successful response's data goes straight to initPage.
     */
    private void getOrderDetail(long orderId) {
        doHttp(CommonOrderServices.class)
                .orderItemBySvr(orderId)
                .compose(RxTransformer.transformerUnProgress())
                .subscribe(model -> {
                    initPage(model.getData());
                });
    }


    private void initPage(OrderBean bean) {
        // Stored before any view is touched so the call button uses the freshly fetched contact
        // number.
        orderBean = bean;

        id.setText(String.format(Locale.CHINA, "订单号：%d", bean.getId()));
        // The worker's name and phone come from the logged-in account, not from the order, so they
        // show the current user whatever the order holds.
        serverName.setText(String.format("服务人员：%s", UserHelper.getAccountInfo().getUser().getNickname()));
        serverPhone.setText(String.format("联系电话：%s", UserHelper.getAccountInfo().getUser().getMobile()));
        concatUser.setText(String.format("联系人：%s", bean.getLifeSvOrderDetail().getConcatUser()));
        concatMobile.setText(String.format("联系电话：%s", bean.getLifeSvOrderDetail().getConcatMobile()));
        address.setText(String.format("回收地址：%s", bean.getLifeSvOrderDetail().getAddr().getAddress()));
        subject.setText(bean.getSubject());
        // A positive total is printed followed by the currency unit; a total of zero or below
        // shows the negotiable-price text instead.
        estimateMoney.setText(String.format("预估金额：%s", bean.getTotalAmount() > 0 ? bean.getTotalAmount() + "元" : "面议"));
        // Both reason views are reset to hidden on each repaint, so a reload that lands outside
        // the closed branch does not leave reasons from an earlier render visible.
        errorReason.setVisibility(View.GONE);
        cancelReason.setVisibility(View.GONE);


        // LS2 leaves both action buttons showing, LS5 hides only complete, LS7 to LS9 hide both,
        // and any other code, including unknown ones, is drawn as a closed order.
        switch (bean.getOrderStatus()) {
            case "LS2":
                //已派单
                setImmerseColor(0xFF22B9EC);
                topToolbar.setBackgroundColor(0xFF22B9EC);
                ivIcon.setImageResource(R.drawable.ic_errand_confirm);
                orderStatus.setText("已派单");
                orderInfo.setText("请联系用户上门服务");
                cancel.setText("取消订单");
                complete.setText("完成订单");
                break;
            case "LS5":
                //已完成
                setImmerseColor(0xFF22B9EC);
                topToolbar.setBackgroundColor(0xFF22B9EC);
                ivIcon.setImageResource(R.drawable.ic_errand_confirm);
                orderStatus.setText("服务已完成");
                orderInfo.setText("请等待用户确认");
                complete.setVisibility(View.GONE);
                cancel.setText("取消订单");
                break;
            case "LS7":
            case "LS8":
            case "LS9":
                //已完成
                setImmerseColor(0xFF22B9EC);
                topToolbar.setBackgroundColor(0xFF22B9EC);
                ivIcon.setImageResource(R.drawable.ic_errand_confirm);
                orderStatus.setText("订单已完成");
                orderInfo.setText("已完成");
                complete.setVisibility(View.GONE);
                cancel.setText("提交异常");
                // No call here reports an exception, and the button's click cancels the order, so
                // on a finished order the button is hidden.
                cancel.setVisibility(View.GONE);
                break;
            default:
                //已经关闭
                setImmerseColor(0xFFE25907);
                topToolbar.setBackgroundColor(0xFFE25907);
                ivIcon.setImageResource(R.drawable.ic_errand_cancel);
                orderStatus.setText("订单关闭");
                orderInfo.setText("订单已取消");
                complete.setVisibility(View.GONE);
                cancel.setVisibility(View.GONE);

                // Concatenating two possibly null strings yields the literal text "null" for each
                // missing part; for example, null plus "late" gives "nulllate", which the replace
                // turns into "late", and two nulls become empty so the view stays hidden.
                String errReason = bean.getSvrErrReason() + bean.getUserErrReason();
                errReason = errReason.replace("null", "");

                if (!TextUtils.isEmpty(errReason)) {
                    errorReason.setVisibility(View.VISIBLE);
                    errorReason.setText(String.format("异常原因：%s", errReason));
                }

                // The local name shadows the view field, which is why the lines below reach the
                // TextView through this.
                String cancelReason = bean.getSvrCancelReason() + bean.getUserCancelReason();
                cancelReason = cancelReason.replace("null", "");
                if (!TextUtils.isEmpty(cancelReason)) {
                    this.cancelReason.setVisibility(View.VISIBLE);
                    this.cancelReason.setText(String.format("取消原因：%s", cancelReason));
                }
                break;
        }
    }

    @Override
    protected void init() {
        setTitle("我的预约", Color.WHITE, false);
        setImmerseColor(0xFF22B9EC);
        setNavigation(R.drawable.ic_back_white);

        // A parcel from the intent is drawn at once without a request, and its id is copied into
        // orderId so later refreshes fetch the same order.
        if (orderBean != null) {
            orderId = orderBean.getId();
            initPage(orderBean);
        } else {
            getOrderDetail(orderId);
        }
    }

    /**
     * Marks the order finished on the server; on success the screen closes instead of reloading,
     * so the completed state is never drawn here.
     */
    private void settlementLifeOrder(long orderId) {

        doHttp(LifeServices.class)
                .svrSubmit(orderId)
                .compose(RxTransformer.transformer())
                .subscribe(model -> {
                    ToastUtils.showLong("订单已完成");
                    finish();
                });
    }

    /**
     * The dialog builds its own EditText for the reason; an empty reason is sent as an empty
     * string, since nothing checks the text before the request.
     */
    private void cancelLifeOrder(long orderId) {
        EditText editText = new EditText(this);
        editText.setHint("请输入取消原因");
        editText.setBackground(null);
        editText.setTextColor(0xFF333333);
        editText.setTextSize(14);
        editText.setPadding(SizeUtils.dp2px(15), SizeUtils.dp2px(15), SizeUtils.dp2px(15), 0);
        new AlertDialog.Builder(this)
                .setTitle("取消订单")
                .setView(editText)
                .setPositiveButton("确定", (dialog, which) -> {
                    doHttp(LifeServices.class)
                            .cancelLifeSvOrderBySvrAfterPay(orderId, editText.getText().toString())
                            .compose(RxTransformer.transformer())
                            .subscribe(model -> {
                                // Re-fetching after a successful cancel lets initPage redraw the
                                // status card from the server's new state.
                                getOrderDetail(orderId);
                            });
                })
                .setNegativeButton("取消", null)
                .show();

    }

    /**
     * A single handler for the three clickable views, dispatched on the clicked view's id.
     */
    @OnClick({R.id.call, R.id.cancel, R.id.complete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.call:
                PermissionUtils
                        .permission(PermissionConstants.PHONE)
                        .callback(new PermissionUtils.SimpleCallback() {

                            @SuppressLint("MissingPermission")
                            @Override
                            public void onGranted() {
                                // Reads the number from orderBean at tap time, so it dials the
                                // contact from the most recent render.
                                PhoneUtils.call(orderBean.getLifeSvOrderDetail().getConcatMobile());
                            }

                            // A denied permission is ignored: nothing is dialled and no message is
                            // shown.
                            @Override
                            public void onDenied() {

                            }
                        })
                        .request();
                break;
            case R.id.cancel:
                cancelLifeOrder(orderId);
                break;
            case R.id.complete:
                settlementLifeOrder(orderId);
                break;
            default:
                break;
        }
    }
}
