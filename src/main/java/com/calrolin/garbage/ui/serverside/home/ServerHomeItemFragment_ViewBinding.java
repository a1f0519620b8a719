package com.calrolin.garbage.ui.serverside.home;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrolin.garbage.R;

/**
 * Binds the order list and its refresh layout. The three order tabs have no binding of their own,
 * so ButterKnife falls back to this one for each of them.
 */
public class ServerHomeItemFragment_ViewBinding implements Unbinder {
  private ServerHomeItemFragment target;

  @UiThread
  public ServerHomeItemFragment_ViewBinding(ServerHomeItemFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServerHomeItemFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeRefresh = null;
  }
}
