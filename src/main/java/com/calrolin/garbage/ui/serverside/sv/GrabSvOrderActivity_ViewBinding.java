/*
 * Assigns the five text views of GrabSvOrderActivity and routes receipt clicks to onViewClicked
 * through a debouncing listener. The receipt view is kept so unbind can remove the listener, and
 * the base bindings are cleared last.
 */
package com.calrolin.garbage.ui.serverside.sv;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrolin.garbage.R;
import com.calrolin.garbage.ui.base.BaseActivity_ViewBinding;

/**
 * Binds the views and click handlers of GrabSvOrderActivity.
 * Every field assigned in the constructor is set back to null in unbind.
 */
public class GrabSvOrderActivity_ViewBinding extends BaseActivity_ViewBinding {
  private GrabSvOrderActivity target;

  /**
   * Kept only so unbind can detach the click listener.
   */
  private View viewReceipt;

  @UiThread
  public GrabSvOrderActivity_ViewBinding(GrabSvOrderActivity target) {
    // The one-argument form searches the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GrabSvOrderActivity_ViewBinding(final GrabSvOrderActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.subject = Utils.findRequiredViewAsType(source, R.id.subject, "field 'subject'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.remark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'remark'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    // findRequiredView fails with an exception when the layout lacks the receipt view.
    view = Utils.findRequiredView(source, R.id.receipt, "method 'onViewClicked'");
    viewReceipt = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap sends one take request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    GrabSvOrderActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.subject = null;
    target.address = null;
    target.time = null;
    target.remark = null;
    target.price = null;

    // Removing the listener stops the view from holding a reference to the activity after
    // unbinding.
    viewReceipt.setOnClickListener(null);
    viewReceipt = null;

    super.unbind();
  }
}
