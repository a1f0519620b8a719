/*
 * Connects GarbageOrderDetailActivity's annotated fields to views found by id under a root view,
 * and routes clicks on the call, operation and evaluate views to its onViewClicked. Each clickable
 * view is also kept in a field here, so that unbind can detach its listener. unbind clears the
 * activity's view fields, the listeners and the target, and may be called only once.
 */
package com.calrolin.garbage.ui.userside.garbage;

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

public class GarbageOrderDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  private GarbageOrderDetailActivity target;

  /**
   * Holds one of the three clickable views, kept only so that unbind can remove its listener.
   */
  private View view7f090088;

  private View view7f0901ee;

  private View view7f09011c;

  @UiThread
  public GarbageOrderDetailActivity_ViewBinding(GarbageOrderDetailActivity target) {
    // Without an explicit root, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GarbageOrderDetailActivity_ViewBinding(final GarbageOrderDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each lookup throws if the id is absent from the layout or the view has another type, so the
    // layout and the fields must stay in step.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.orderStatus = Utils.findRequiredViewAsType(source, R.id.order_status, "field 'orderStatus'", TextView.class);
    target.orderInfo = Utils.findRequiredViewAsType(source, R.id.order_info, "field 'orderInfo'", TextView.class);
    target.topToolbar = Utils.findRequiredViewAsType(source, R.id.top_toolbar, "field 'topToolbar'", RelativeLayout.class);
    target.subject = Utils.findRequiredViewAsType(source, R.id.subject, "field 'subject'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.estimateWeight = Utils.findRequiredViewAsType(source, R.id.estimateWeight, "field 'estimateWeight'", TextView.class);
    target.estimateMoney = Utils.findRequiredViewAsType(source, R.id.estimateMoney, "field 'estimateMoney'", TextView.class);
    target.remark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'remark'", TextView.class);
    target.concatUser = Utils.findRequiredViewAsType(source, R.id.concatUser, "field 'concatUser'", TextView.class);
    target.concatMobile = Utils.findRequiredViewAsType(source, R.id.concatMobile, "field 'concatMobile'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    // Fetched untyped first so the same view can be cast into the field and also given the click
    // listener.
    view = Utils.findRequiredView(source, R.id.call, "field 'call' and method 'onViewClicked'");
    target.call = Utils.castView(view, R.id.call, "field 'call'", ImageView.class);
    view7f090088 = view;
    // The debouncing listener drops a click that arrives right after another one, and then
    // forwards the view to the shared handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.serverName = Utils.findRequiredViewAsType(source, R.id.server_name, "field 'serverName'", TextView.class);
    target.serverPhone = Utils.findRequiredViewAsType(source, R.id.server_phone, "field 'serverPhone'", TextView.class);
    target.llServer = Utils.findRequiredViewAsType(source, R.id.ll_server, "field 'llServer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.operation, "field 'operation' and method 'onViewClicked'");
    target.operation = Utils.castView(view, R.id.operation, "field 'operation'", TextView.class);
    view7f0901ee = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cancelReason = Utils.findRequiredViewAsType(source, R.id.cancel_reason, "field 'cancelReason'", TextView.class);
    target.errorReason = Utils.findRequiredViewAsType(source, R.id.error_reason, "field 'errorReason'", TextView.class);
    // evaluate has no field in the activity; it is bound only for its click.
    view = Utils.findRequiredView(source, R.id.evaluate, "method 'onViewClicked'");
    view7f09011c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GarbageOrderDetailActivity target = this.target;
    // A second unbind fails here instead of acting on a released target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.ivIcon = null;
    target.orderStatus = null;
    target.orderInfo = null;
    target.topToolbar = null;
    target.subject = null;
    target.time = null;
    target.estimateWeight = null;
    target.estimateMoney = null;
    target.remark = null;
    target.concatUser = null;
    target.concatMobile = null;
    target.address = null;
    target.call = null;
    target.serverName = null;
    target.serverPhone = null;
    target.llServer = null;
    target.operation = null;
    target.cancelReason = null;
    target.errorReason = null;

    // Removes each listener, since each one references target, then drops the stored view.
    view7f090088.setOnClickListener(null);
    view7f090088 = null;
    view7f0901ee.setOnClickListener(null);
    view7f0901ee = null;
    view7f09011c.setOnClickListener(null);
    view7f09011c = null;

    super.unbind();
  }
}
