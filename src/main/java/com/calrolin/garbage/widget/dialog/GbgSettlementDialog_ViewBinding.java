/*
 * Connects GbgSettlementDialog's two input fields and its cancel and confirm buttons to the layout
 * given as source, and clears them on unbind. The fields are filled before the click listeners are
 * set, so weight and money are non-null by the time onViewClicked can run.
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

public class GbgSettlementDialog_ViewBinding implements Unbinder {
  private GbgSettlementDialog target;

  private View cancelView;

  private View confirmView;

  @UiThread
  public GbgSettlementDialog_ViewBinding(GbgSettlementDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType requires the id and also casts the view to BLEditText, failing if the
    // layout holds a different type.
    target.weight = Utils.findRequiredViewAsType(source, R.id.weight, "field 'weight'", BLEditText.class);
    target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", BLEditText.class);
    view = Utils.findRequiredView(source, R.id.cancel, "method 'onViewClicked'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm, "method 'onViewClicked'");
    confirmView = view;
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
    // Copied to a local so the dialog's fields can still be cleared after this.target is reset.
    GbgSettlementDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind, any read of weight or money inside the dialog sees null.
    target.weight = null;
    target.money = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
