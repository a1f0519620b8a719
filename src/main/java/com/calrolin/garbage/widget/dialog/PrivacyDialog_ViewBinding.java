/*
 * Connects PrivacyDialog's text field and accept button to views in the inflated layout, and
 * undoes both on unbind.
 */
package com.calrolin.garbage.widget.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrolin.garbage.R;

public class PrivacyDialog_ViewBinding implements Unbinder {
  private PrivacyDialog target;

  private View receiveView;

  @UiThread
  public PrivacyDialog_ViewBinding(final PrivacyDialog target, View source) {
    this.target = target;

    View view;
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    // The click goes through a debouncing listener, so a burst of quick taps calls onViewClicked
    // once instead of several times.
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
    PrivacyDialog target = this.target;
    // Target is cleared before the views, so a second unbind throws instead of touching views that
    // are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text = null;

    receiveView.setOnClickListener(null);
    receiveView = null;
  }
}
