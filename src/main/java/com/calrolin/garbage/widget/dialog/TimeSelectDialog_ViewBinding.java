/*
 * Stores the two radio groups of the dialog and routes clicks on cancel and confirm to
 * onViewClicked(View), which tells them apart by view id. unbind() clears the group fields and the
 * click listeners.
 */
package com.calrolin.garbage.widget.dialog;

import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrolin.garbage.R;

/**
 * ButterKnife binding: the day and slot groups, and cancel and confirm routed to
 * onViewClicked(View).
 */
public class TimeSelectDialog_ViewBinding implements Unbinder {
  private TimeSelectDialog target;

  private View viewCancel;

  private View viewConfirm;

  @UiThread
  public TimeSelectDialog_ViewBinding(final TimeSelectDialog target, View source) {
    this.target = target;

    View view;
    // The groups must exist in the layout, and the dialog fills them with buttons in its init().
    target.rgDay = Utils.findRequiredViewAsType(source, R.id.rg_day, "field 'rgDay'", RadioGroup.class);
    target.rgSlot = Utils.findRequiredViewAsType(source, R.id.rg_slot, "field 'rgSlot'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.cancel, "method 'onViewClicked'");
    viewCancel = view;
    // The debouncing listener drops a click that comes right after another, so one double tap runs
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm, "method 'onViewClicked'");
    viewConfirm = view;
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
    TimeSelectDialog target = this.target;
    // A second unbind() throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rgDay = null;
    target.rgSlot = null;

    // The listeners are removed so the views no longer reach the dialog after unbinding.
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
  }
}
