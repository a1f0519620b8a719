/*
 * Binds SelectRegionDialog's three wheels and its confirm view, routing confirm clicks through a
 * debouncing listener. Unbind nulls the wheels and detaches that listener.
 */
package com.calrolin.garbage.widget.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aigestudio.wheelpicker.WheelPicker;
import com.calrolin.garbage.R;

public class SelectRegionDialog_ViewBinding implements Unbinder {
  private SelectRegionDialog target;

  private View tvCommentView;

  @UiThread
  public SelectRegionDialog_ViewBinding(final SelectRegionDialog target, View source) {
    this.target = target;

    View view;
    // Each lookup checks the view is a WheelPicker and fails with the field description if the id
    // is missing or has another type.
    target.province = Utils.findRequiredViewAsType(source, R.id.province, "field 'province'", WheelPicker.class);
    target.city = Utils.findRequiredViewAsType(source, R.id.city, "field 'city'", WheelPicker.class);
    target.area = Utils.findRequiredViewAsType(source, R.id.area, "field 'area'", WheelPicker.class);
    view = Utils.findRequiredView(source, R.id.tv_comment, "method 'onViewClicked'");
    tvCommentView = view;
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
    SelectRegionDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once the wheels are null, the dialog's selection handlers and getSubdistrict return early if
    // a scroll or response arrives after unbinding.
    target.province = null;
    target.city = null;
    target.area = null;

    // Detaching the listener drops the captured reference to the dialog.
    tvCommentView.setOnClickListener(null);
    tvCommentView = null;
  }
}
