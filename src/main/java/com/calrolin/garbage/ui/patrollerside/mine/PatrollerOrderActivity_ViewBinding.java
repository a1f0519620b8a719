/*
 * Binds a PatrollerOrderActivity's views to its fields and routes clicks on three views to its
 * onViewClicked method, then undoes this in unbind. The two-argument constructor looks each view
 * up by resource id under the given source view and fails at once if one is missing or of the
 * wrong type. The one-argument form uses the window's decor view as that source. The three
 * clickable views are kept in this object so unbind can detach their listeners, and a second
 * unbind throws.
 */
package com.calrolin.garbage.ui.patrollerside.mine;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrolin.garbage.R;
import com.calrolin.garbage.ui.base.BaseActivity_ViewBinding;

public class PatrollerOrderActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set by the constructor and cleared by unbind; a null value marks this binding as already
   * released.
   */
  private PatrollerOrderActivity target;

  /**
   * Kept only so unbind can remove its listener; the same view is also stored in target.lianxi.
   */
  private View lianxiView;

  private View errorView;

  private View clearView;

  @UiThread
  public PatrollerOrderActivity_ViewBinding(PatrollerOrderActivity target) {
    // The decor view is the root of the whole window, so any id in the activity's layout can be
    // found under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PatrollerOrderActivity_ViewBinding(final PatrollerOrderActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.garbageType = Utils.findRequiredViewAsType(source, R.id.garbage_type, "field 'garbageType'", TextView.class);
    target.zhongliang = Utils.findRequiredViewAsType(source, R.id.zhongliang, "field 'zhongliang'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.prices = Utils.findRequiredViewAsType(source, R.id.prices, "field 'prices'", TextView.class);
    target.huishouyuan = Utils.findRequiredViewAsType(source, R.id.huishouyuan, "field 'huishouyuan'", TextView.class);
    target.zhongliang1 = Utils.findRequiredViewAsType(source, R.id.zhongliang1, "field 'zhongliang1'", TextView.class);
    target.wanchengshijian = Utils.findRequiredViewAsType(source, R.id.wanchengshijian, "field 'wanchengshijian'", TextView.class);
    // One lookup serves both the lianxi field and its click binding, so the found view is cast for
    // the field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.lianxi, "field 'lianxi' and method 'onViewClicked'");
    target.lianxi = Utils.castView(view, R.id.lianxi, "field 'lianxi'", TextView.class);
    this.lianxiView = view;
    // DebouncingOnClickListener drops further taps until its reset runs on the main thread, so a
    // fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.serverCard = Utils.findRequiredView(source, R.id.serverCard, "field 'serverCard'");
    target.rlAddress = Utils.findRequiredViewAsType(source, R.id.rl_address, "field 'rlAddress'", RelativeLayout.class);
    // error and clear get no field, only a listener; all three listeners call the same
    // onViewClicked, which has to tell them apart by the view passed in.
    view = Utils.findRequiredView(source, R.id.error, "method 'onViewClicked'");
    this.errorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.clear, "method 'onViewClicked'");
    this.clearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    PatrollerOrderActivity target = this.target;
    // Guards against a second unbind, which would otherwise dereference listener views that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.garbageType = null;
    target.zhongliang = null;
    target.time = null;
    target.address = null;
    target.prices = null;
    target.huishouyuan = null;
    target.zhongliang1 = null;
    target.wanchengshijian = null;
    target.lianxi = null;
    target.serverCard = null;
    target.rlAddress = null;

    // Listeners are removed so the views no longer call into the released activity.
    this.lianxiView.setOnClickListener(null);
    this.lianxiView = null;
    this.errorView.setOnClickListener(null);
    this.errorView = null;
    this.clearView.setOnClickListener(null);
    this.clearView = null;

    // The base binding is released last, after this class's own fields.
    super.unbind();
  }
}
