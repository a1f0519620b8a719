/*
 * Connects RecycleTypeSelectionActivity to its layout. Required views are looked up by id and cast
 * into the activity's fields, and taps on the order view call the no-argument onViewClicked. Only
 * that view gets a listener, so it alone is kept for unbind. unbind may run once per binding: it
 * clears every bound field, detaches the listener, then defers to the base binding.
 */
package com.calrolin.garbage.ui.userside.garbage;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrolin.garbage.R;
import com.calrolin.garbage.ui.base.BaseActivity_ViewBinding;

public class RecycleTypeSelectionActivity_ViewBinding extends BaseActivity_ViewBinding {
  private RecycleTypeSelectionActivity target;

  private View tvOrderView;

  @UiThread
  public RecycleTypeSelectionActivity_ViewBinding(RecycleTypeSelectionActivity target) {
    // Given only the activity, its window's decor view serves as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecycleTypeSelectionActivity_ViewBinding(final RecycleTypeSelectionActivity target,
      View source) {
    super(target, source);
    this.target = target;

    View view;
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvTypeName = Utils.findRequiredViewAsType(source, R.id.tv_type_name, "field 'tvTypeName'", TextView.class);
    target.rvSku = Utils.findRequiredViewAsType(source, R.id.rv_sku, "field 'rvSku'", RecyclerView.class);
    target.suggestPrice = Utils.findRequiredViewAsType(source, R.id.suggestPrice, "field 'suggestPrice'", TextView.class);
    // The order view is both stored as tvOrder and given the click handler. A missing id or wrong
    // view type fails here with the description text.
    view = Utils.findRequiredView(source, R.id.tv_order, "field 'tvOrder' and method 'onViewClicked'");
    target.tvOrder = Utils.castView(view, R.id.tv_order, "field 'tvOrder'", TextView.class);
    tvOrderView = view;
    // Debouncing drops rapid repeat taps, so a quick double tap confirms once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.card = Utils.findRequiredViewAsType(source, R.id.card, "field 'card'", CardView.class);
    target.yuan = Utils.findRequiredViewAsType(source, R.id.yuan, "field 'yuan'", TextView.class);
  }

  @Override
  public void unbind() {
    RecycleTypeSelectionActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvTypeName = null;
    target.rvSku = null;
    target.suggestPrice = null;
    target.tvOrder = null;
    target.card = null;
    target.yuan = null;

    // The listener is detached so the view stops calling into the released activity.
    tvOrderView.setOnClickListener(null);
    tvOrderView = null;

    super.unbind();
  }
}
