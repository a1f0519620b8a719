/*
 * Connects ServerLifeOrderDetailActivity's annotated fields to views in its layout and sends
 * clicks on the cancel, complete and call views to its onViewClicked method. The constructor looks
 * up each view by id in a source view, checks its type and assigns it to the activity; three of
 * those views also get click listeners. unbind undoes all of this and may run only once per
 * binding.
 */
package com.calrolin.garbage.ui.serverside.life;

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

public class ServerLifeOrderDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Held so unbind can clear the activity's fields; set to null there, which also marks the
   * binding as used up.
   */
  private ServerLifeOrderDetailActivity target;

  /**
   * The three clickable views are kept separately from the activity fields so unbind can still
   * detach their listeners after nulling those fields.
   */
  private View viewCancel;
  private View viewComplete;
  private View viewCall;

  @UiThread
  public ServerLifeOrderDetailActivity_ViewBinding(ServerLifeOrderDetailActivity target) {
    // Without an explicit source, views are looked up in the window's decor view, which contains
    // the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServerLifeOrderDetailActivity_ViewBinding(final ServerLifeOrderDetailActivity target,
      View source) {
    // Base-class bindings are made first, before this class's own fields.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView fails with an error naming this field and method if the layout lacks the
    // id, and castView then checks that the view is a TextView.
    view = Utils.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'onViewClicked'");
    target.cancel = Utils.castView(view, R.id.cancel, "field 'cancel'", TextView.class);
    viewCancel = view;
    // DebouncingOnClickListener filters rapid repeat taps, so a double tap on cancel or complete
    // triggers the action only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.complete, "field 'complete' and method 'onViewClicked'");
    target.complete = Utils.castView(view, R.id.complete, "field 'complete'", TextView.class);
    viewComplete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handling are found and type-checked in one call.
    target.bottom = Utils.findRequiredViewAsType(source, R.id.bottom, "field 'bottom'", LinearLayout.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.orderStatus = Utils.findRequiredViewAsType(source, R.id.order_status, "field 'orderStatus'", TextView.class);
    target.orderInfo = Utils.findRequiredViewAsType(source, R.id.order_info, "field 'orderInfo'", TextView.class);
    target.serverName = Utils.findRequiredViewAsType(source, R.id.server_name, "field 'serverName'", TextView.class);
    target.serverPhone = Utils.findRequiredViewAsType(source, R.id.server_phone, "field 'serverPhone'", TextView.class);
    target.concatUser = Utils.findRequiredViewAsType(source, R.id.concatUser, "field 'concatUser'", TextView.class);
    target.concatMobile = Utils.findRequiredViewAsType(source, R.id.concatMobile, "field 'concatMobile'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    view = Utils.findRequiredView(source, R.id.call, "field 'call' and method 'onViewClicked'");
    target.call = Utils.castView(view, R.id.call, "field 'call'", ImageView.class);
    viewCall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.subject = Utils.findRequiredViewAsType(source, R.id.subject, "field 'subject'", TextView.class);
    target.estimateMoney = Utils.findRequiredViewAsType(source, R.id.estimateMoney, "field 'estimateMoney'", TextView.class);
    target.topToolbar = Utils.findRequiredViewAsType(source, R.id.top_toolbar, "field 'topToolbar'", RelativeLayout.class);
    target.cancelReason = Utils.findRequiredViewAsType(source, R.id.cancel_reason, "field 'cancelReason'", TextView.class);
    target.errorReason = Utils.findRequiredViewAsType(source, R.id.error_reason, "field 'errorReason'", TextView.class);
    target.id = Utils.findRequiredViewAsType(source, R.id.id, "field 'id'", TextView.class);
  }

  @Override
  public void unbind() {
    ServerLifeOrderDetailActivity target = this.target;
    // A second unbind call throws instead of repeating the cleanup on already-null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cancel = null;
    target.complete = null;
    target.bottom = null;
    target.ivIcon = null;
    target.orderStatus = null;
    target.orderInfo = null;
    target.serverName = null;
    target.serverPhone = null;
    target.concatUser = null;
    target.concatMobile = null;
    target.address = null;
    target.call = null;
    target.subject = null;
    target.estimateMoney = null;
    target.topToolbar = null;
    target.cancelReason = null;
    target.errorReason = null;
    target.id = null;

    // Removing the listeners drops the anonymous classes' references to the activity, letting it
    // be collected while the views live on.
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewComplete.setOnClickListener(null);
    viewComplete = null;
    viewCall.setOnClickListener(null);
    viewCall = null;

    // The base class is unbound last, after this class's own fields and listeners are cleared.
    super.unbind();
  }
}
