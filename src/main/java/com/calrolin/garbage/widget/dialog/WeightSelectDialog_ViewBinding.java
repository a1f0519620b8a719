/*
 * Looks up the dialog's RecyclerView under the given root view and stores it in the dialog's
 * field. unbind clears that field and this object's link to the dialog, so a dialog whose view is
 * gone keeps no stale list.
 */
package com.calrolin.garbage.widget.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrolin.garbage.R;

/**
 * ButterKnife binding: the list of weight options.
 */
public class WeightSelectDialog_ViewBinding implements Unbinder {
  private WeightSelectDialog target;

  @UiThread
  public WeightSelectDialog_ViewBinding(WeightSelectDialog target, View source) {
    this.target = target;

    target.rvWeight = Utils.findRequiredViewAsType(source, R.id.rv_weight, "field 'rvWeight'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WeightSelectDialog target = this.target;
    // The target is nulled on the first call, so a second unbind throws instead of quietly doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvWeight = null;
  }
}
