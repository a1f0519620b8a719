/*
 * Looks up two required views in the inflated layout and stores them in the dialog's fields;
 * unbind() clears those fields.
 */
package com.calrolin.garbage.widget.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrolin.garbage.R;

/**
 * Binds the clear label and the item list of ShoppingCartDialog.
 */
public class ShoppingCartDialog_ViewBinding implements Unbinder {
  private ShoppingCartDialog target;

  @UiThread
  public ShoppingCartDialog_ViewBinding(ShoppingCartDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type, naming
    // the field in its message.
    target.tvClear = Utils.findRequiredViewAsType(source, R.id.tv_clear, "field 'tvClear'", TextView.class);
    target.rvItems = Utils.findRequiredViewAsType(source, R.id.rv_items, "field 'rvItems'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShoppingCartDialog target = this.target;
    // A second unbind() throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvClear = null;
    target.rvItems = null;
  }
}
