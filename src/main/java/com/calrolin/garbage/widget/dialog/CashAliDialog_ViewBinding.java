/*
 * Butter Knife binding for CashAliDialog. It fills in the two text fields and sends debounced
 * clicks on both cancel and confirm to the single onViewClicked(View), which tells them apart by
 * view id. unbind clears the fields and detaches both listeners. It is created and released
 * through BaseDialog.
 */
package com.calrolin.garbage.widget.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrolin.garbage.R;
import com.noober.background.view.BLEditText;

public class CashAliDialog_ViewBinding implements Unbinder {
  private CashAliDialog target;

  /**
   * Cancel view, kept so unbind can detach its listener.
   */
  private View view7f09008b;

  /**
   * Confirm view, kept for the same reason.
   */
  private View view7f0900b3;

  @UiThread
  public CashAliDialog_ViewBinding(CashAliDialog target, View source) {
    this.target = target;

    View view;
    target.aliPay = Utils.findRequiredViewAsType(source, R.id.aliPay, "field 'aliPay'", BLEditText.class);
    target.cardOwner = Utils.findRequiredViewAsType(source, R.id.cardOwner, "field 'cardOwner'", BLEditText.class);
    view = Utils.findRequiredView(source, R.id.cancel, "method 'onViewClicked'");
    view7f09008b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on, because the dialog switches on its id to choose between
        // dismiss and addChannel.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm, "method 'onViewClicked'");
    view7f0900b3 = view;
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
    CashAliDialog target = this.target;
    // A second unbind throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.aliPay = null;
    target.cardOwner = null;

    view7f09008b.setOnClickListener(null);
    view7f09008b = null;
    view7f0900b3.setOnClickListener(null);
    view7f0900b3 = null;
  }
}
