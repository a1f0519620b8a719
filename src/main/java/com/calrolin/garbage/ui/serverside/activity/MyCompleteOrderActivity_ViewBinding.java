/*
 * Binds MyCompleteOrderActivity's list and refresh layout to its fields, looking both up under the
 * source view, which by default is the window's decor view. The lookup fails if either view is
 * missing or has another type. unbind clears both fields once and throws on a second call.
 */
package com.calrolin.garbage.ui.serverside.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.calrolin.garbage.R;
import com.calrolin.garbage.ui.base.BaseActivity_ViewBinding;

public class MyCompleteOrderActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set to null by unbind, which marks the binding as released.
   */
  private MyCompleteOrderActivity target;

  @UiThread
  public MyCompleteOrderActivity_ViewBinding(MyCompleteOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCompleteOrderActivity_ViewBinding(MyCompleteOrderActivity target, View source) {
    super(target, source);

    this.target = target;

    target.orders = Utils.findRequiredViewAsType(source, R.id.orders, "field 'orders'", RecyclerView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MyCompleteOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's swipeRefresh is null, which its doFinally handler checks for.
    target.orders = null;
    target.swipeRefresh = null;

    super.unbind();
  }
}
