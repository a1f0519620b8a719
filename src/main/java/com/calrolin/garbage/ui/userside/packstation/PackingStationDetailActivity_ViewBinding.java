/*
 * Butter Knife binding for the station detail screen. It finds the banner, the recycler view and
 * five text views in the given root and assigns them to the activity. It also wires clicks on the
 * navigation view to onViewClicked through a debouncing listener. The clicked view is kept in a
 * field so unbind can remove its listener. Unbind sets every assigned field to null, then lets the
 * base binding unbind.
 */
package com.calrolin.garbage.ui.userside.packstation;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrolin.garbage.R;
import com.calrolin.garbage.ui.base.BaseActivity_ViewBinding;
import com.youth.banner.Banner;

public class PackingStationDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PackingStationDetailActivity target;

  /**
   * Holds the navigation view so unbind can detach its click listener.
   */
  private View view7f0901d8;

  @UiThread
  public PackingStationDetailActivity_ViewBinding(PackingStationDetailActivity target) {
    // Uses the window's decor view as the root searched for the views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PackingStationDetailActivity_ViewBinding(final PackingStationDetailActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each lookup fails with an error that names the field when the id is missing or the view has
    // a different type.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.tvStationName = Utils.findRequiredViewAsType(source, R.id.tv_station_name, "field 'tvStationName'", TextView.class);
    target.tvStationAddress = Utils.findRequiredViewAsType(source, R.id.tv_station_address, "field 'tvStationAddress'", TextView.class);
    target.tvBusinessHours = Utils.findRequiredViewAsType(source, R.id.tv_business_hours, "field 'tvBusinessHours'", TextView.class);
    target.rvTypes = Utils.findRequiredViewAsType(source, R.id.rv_types, "field 'rvTypes'", RecyclerView.class);
    target.tvStationVillage = Utils.findRequiredViewAsType(source, R.id.tv_station_village, "field 'tvStationVillage'", TextView.class);
    target.tvStationDistance = Utils.findRequiredViewAsType(source, R.id.tv_station_distance, "field 'tvStationDistance'", TextView.class);
    // The description string names the target method in the error thrown when the view is missing.
    view = Utils.findRequiredView(source, R.id.nav, "method 'onViewClicked'");
    view7f0901d8 = view;
    // The debouncing listener drops clicks that come too close together, so a quick double tap
    // calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    PackingStationDetailActivity target = this.target;
    // The target is set to null on the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.tvStationName = null;
    target.tvStationAddress = null;
    target.tvBusinessHours = null;
    target.rvTypes = null;
    target.tvStationVillage = null;
    target.tvStationDistance = null;

    // Removing the listener drops the anonymous listener's reference to the activity.
    view7f0901d8.setOnClickListener(null);
    view7f0901d8 = null;

    super.unbind();
  }
}
