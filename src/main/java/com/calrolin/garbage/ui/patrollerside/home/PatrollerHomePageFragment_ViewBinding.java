/*
 * Binds PatrollerHomePageFragment's recycler view and status-bar spacer from a given root view and
 * clears them again on unbind. No click listeners are attached, so unbinding only nulls the two
 * fields. A second unbind throws because target is already null.
 */
package com.calrolin.garbage.ui.patrollerside.home;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrolin.garbage.R;

public class PatrollerHomePageFragment_ViewBinding implements Unbinder {
    private PatrollerHomePageFragment target;

    @UiThread
    public PatrollerHomePageFragment_ViewBinding(PatrollerHomePageFragment target, View source) {
        this.target = target;

        // Both lookups throw if the layout lacks the id, so init can use these fields without null
        // checks.
        target.rvPackingStation = Utils.findRequiredViewAsType(source, R.id.rv_packing_station, "field 'rvPackingStation'", RecyclerView.class);
        target.statusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'statusBar'");
    }

    @Override
    @CallSuper
    public void unbind() {
        PatrollerHomePageFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.rvPackingStation = null;
        target.statusBar = null;
    }
}
