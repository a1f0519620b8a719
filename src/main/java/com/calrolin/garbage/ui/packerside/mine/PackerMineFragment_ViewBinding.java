/*
 * Binds PackerMineFragment's five view fields under the given root. Clicks on three views (the
 * logged-in row, history orders and beneficial data) are routed through debouncing listeners to
 * onViewClicked. The fragment has no fields for those three views. This binding keeps them only so
 * that unbind can detach their listeners. unbind nulls the fragment's fields, removes the
 * listeners and throws if it is run twice.
 */
package com.calrolin.garbage.ui.packerside.mine;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrolin.garbage.R;

public class PackerMineFragment_ViewBinding implements Unbinder {
  private PackerMineFragment target;

  /**
   * Held only for unbind. None of these views is stored on the fragment.
   */
  private View rlLoggedInView;
  private View historyOrdersView;
  private View tvBeneficialDataView;

  @UiThread
  public PackerMineFragment_ViewBinding(PackerMineFragment target, View source) {
    this.target = target;

    View view;
    // The status bar placeholder is bound as a plain View, since only its layout params are
    // changed.
    target.statusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'statusBar'");
    target.ivUserIcon = Utils.findRequiredViewAsType(source, R.id.iv_user_icon, "field 'ivUserIcon'", AppCompatImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", AppCompatTextView.class);
    target.tvUserId = Utils.findRequiredViewAsType(source, R.id.tv_user_id, "field 'tvUserId'", AppCompatTextView.class);
    target.totalRevenue = Utils.findRequiredViewAsType(source, R.id.totalRevenue, "field 'totalRevenue'", TextView.class);
    // The description names only the method, because no field receives this view. The text appears
    // in the error if the id is missing.
    view = Utils.findRequiredView(source, R.id.rl_logged_in, "method 'onViewClicked'");
    rlLoggedInView = view;
    // Each listener captures the target, so it stays reachable from the view until unbind removes
    // the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
              }
    });
    view = Utils.findRequiredView(source, R.id.historyOrders, "method 'onViewClicked'");
    historyOrdersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
              }
    });
    view = Utils.findRequiredView(source, R.id.tv_beneficial_data, "method 'onViewClicked'");
    tvBeneficialDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
              }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PackerMineFragment target = this.target;
    // The target is nulled before the fields, so any later call fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBar = null;
    target.ivUserIcon = null;
    target.tvUserName = null;
    target.tvUserId = null;
    target.totalRevenue = null;

    // Detaching the listeners releases the views' hold on the fragment. The stored views are
    // nulled afterwards.
    rlLoggedInView.setOnClickListener(null);
    rlLoggedInView = null;
    historyOrdersView.setOnClickListener(null);
    historyOrdersView = null;
    tvBeneficialDataView.setOnClickListener(null);
    tvBeneficialDataView = null;
  }
}
