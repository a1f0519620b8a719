/*
 * Shows one garbage-collection order to its customer and offers the action that fits its status.
 * The order arrives either as a parcelled OrderBean or as an orderId in the launching intent.
 * initPage fills every view from the order and, based on the status string, picks the header
 * color, icon, texts and the role of the operation button. The same fetch by id runs again on each
 * onResume, on every OrderChangedEvent and after a successful cancel, so the screen re-renders
 * from server data each time. orderBean holds the intent's order or the last one rendered, and the
 * click handlers read status, ids and the service user from it.
 */
package com.calrolin.garbage.ui.userside.garbage;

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
import com.calrolin.garbage.api.GarbageServices;
import com.calrolin.garbage.bean.response.OrderBean;
import com.calrolin.garbage.bean.response.SvUserBean;
import com.calrolin.garbage.event.OrderChangedEvent;
import com.calrolin.garbage.navigation.Navigation;
import com.calrolin.garbage.rx.RxTransformer;
import com.calrolin.garbage.ui.base.BaseActivity;
import com.calrolin.garbage.ui.userside.activity.ServerCommentListActivity;
import com.calrolin.garbage.ui.userside.mine.CommentActivity;
import com.calrolin.garbage.utils.DateUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.constant.PermissionConstants;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GarbageOrderDetailActivity extends BaseActivity {


  @BindView(R.id.iv_icon)
  ImageView ivIcon;
  @BindView(R.id.order_status)
  TextView orderStatus;
  @BindView(R.id.order_info)
  TextView orderInfo;
  @BindView(R.id.top_toolbar)
  RelativeLayout topToolbar;
  @BindView(R.id.subject)
  TextView subject;
  @BindView(R.id.time)
  TextView time;
  @BindView(R.id.estimateWeight)
  TextView estimateWeight;
  @BindView(R.id.estimateMoney)
  TextView estimateMoney;
  @BindView(R.id.remark)
  TextView remark;
  @BindView(R.id.concatUser)
  TextView concatUser;
  @BindView(R.id.concatMobile)
  TextView concatMobile;
  @BindView(R.id.address)
  TextView address;
  @BindView(R.id.call)
  ImageView call;
  @BindView(R.id.server_name)
  TextView serverName;
  @BindView(R.id.server_phone)
  TextView serverPhone;
  @BindView(R.id.ll_server)
  LinearLayout llServer;
  @BindView(R.id.operation)
  TextView operation;
  @BindView(R.id.cancel_reason)
  TextView cancelReason;
  @BindView(R.id.error_reason)
  TextView errorReason;
  /**
   * The intent's order until the first render, then the last order passed to initPage;
   * onViewClicked, cancel and the call action all read from it.
   */
  private OrderBean orderBean;
  /**
   * Id used for every fetch. It comes from the intent extra, or from orderBean in init when a bean
   * was passed; it is 0 only when the intent had neither, and in that case initializationData
   * leaves the screen.
   */
  private long orderId;

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onOrderStatusChanged(OrderChangedEvent event) {
    // Ignores the event's contents and refetches this order by id, so any order change reloads the
    // whole page.
    getOrderDetail(orderId);
  }

  /**
   * Called for the intent's order and for each fetch result, so it must reset anything an earlier
   * call may have shown; it also replaces orderBean, which keeps the click handlers in step with
   * what is displayed.
   */
  private void initPage(OrderBean model) {
    orderBean = model;
    concatUser.setText(String.format("联系人：%s", model.getGbgOrderDetail().getAddr().getConcatUser()));
    concatMobile.setText(String.format("联系方式：%s", model.getGbgOrderDetail().getAddr().getConcatMobile()));
    address.setText(String.format("回收地址：%s", model.getGbgOrderDetail().getAddr().getAddress()));
    subject.setText(String.format("回收服务：%s", model.getSubject()));
    estimateMoney.setText(String.format("预计价格：%s元", model.getGbgOrderDetail().getEstimateMoney()));
    estimateWeight.setText(String.format("预计重量：%s公斤", model.getGbgOrderDetail().getEstimateWeight()));
    // Once the final amounts are nonzero they overwrite the estimates in the same views; for
    // example, totalMoney 12 turns the price line into the final-price text with 12, while 0 keeps
    // the estimate.
    if (model.getGbgOrderDetail().getTotalMoney() != 0) {
      estimateMoney.setText(String.format("回收价格：%s元", model.getGbgOrderDetail().getTotalMoney()));
    }
    if (model.getGbgOrderDetail().getTotalWeight() != 0) {
      estimateWeight.setText(String.format("回收重量：%s公斤", model.getGbgOrderDetail().getTotalWeight()));
    }
    remark.setText(String.format("订单备注：%s", TextUtils.isEmpty(model.getGbgOrderDetail().getUserRemarks()) ? "无"
        : model.getGbgOrderDetail().getUserRemarks()));
    time.setText(getTime(model.getGbgOrderDetail().getSvStartTime(), model.getGbgOrderDetail().getSvEndTime()));
    // Without an assigned service user the whole service block is hidden.
    SvUserBean svUserBean = model.getGbgOrderDetail().getSvUser();
    if (svUserBean != null) {
      llServer.setVisibility(View.VISIBLE);
      serverName.setText(String.format("跑腿人员：%s", svUserBean.getRealname()));
      serverPhone.setText(String.format("联系电话：%s", svUserBean.getUser().getMobile()));
    } else {
      llServer.setVisibility(View.GONE);
    }
    // Both reason views start hidden on every render, and only the default branch can show them
    // again.
    errorReason.setVisibility(View.GONE);
    cancelReason.setVisibility(View.GONE);
    // GB1 to GB4 keep the operation button as a cancel action, GB5 turns it into a comment action,
    // and GB6 hides it. Any other status is shown as closed, with a different color and icon.
    switch (model.getOrderStatus()) {
      case "GB1":
      case "GB2":
        setImmerseColor(0xFF22B9EC);
        topToolbar.setBackgroundColor(0xFF22B9EC);
        operation.setBackgroundColor(0xFF22B9EC);
        ivIcon.setImageResource(R.drawable.ic_errand_confirm);
        orderStatus.setText("等待中");
        orderInfo.setText("等待回收人员接单");
        operation.setText("取消订单");
        break;
      case "GB3":
      case "GB4":
        setImmerseColor(0xFF22B9EC);
        topToolbar.setBackgroundColor(0xFF22B9EC);
        operation.setBackgroundColor(0xFF22B9EC);
        ivIcon.setImageResource(R.drawable.ic_errand_confirm);
        orderStatus.setText("下单成功");
        orderInfo.setText("请等待回收人员上门回收");
        operation.setText("取消订单");
        break;
      case "GB5":
        setImmerseColor(0xFF22B9EC);
        topToolbar.setBackgroundColor(0xFF22B9EC);
        operation.setBackgroundColor(0xFF22B9EC);
        ivIcon.setImageResource(R.drawable.ic_errand_confirm);
        orderStatus.setText("订单已完成");
        orderInfo.setText("请评价服务人员");
        operation.setText("去评价");
        break;
      case "GB6":
        setImmerseColor(0xFF22B9EC);
        topToolbar.setBackgroundColor(0xFF22B9EC);
        operation.setBackgroundColor(0xFF22B9EC);
        ivIcon.setImageResource(R.drawable.ic_errand_confirm);
        orderStatus.setText("订单已完成");
        orderInfo.setText("已评价");
        operation.setVisibility(View.GONE);
        break;
      default:
        setImmerseColor(0xFFE25907);
        topToolbar.setBackgroundColor(0xFFE25907);
        operation.setVisibility(View.GONE);
        ivIcon.setImageResource(R.drawable.ic_errand_cancel);
        orderStatus.setText("订单关闭");
        orderInfo.setText("订单已取消");
        // Joins the server and user reasons and removes the literal text null, so a missing part
        // drops out. For example, a null server reason and a user reason "late" give "nulllate",
        // then "late"; if both are null the result is empty and the view stays hidden.
        String errorReason = (model.getSvrErrReason() + model.getUserErrReason()).replace("null", "");
        if (!TextUtils.isEmpty(errorReason)) {
          this.errorReason.setVisibility(View.VISIBLE);
          this.errorReason.setText(String.format("异常原因：%s", errorReason));
        }
        String cancelReason = (model.getSvrCancelReason() + model.getUserCancelReason()).replace("null", "");
        if (!TextUtils.isEmpty(cancelReason)) {
          this.cancelReason.setVisibility(View.VISIBLE);
          this.cancelReason.setText(String.format("取消原因：%s", cancelReason));
        }
        break;

    }

  }


  /**
   * One handler for three views, told apart by id.
   */
  @OnClick({R.id.call, R.id.operation, R.id.evaluate})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.call:
        // Dials only after the phone permission is granted, and denial does nothing. The number is
        // read from orderBean's service user.
        PermissionUtils.permission(PermissionConstants.PHONE).callback(new PermissionUtils.SimpleCallback() {
          @SuppressLint("MissingPermission")
          @Override
          public void onGranted() {
            PhoneUtils.call(orderBean.getGbgOrderDetail().getSvUser().getUser().getMobile());
          }

          @Override
          public void onDenied() {

          }
        }).request();
        break;
      case R.id.operation:
        // Branches on the rendered order's status, matching the labels set in initPage; GB6 and
        // unknown statuses do nothing here.
        switch (orderBean.getOrderStatus()) {
          case "GB1":
          case "GB2":
          case "GB3":
          case "GB4":
            cancel();
            break;
          case "GB5":
            comment();
            break;
          default:
            break;

        }
        break;
      case R.id.evaluate:
        // Opens the service user's comment list, passing that user's id as svrId.
        Navigation.of(this).activity(ServerCommentListActivity.class)
            .extras("svrId", orderBean.getGbgOrderDetail().getSvUser().getId()).navigation();
        break;
    }
  }

  /**
   * Opens the comment screen with type 2 and this order's id.
   */
  private void comment() {
    Navigation.of(this).activity(CommentActivity.class)
        .extras("type", 2)
        .extras("orderId", orderId)
        .navigation();
  }


  /**
   * Asks for a cancel reason in a dialog built in code and sends it with orderBean's id. On
   * success the order is fetched again so the new status shows. An untouched field is sent as an
   * empty string.
   */
  private void cancel() {
    final EditText editText = new EditText(this);
    editText.setHint("请输入取消原因");
    editText.setBackground(null);
    editText.setTextColor(0xFF333333);
    editText.setTextSize(14);
    editText.setPadding(SizeUtils.dp2px(15), SizeUtils.dp2px(15), SizeUtils.dp2px(15), 0);
    new AlertDialog.Builder(this)
        .setTitle("取消订单")
        .setView(editText)
        .setPositiveButton("确定", (dialog, which) -> {
          doHttp(GarbageServices.class).cancelGbgOrderByUser(orderBean.getId(), editText.getText().toString())
              .compose(RxTransformer.transformer())
              .subscribe(model -> getOrderDetail(orderId));
        })
        .setNegativeButton("取消", null)
        .show();
  }


  @Override
  protected int provideRootLayout() {
    return R.layout.activity_garbage_order_detail;
  }


  @Override
  protected void init() {
    setTitle("垃圾回收订单", Color.WHITE, false);
    setNavigation(R.drawable.ic_back_white);
    // A bean from the intent is shown at once and supplies orderId; otherwise the order is fetched
    // using the id extra.
    if (orderBean != null) {
      orderId = orderBean.getId();
      initPage(orderBean);
    } else {
      getOrderDetail(orderId);
    }

  }

  @Override
  protected void onResume() {
    super.onResume();
    // Refetches on every resume, so changes made on the comment screen or elsewhere appear on
    // return.
    getOrderDetail(orderId);
  }

  /**
   * Loads the order by id and hands its data to initPage.
   */
  private void getOrderDetail(long id) {
    doHttp(CommonOrderServices.class).orderItemByUser(id)
        .compose(RxTransformer.transformerUnProgress())
        .subscribe(orderBeanModel -> initPage(orderBeanModel.getData()));
  }

  /**
   * The date comes from startTime only, and both ends use the same hour pattern. A window that
   * crosses midnight therefore shows only the start date.
   */
  private String getTime(long startTime, long endTime) {
    return DateUtils.stampToDate(startTime, "预约时间：yyyy年MM月dd日") + " " + DateUtils
        .stampToDate(startTime, "HH:00") + "~" + DateUtils
        .stampToDate(endTime, "HH:00");
  }

  @Override
  protected void initializationData(Intent intent) {
    // Either extra is enough. With neither, a toast is shown and the screen backs out, though
    // super.initializationData still runs afterwards.
    orderBean = intent.getParcelableExtra(OrderBean.class.getSimpleName());
    orderId = intent.getLongExtra("orderId", 0);
    if (orderBean == null && orderId == 0) {
      ToastUtils.showLong("订单异常");
      onBackPressed();
    }
    super.initializationData(intent);
  }


  @Override
  protected boolean isUseEventBus() {
    return true;
  }
}
