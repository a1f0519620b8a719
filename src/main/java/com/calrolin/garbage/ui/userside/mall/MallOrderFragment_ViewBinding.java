/*
 * Connects MallOrderFragment to its view. The constructor finds the swipe refresh layout and the
 * order RecyclerView by id and stores them in the fragment's fields, and unbind sets them back to
 * null. No base binding is involved, so this class is the whole Unbinder for the fragment.
 */
package com.calrolin.garbage.ui.userside.mall;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrolin.garbage.R;

/**
 * Binds the refresh layout and the order list of MallOrderFragment.
 */
public class MallOrderFragment_ViewBinding implements Unbinder {
  private MallOrderFragment target;

  @UiThread
  public MallOrderFragment_ViewBinding(MallOrderFragment target, View source) {
    // target stays set until unbind. Its null check there makes a second call throw.
    this.target = target;

    // Both views are required: a missing id or a view of another class throws as soon as the
    // binding is created.
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.rvOrder = Utils.findRequiredViewAsType(source, R.id.rv_order, "field 'rvOrder'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MallOrderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefresh = null;
    target.rvOrder = null;
  }
}
