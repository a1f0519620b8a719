/*
 * Connects LifeServiceActivity to its layout. The constructor looks up four views by id into the
 * activity's fields and wires the order button to onViewClicked. unbind undoes each of these and
 * then hands on to the base binding. The base binding is built first and cleared last, so its own
 * fields stay bound while this class works.
 */
package com.calrolin.garbage.ui.userside.lifeservice;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrolin.garbage.R;
import com.calrolin.garbage.ui.base.BaseActivity_ViewBinding;

/**
 * Binds the views and click handlers of LifeServiceActivity.
 * Every field assigned in the constructor is set back to null in unbind.
 */
public class LifeServiceActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Non-null from construction until unbind, where null marks the binding as cleared.
   */
  private LifeServiceActivity target;

  /**
   * Kept only so unbind can detach the click listener from the order button.
   */
  private View viewTvOrder;

  @UiThread
  public LifeServiceActivity_ViewBinding(LifeServiceActivity target) {
    // The activity's decor view is the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LifeServiceActivity_ViewBinding(final LifeServiceActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each lookup throws, naming the field, when the id is missing from the layout or the view is
    // of another class.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvTypeName = Utils.findRequiredViewAsType(source, R.id.tv_type_name, "field 'tvTypeName'", TextView.class);
    target.svrName = Utils.findRequiredViewAsType(source, R.id.svrName, "field 'svrName'", TextView.class);
    target.suggestPrice = Utils.findRequiredViewAsType(source, R.id.suggestPrice, "field 'suggestPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_order, "method 'onViewClicked'");
    viewTvOrder = view;
    // The debouncing listener drops clicks that arrive too close together, so a quick double tap
    // opens one order screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    LifeServiceActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvTypeName = null;
    target.svrName = null;
    target.suggestPrice = null;

    viewTvOrder.setOnClickListener(null);
    viewTvOrder = null;

    super.unbind();
  }
}
