/*
 * Connects ServerHomePageFragment's view fields to views in the given root by id and sends clicks
 * on the distance label and the completed-orders row to onViewClicked. A required view that is
 * missing makes the constructor throw, with the description string naming the field or method.
 * unbind reverses the work: it clears the fields, detaches both listeners and may run only once.
 */
package com.calrolin.garbage.ui.serverside.home;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrolin.garbage.R;
import com.google.android.material.tabs.TabLayout;

public class ServerHomePageFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private ServerHomePageFragment target;

  /**
   * Held only so unbind can detach its listener.
   */
  private View view7f090302;

  /**
   * Held only so unbind can detach its listener.
   */
  private View view7f0901a2;

  @UiThread
  public ServerHomePageFragment_ViewBinding(final ServerHomePageFragment target, View source) {
    this.target = target;

    View view;
    target.statusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'statusBar'");
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabLayout'", TabLayout.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.totalWeight = Utils.findRequiredViewAsType(source, R.id.totalWeight, "field 'totalWeight'", TextView.class);
    target.succNum = Utils.findRequiredViewAsType(source, R.id.succNum, "field 'succNum'", TextView.class);
    // One lookup serves both the field and the click handler, so the error text names both.
    view = Utils.findRequiredView(source, R.id.tv_distance, "field 'tvDistance' and method 'onViewClicked'");
    target.tvDistance = Utils.castView(view, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    view7f090302 = view;
    // DebouncingOnClickListener ignores a click that follows another too quickly, which keeps a
    // double tap from running onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This row has no field; it is bound only for its click.
    view = Utils.findRequiredView(source, R.id.ll_complete, "method 'onViewClicked'");
    view7f0901a2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ServerHomePageFragment target = this.target;
    // A second call throws instead of quietly clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBar = null;
    target.tabLayout = null;
    target.tvAddress = null;
    target.viewPager = null;
    target.totalWeight = null;
    target.succNum = null;
    target.tvDistance = null;

    // The anonymous listeners capture target, so removing them drops the views' reference to the
    // fragment.
    view7f090302.setOnClickListener(null);
    view7f090302 = null;
    view7f0901a2.setOnClickListener(null);
    view7f0901a2 = null;
  }
}
