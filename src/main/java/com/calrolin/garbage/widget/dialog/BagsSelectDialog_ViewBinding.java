/*
 * Butter Knife binding for BagsSelectDialog. The constructor looks up the list and the confirm
 * button in the inflated view, stores them in the dialog's fields and routes debounced clicks on
 * confirm to onViewClicked. BaseDialog creates this through ButterKnife.bind and calls unbind from
 * onDestroyView, which clears the fields and detaches the listener.
 */
package com.calrolin.garbage.widget.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrolin.garbage.R;
import com.noober.background.view.BLButton;

public class BagsSelectDialog_ViewBinding implements Unbinder {
  private BagsSelectDialog target;

  /**
   * Keeps the confirm view so unbind can remove its click listener after the dialog's field has
   * been set to null.
   */
  private View view7f0900b3;

  @UiThread
  public BagsSelectDialog_ViewBinding(BagsSelectDialog target, View source) {
    this.target = target;

    View view;
    // The required lookups throw if the id is missing from the layout or the view has the wrong
    // type, naming the field in the message.
    target.myBags = Utils.findRequiredViewAsType(source, R.id.myBags, "field 'myBags'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'onViewClicked'");
    target.confirm = Utils.castView(view, R.id.confirm, "field 'confirm'", BLButton.class);
    view7f0900b3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BagsSelectDialog target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of clearing things
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myBags = null;
    target.confirm = null;

    view7f0900b3.setOnClickListener(null);
    view7f0900b3 = null;
  }
}
