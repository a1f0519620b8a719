/*
 * Connects LifeOrderDetailActivity to its layout. The constructor resolves each required id under
 * the root and assigns the activity's bound fields. It points the call, evaluate, cancel and
 * operation views at the activity's one onViewClicked, which branches on the view id. The four
 * clickable views are held here too, because call and evaluate have no activity field yet their
 * listeners must be removed in unbind. unbind clears the activity fields, detaches the listeners,
 * then calls the base unbind, and rejects a repeated call.
 */
package com.calrolin.garbage.ui.userside.lifeservice;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrolin.garbage.R;
import com.calrolin.garbage.ui.base.BaseActivity_ViewBinding;

/**
 * Binds the views and click handlers of LifeOrderDetailActivity.
 * Every field assigned in the constructor is set back to null in unbind.
 */
public class LifeOrderDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private LifeOrderDetailActivity target;

  private View viewCall;

  /**
   * Like viewCall, this exists only so unbind can clear the evaluate view's listener.
   */
  private View viewEvaluate;

  private View viewCancel;

  private View viewOperation;

  @UiThread
  public LifeOrderDetailActivity_ViewBinding(LifeOrderDetailActivity target) {
    // Searches the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LifeOrderDetailActivity_ViewBinding(final LifeOrderDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // A missing id or a view of another type throws, naming the field, so layout changes show up
    // at bind time.
    target.topToolbar = Utils.findRequiredViewAsType(source, R.id.top_toolbar, "field 'topToolbar'", RelativeLayout.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.orderStatus = Utils.findRequiredViewAsType(source, R.id.order_status, "field 'orderStatus'", TextView.class);
    target.orderInfo = Utils.findRequiredViewAsType(source, R.id.order_info, "field 'orderInfo'", TextView.class);
    target.subject = Utils.findRequiredViewAsType(source, R.id.subject, "field 'subject'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.concatUser = Utils.findRequiredViewAsType(source, R.id.concatUser, "field 'concatUser'", TextView.class);
    target.concatMobile = Utils.findRequiredViewAsType(source, R.id.concatMobile, "field 'concatMobile'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    // ll_server must be a LinearLayout, because the activity toggles its visibility as one block.
    target.llServer = Utils.findRequiredViewAsType(source, R.id.ll_server, "field 'llServer'", LinearLayout.class);
    target.serverName = Utils.findRequiredViewAsType(source, R.id.server_name, "field 'serverName'", TextView.class);
    target.serverPhone = Utils.findRequiredViewAsType(source, R.id.server_phone, "field 'serverPhone'", TextView.class);
    target.cancelReason = Utils.findRequiredViewAsType(source, R.id.cancel_reason, "field 'cancelReason'", TextView.class);
    target.errorReason = Utils.findRequiredViewAsType(source, R.id.error_reason, "field 'errorReason'", TextView.class);
    // The call and evaluate views are bound for clicks only.
    view = Utils.findRequiredView(source, R.id.call, "method 'onViewClicked'");
    viewCall = view;
    // The debouncing listener ignores clicks on any debounced view until its posted reset runs, so
    // one tap triggers one action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.evaluate, "method 'onViewClicked'");
    viewEvaluate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'onViewClicked'");
    // castView checks the found view's type before assigning it to the field.
    target.cancel = Utils.castView(view, R.id.cancel, "field 'cancel'", TextView.class);
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.operation, "field 'operation' and method 'onViewClicked'");
    target.operation = Utils.castView(view, R.id.operation, "field 'operation'", TextView.class);
    viewOperation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LifeOrderDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a second unbind fails the check above.
    this.target = null;

    target.topToolbar = null;
    target.ivIcon = null;
    target.orderStatus = null;
    target.orderInfo = null;
    target.subject = null;
    target.time = null;
    target.price = null;
    target.concatUser = null;
    target.concatMobile = null;
    target.address = null;
    target.llServer = null;
    target.serverName = null;
    target.serverPhone = null;
    target.cancelReason = null;
    target.errorReason = null;
    target.cancel = null;
    target.operation = null;

    // The listeners capture target; removing them stops the views from keeping the activity alive.
    viewCall.setOnClickListener(null);
    viewCall = null;
    viewEvaluate.setOnClickListener(null);
    viewEvaluate = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewOperation.setOnClickListener(null);
    viewOperation = null;

    // Base bindings are released last.
    super.unbind();
  }
}
