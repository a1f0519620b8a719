/*
 * Wires the six tappable views of DistanceSelectDialog's layout to its onViewClicked method, and
 * removes that wiring on unbind. The one-argument constructor searches under the dialog window's
 * decor view, so the dialog's content must already be set. Each lookup is required and fails if
 * its id is absent from the layout. The view references are kept only so unbind can detach their
 * listeners.
 */
package com.calrolin.garbage.widget.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrolin.garbage.R;

public class DistanceSelectDialog_ViewBinding implements Unbinder {
  /**
   * Also serves as the bound flag: it is non-null from construction until unbind.
   */
  private DistanceSelectDialog target;

  private View km3View;

  private View km5View;

  private View km7View;

  private View km10View;

  private View kmmoreView;

  private View rlDialogDismissView;

  @UiThread
  public DistanceSelectDialog_ViewBinding(DistanceSelectDialog target) {
    // getWindow().getDecorView() is the root that holds the content set in onCreate, so the ids
    // are searched across the whole dialog window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DistanceSelectDialog_ViewBinding(final DistanceSelectDialog target, View source) {
    this.target = target;

    View view;
    // The description string says what the view is needed for and appears in the failure message
    // if the id is missing.
    view = Utils.findRequiredView(source, R.id.km3, "method 'onViewClicked'");
    km3View = view;
    // DebouncingOnClickListener forwards to doClick while filtering taps that arrive in quick
    // succession, so a fast double tap does not normally reach onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.km5, "method 'onViewClicked'");
    km5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.km7, "method 'onViewClicked'");
    km7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.km10, "method 'onViewClicked'");
    km10View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.kmmore, "method 'onViewClicked'");
    kmmoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This view is also routed to onViewClicked, where it matches no case and only dismisses.
    view = Utils.findRequiredView(source, R.id.rl_dialog_dismiss, "method 'onViewClicked'");
    rlDialogDismissView = view;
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
    // target is cleared first, so a second unbind throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Clearing each listener drops the anonymous classes that hold the final target, so the views
    // no longer keep the dialog reachable.
    km3View.setOnClickListener(null);
    km3View = null;
    km5View.setOnClickListener(null);
    km5View = null;
    km7View.setOnClickListener(null);
    km7View = null;
    km10View.setOnClickListener(null);
    km10View = null;
    kmmoreView.setOnClickListener(null);
    kmmoreView = null;
    rlDialogDismissView.setOnClickListener(null);
    rlDialogDismissView = null;
  }
}
