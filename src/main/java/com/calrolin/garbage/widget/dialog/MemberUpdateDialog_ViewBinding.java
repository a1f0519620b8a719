/*
 * Connects MemberUpdateDialog's price label and its three option buttons to the view passed as
 * source, and clears them on unbind. price is only assigned to the dialog's field. integral,
 * wechat and ali are each assigned and also given a click listener that forwards to onViewClicked.
 * All four ids must exist in the layout.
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

public class MemberUpdateDialog_ViewBinding implements Unbinder {
  private MemberUpdateDialog target;

  private View integralView;

  private View wechatView;

  private View aliView;

  @UiThread
  public MemberUpdateDialog_ViewBinding(MemberUpdateDialog target, View source) {
    this.target = target;

    View view;
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    // The description names both uses, so a missing id reports that both the field and the click
    // method needed it.
    view = Utils.findRequiredView(source, R.id.integral, "field 'integral' and method 'onViewClicked'");
    // castView checks that the found view is a BLTextView before storing it in the field. The same
    // View object is kept in integralView for unbind.
    target.integral = Utils.castView(view, R.id.integral, "field 'integral'", BLTextView.class);
    integralView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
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
    // The local copy lets the dialog's fields be cleared after this.target is set to null; because
    // of that null, a repeat unbind throws.
    MemberUpdateDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The dialog's view fields are null after this, so init and the click handlers must not run
    // afterwards.
    target.price = null;
    target.integral = null;
    target.wechat = null;
    target.ali = null;

    integralView.setOnClickListener(null);
    integralView = null;
    wechatView.setOnClickListener(null);
    wechatView = null;
    aliView.setOnClickListener(null);
    aliView = null;
  }
}
