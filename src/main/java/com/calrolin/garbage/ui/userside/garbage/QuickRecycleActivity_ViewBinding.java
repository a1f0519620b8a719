/*
 * Connects QuickRecycleActivity to its layout. The constructor looks up each required view by id,
 * casts it into the activity's fields, and routes clicks on the order, address, time and add-bag
 * views to onViewClicked. The views that received listeners are kept here so that unbind can
 * detach them. unbind may run once per binding: it clears the activity's fields, removes the
 * listeners, then lets the base binding release its own.
 */
package com.calrolin.garbage.ui.userside.garbage;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrolin.garbage.R;
import com.calrolin.garbage.ui.base.BaseActivity_ViewBinding;
import com.noober.background.view.BLEditText;

public class QuickRecycleActivity_ViewBinding extends BaseActivity_ViewBinding {
  private QuickRecycleActivity target;

  private View tvOrderView;

  private View tvSelectAddressView;

  private View tvSelectTimeView;

  private View btAddBagView;

  @UiThread
  public QuickRecycleActivity_ViewBinding(QuickRecycleActivity target) {
    // Given only the activity, its window's decor view serves as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuickRecycleActivity_ViewBinding(final QuickRecycleActivity target, View source) {
    super(target, source);
    this.target = target;

    View view;
    // findRequiredView fails with the given description when the id is absent, so every listed
    // view must exist in the layout.
    view = Utils.findRequiredView(source, R.id.tv_order, "field 'tvRecycle' and method 'onViewClicked'");
    target.tvRecycle = Utils.castView(view, R.id.tv_order, "field 'tvRecycle'", TextView.class);
    tvOrderView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not open two
    // dialogs or screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select_address, "field 'tvChooseAddress' and method 'onViewClicked'");
    target.tvChooseAddress = Utils.castView(view, R.id.tv_select_address, "field 'tvChooseAddress'", TextView.class);
    tvSelectAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select_time, "field 'tvSelectTime' and method 'onViewClicked'");
    target.tvSelectTime = Utils.castView(view, R.id.tv_select_time, "field 'tvSelectTime'", TextView.class);
    tvSelectTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.remark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'remark'", BLEditText.class);
    target.tags = Utils.findRequiredViewAsType(source, R.id.tags, "field 'tags'", RecyclerView.class);
    target.images = Utils.findRequiredViewAsType(source, R.id.images, "field 'images'", RecyclerView.class);
    target.agreement = Utils.findRequiredViewAsType(source, R.id.agreement, "field 'agreement'", TextView.class);
    target.bags = Utils.findRequiredViewAsType(source, R.id.bags, "field 'bags'", RecyclerView.class);
    // The add-bag button has no field. It is looked up only to attach the click handler, and it is
    // held so that unbind can detach it.
    view = Utils.findRequiredView(source, R.id.bt_add_bag, "method 'onViewClicked'");
    btAddBagView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    QuickRecycleActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRecycle = null;
    target.tvChooseAddress = null;
    target.tvSelectTime = null;
    target.remark = null;
    target.tags = null;
    target.images = null;
    target.agreement = null;
    target.bags = null;

    // Removing the listeners stops these views from calling into the released activity.
    tvOrderView.setOnClickListener(null);
    tvOrderView = null;
    tvSelectAddressView.setOnClickListener(null);
    tvSelectAddressView = null;
    tvSelectTimeView.setOnClickListener(null);
    tvSelectTimeView = null;
    btAddBagView.setOnClickListener(null);
    btAddBagView = null;

    super.unbind();
  }
}
