/*
 * Connects LifeServiceOrderActivity to its layout. The constructor finds each required view by id,
 * casts it to its field's type and assigns it. For the address icon and the order button it also
 * installs click listeners that forward to onViewClicked. unbind reverses this by nulling every
 * field and detaching both listeners, and the binding cannot be used again afterwards.
 */
package com.calrolin.garbage.ui.userside.lifeservice;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrolin.garbage.R;
import com.calrolin.garbage.ui.base.BaseActivity_ViewBinding;

public class LifeServiceOrderActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * unbind sets this to null, and a null value is how a second unbind is detected.
   */
  private LifeServiceOrderActivity target;

  /**
   * The two clickable views are kept here so unbind can detach their listeners after the target's
   * fields are cleared.
   */
  private View view7f09017a;

  private View view7f09032c;

  @UiThread
  public LifeServiceOrderActivity_ViewBinding(LifeServiceOrderActivity target) {
    // Uses the window's decor view as the root, so ids anywhere in the activity's view tree
    // resolve.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LifeServiceOrderActivity_ViewBinding(final LifeServiceOrderActivity target, View source) {
    // The base binding binds its own views before this class binds the screen-specific ones.
    super(target, source);

    this.target = target;

    View view;
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_select_address, "field 'ivSelectAddress' and method 'onViewClicked'");
    target.ivSelectAddress = Utils.castView(view, R.id.iv_select_address, "field 'ivSelectAddress'", ImageView.class);
    view7f09017a = view;
    // The debouncing listener drops clicks that arrive before an earlier one has been handled,
    // which keeps a fast double tap on order from submitting twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.svrName = Utils.findRequiredViewAsType(source, R.id.svrName, "field 'svrName'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.rbOffline = Utils.findRequiredViewAsType(source, R.id.rb_offline, "field 'rbOffline'", RadioButton.class);
    target.rbOnline = Utils.findRequiredViewAsType(source, R.id.rb_online, "field 'rbOnline'", RadioButton.class);
    target.suggestPrice = Utils.findRequiredViewAsType(source, R.id.suggestPrice, "field 'suggestPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_order, "field 'tvOrder' and method 'onViewClicked'");
    target.tvOrder = Utils.castView(view, R.id.tv_order, "field 'tvOrder'", TextView.class);
    view7f09032c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rgPay = Utils.findRequiredViewAsType(source, R.id.rg_pay, "field 'rgPay'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    LifeServiceOrderActivity target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvPhone = null;
    target.tvAddress = null;
    target.ivSelectAddress = null;
    target.svrName = null;
    target.price = null;
    target.rbOffline = null;
    target.rbOnline = null;
    target.suggestPrice = null;
    target.tvOrder = null;
    target.rgPay = null;

    // Listeners are cleared through the stored views, because the target's fields were already
    // nulled above.
    view7f09017a.setOnClickListener(null);
    view7f09017a = null;
    view7f09032c.setOnClickListener(null);
    view7f09032c = null;

    // The base binding is released last, mirroring the constructor, which bound it first.
    super.unbind();
  }
}
