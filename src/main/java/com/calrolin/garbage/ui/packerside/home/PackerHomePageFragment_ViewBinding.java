/*
 * Binds PackerHomePageFragment's six view fields to views found under the given root. Clicks on
 * the scan and confirm views are routed through debouncing listeners to onViewClicked. Both
 * clicked views are kept here so that unbind can detach their listeners. unbind also nulls the
 * fragment's fields and throws if it is called a second time.
 */
package com.calrolin.garbage.ui.packerside.home;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrolin.garbage.R;
import com.noober.background.view.BLEditText;
import com.noober.background.view.BLTextView;

public class PackerHomePageFragment_ViewBinding implements Unbinder {
  private PackerHomePageFragment target;

  /**
   * Kept only so that unbind can remove the listener set on it.
   */
  private View scanClickView;
  private View confirmClickView;

  @UiThread
  public PackerHomePageFragment_ViewBinding(PackerHomePageFragment target, View source) {
    this.target = target;

    View view;
    target.statusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'statusBar'");
    target.totalWeight = Utils.findRequiredViewAsType(source, R.id.totalWeight, "field 'totalWeight'", TextView.class);
    target.succNum = Utils.findRequiredViewAsType(source, R.id.succNum, "field 'succNum'", TextView.class);
    target.etQuery = Utils.findRequiredViewAsType(source, R.id.et_query, "field 'etQuery'", BLEditText.class);
    // Looked up once as a plain View, so the same object is both the field value and the click
    // source.
    view = Utils.findRequiredView(source, R.id.scan, "field 'scan' and method 'onViewClicked'");
    target.scan = Utils.castView(view, R.id.scan, "field 'scan'", TextView.class);
    scanClickView = view;
    // The listener hands the clicked view to the fragment's handler, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
              }
    });
    view = Utils.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'onViewClicked'");
    target.confirm = Utils.castView(view, R.id.confirm, "field 'confirm'", BLTextView.class);
    confirmClickView = view;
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
    PackerHomePageFragment target = this.target;
    // The target is nulled before the fields, so any later call fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBar = null;
    target.totalWeight = null;
    target.succNum = null;
    target.etQuery = null;
    target.scan = null;
    target.confirm = null;

    // Removing the listeners drops the views' references to the fragment that the listeners hold.
    scanClickView.setOnClickListener(null);
    scanClickView = null;
    confirmClickView.setOnClickListener(null);
    confirmClickView = null;
  }
}
