/*
 * Finds each view of the order detail screen under a root view, stores it in the matching field of
 * the activity, and routes clicks on the operation view to the activity's onViewClicked. The base
 * binding runs first, and unbind clears this class's fields and listener before the base clears
 * its own, so teardown mirrors setup.
 */
package com.calrolin.garbage.ui.userside.mall;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrolin.garbage.R;
import com.calrolin.garbage.ui.base.BaseActivity_ViewBinding;

public class GoodsOrderDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  private GoodsOrderDetailActivity target;

  private View view7f0901ee;

  @UiThread
  public GoodsOrderDetailActivity_ViewBinding(GoodsOrderDetailActivity target) {
    // The decor view is the search root, so the activity's layout must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsOrderDetailActivity_ViewBinding(GoodsOrderDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each required lookup throws if the id is absent or the view has another type, and the quoted
    // field name goes into the message.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.orderStatus = Utils.findRequiredViewAsType(source, R.id.order_status, "field 'orderStatus'", TextView.class);
    target.orderInfo = Utils.findRequiredViewAsType(source, R.id.order_info, "field 'orderInfo'", TextView.class);
    target.topToolbar = Utils.findRequiredViewAsType(source, R.id.top_toolbar, "field 'topToolbar'", RelativeLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.operation, "field 'operation' and method 'onViewClicked'");
    target.operation = Utils.castView(view, R.id.operation, "field 'operation'", TextView.class);
    // Kept so unbind can remove the click listener set on it next.
    view7f0901ee = view;
    // Debounced, so rapid repeated taps are dropped until the first one is handled and do not call
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.concatName = Utils.findRequiredViewAsType(source, R.id.concatName, "field 'concatName'", TextView.class);
    target.concatMobile = Utils.findRequiredViewAsType(source, R.id.concatMobile, "field 'concatMobile'", TextView.class);
    target.addr = Utils.findRequiredViewAsType(source, R.id.addr, "field 'addr'", TextView.class);
  }

  @Override
  public void unbind() {
    GoodsOrderDetailActivity target = this.target;
    // A second unbind fails here instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.orderStatus = null;
    target.orderInfo = null;
    target.topToolbar = null;
    target.operation = null;
    target.concatName = null;
    target.concatMobile = null;
    target.addr = null;

    view7f0901ee.setOnClickListener(null);
    view7f0901ee = null;

    super.unbind();
  }
}
