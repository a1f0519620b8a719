/*
 * Connects GrabGbgOrderActivity's annotated view fields and its receipt click handler to views in
 * the inflated layout, and undoes both on unbind. The constructor runs the base binding first,
 * then looks up each view by id. unbind nulls the same fields, detaches the listener and then
 * hands off to the base class.
 */
package com.calrolin.garbage.ui.serverside.gbg;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrolin.garbage.R;
import com.calrolin.garbage.ui.base.BaseActivity_ViewBinding;

public class GrabGbgOrderActivity_ViewBinding extends BaseActivity_ViewBinding {
  private GrabGbgOrderActivity target;

  /**
   * Kept so unbind can remove the click listener from the receipt view.
   */
  private View view7f09022c;

  @UiThread
  public GrabGbgOrderActivity_ViewBinding(GrabGbgOrderActivity target) {
    // Uses the window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GrabGbgOrderActivity_ViewBinding(final GrabGbgOrderActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each lookup throws, naming the field, if the layout lacks the id or the view has another
    // type.
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.images = Utils.findRequiredViewAsType(source, R.id.images, "field 'images'", RecyclerView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.orderItems = Utils.findRequiredViewAsType(source, R.id.orderItems, "field 'orderItems'", RecyclerView.class);
    target.remark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'remark'", TextView.class);
    view = Utils.findRequiredView(source, R.id.receipt, "method 'onViewClicked'");
    view7f09022c = view;
    // The debouncing listener drops rapid repeat clicks, so one tap sends one grab request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    GrabGbgOrderActivity target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.address = null;
    target.time = null;
    target.images = null;
    target.price = null;
    target.orderItems = null;
    target.remark = null;

    // Removing the listener stops the view from keeping this binding and its activity reachable.
    view7f09022c.setOnClickListener(null);
    view7f09022c = null;

    super.unbind();
  }
}
