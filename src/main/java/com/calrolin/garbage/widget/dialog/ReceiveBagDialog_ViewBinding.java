/*
 * Wires ReceiveBagDialog's receive button to its onViewClicked handler through a debouncing
 * listener. It keeps the view so unbind can detach it.
 */
package com.calrolin.garbage.widget.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrolin.garbage.R;

public class ReceiveBagDialog_ViewBinding implements Unbinder {
  private ReceiveBagDialog target;

  private View receiveView;

  @UiThread
  public ReceiveBagDialog_ViewBinding(final ReceiveBagDialog target, View source) {
    this.target = target;

    View view;
    // Fails here if the layout has no receive id; the description string names the handler in that
    // error.
    view = Utils.findRequiredView(source, R.id.receive, "method 'onViewClicked'");
    receiveView = view;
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
    ReceiveBagDialog target = this.target;
    // A second unbind throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing the listener stops the button from keeping a reference to the dialog.
    receiveView.setOnClickListener(null);
    receiveView = null;
  }
}
