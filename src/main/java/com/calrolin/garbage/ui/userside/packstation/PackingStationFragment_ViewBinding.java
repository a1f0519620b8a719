/*
 * Butter Knife binding that finds the fragment's recycler view and status-bar placeholder in the
 * inflated root and assigns them to its fields. Unbind sets both back to null and throws if it is
 * called a second time. Unlike the activity bindings, it has no base binding to call.
 */
package com.calrolin.garbage.ui.userside.packstation;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrolin.garbage.R;

public class PackingStationFragment_ViewBinding implements Unbinder {
  private PackingStationFragment target;

  @UiThread
  public PackingStationFragment_ViewBinding(PackingStationFragment target, View source) {
    this.target = target;

    target.rvPackingStation = Utils.findRequiredViewAsType(source, R.id.rv_packing_station, "field 'rvPackingStation'", RecyclerView.class);
    // The status bar is looked up as a plain View with no type check, matching its field type.
    target.statusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'statusBar'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is set to null on the first unbind, so a second call throws.
    PackingStationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvPackingStation = null;
    target.statusBar = null;
  }
}
