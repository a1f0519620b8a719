/*
 * Binds ServerMemberUpdateDialog's price label and its three payment option views. Each option is
 * both a field and a click source routed to onViewClicked with the clicked view, so the dialog
 * dispatches by id.
 */
package com.calrolin.garbage.widget.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrolin.garbage.R;
import com.noober.background.view.BLTextView;

public class ServerMemberUpdateDialog_ViewBinding implements Unbinder {
  private ServerMemberUpdateDialog target;

  private View integralView;

  private View wechatView;

  private View aliView;

  @UiThread
  public ServerMemberUpdateDialog_ViewBinding(final ServerMemberUpdateDialog target, View source) {
    this.target = target;

    View view;
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    // The view is looked up once and cast to BLTextView for the field, and the uncast reference is
    // kept so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.integral, "field 'integral' and method 'onViewClicked'");
    target.integral = Utils.castView(view, R.id.integral, "field 'integral'", BLTextView.class);
    integralView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {

      @Override
      public void doClick(View p0) {
        // Passing the clicked view lets the dialog's switch on getId() tell the options apart.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wechat, "field 'wechat' and method 'onViewClicked'");
    target.wechat = Utils.castView(view, R.id.wechat, "field 'wechat'", BLTextView.class);
    wechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {

      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ali, "field 'ali' and method 'onViewClicked'");
    target.ali = Utils.castView(view, R.id.ali, "field 'ali'", BLTextView.class);
    aliView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {

      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ServerMemberUpdateDialog target = this.target;
    // A second unbind throws, since target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.price = null;
    target.integral = null;
    target.wechat = null;
    target.ali = null;

    // Removing the listeners stops the three views from keeping the dialog reachable through the
    // captured target.
    integralView.setOnClickListener(null);
    integralView = null;
    wechatView.setOnClickListener(null);
    wechatView = null;
    aliView.setOnClickListener(null);
    aliView = null;
  }
}
