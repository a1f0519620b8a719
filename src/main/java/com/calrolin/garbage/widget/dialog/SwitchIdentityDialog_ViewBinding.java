/*
 * Binds SwitchIdentityDialog's identity list view by id and nulls it on unbind. There are no click
 * handlers here, so no views are kept.
 */
package com.calrolin.garbage.widget.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrolin.garbage.R;

public class SwitchIdentityDialog_ViewBinding implements Unbinder {
  private SwitchIdentityDialog target;

  @UiThread
  public SwitchIdentityDialog_ViewBinding(SwitchIdentityDialog target, View source) {
    this.target = target;

    target.identity = Utils.findRequiredViewAsType(source, R.id.identity, "field 'identity'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SwitchIdentityDialog target = this.target;
    // Unbinding twice throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.identity = null;
  }
}
