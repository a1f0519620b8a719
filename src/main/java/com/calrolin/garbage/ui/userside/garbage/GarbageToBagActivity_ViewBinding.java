/*
 * Binds the four category cards of GarbageToBagActivity to its onViewClicked. The activity has no
 * view fields, so this class only wires click listeners and keeps each card in a field so that
 * unbind can detach it. unbind throws if it is called a second time.
 */
package com.calrolin.garbage.ui.userside.garbage;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrolin.garbage.R;
import com.calrolin.garbage.ui.base.BaseActivity_ViewBinding;

public class GarbageToBagActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Nulled by unbind; a null target means the binding is released.
   */
  private GarbageToBagActivity target;

  /**
   * Holds one of the four cards, kept only so that unbind can clear its listener.
   */
  private View view7f0900da;

  private View view7f0900d3;

  private View view7f0900d4;

  private View view7f0900d5;

  @UiThread
  public GarbageToBagActivity_ViewBinding(GarbageToBagActivity target) {
    // Uses the window's decor view as the root for lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GarbageToBagActivity_ViewBinding(final GarbageToBagActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Throws if a card id is missing from the layout, naming onViewClicked in the message.
    view = Utils.findRequiredView(source, R.id.cv_renewable_waste_recycling, "method 'onViewClicked'");
    view7f0900da = view;
    // The debouncing listener drops a click that follows another too closely, and then forwards
    // the card to the activity's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_appliances_waste_recycling, "method 'onViewClicked'");
    view7f0900d3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_bulky_waste_recycling, "method 'onViewClicked'");
    view7f0900d4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_electronics_waste_recycling, "method 'onViewClicked'");
    view7f0900d5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Clears each card's listener, which referenced target, and then drops the card.
    view7f0900da.setOnClickListener(null);
    view7f0900da = null;
    view7f0900d3.setOnClickListener(null);
    view7f0900d3 = null;
    view7f0900d4.setOnClickListener(null);
    view7f0900d4 = null;
    view7f0900d5.setOnClickListener(null);
    view7f0900d5 = null;

    super.unbind();
  }
}
