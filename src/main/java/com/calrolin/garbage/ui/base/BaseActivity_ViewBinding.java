/*
 * View binder for BaseActivity's five bound fields. Each field is looked up by id under the source
 * view, and a missing view or wrong type throws with the field name. unbind clears the same
 * fields, and a second call fails.
 */
package com.calrolin.garbage.ui.base;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrolin.garbage.R;

public class BaseActivity_ViewBinding implements Unbinder {
  private BaseActivity target;

  @UiThread
  public BaseActivity_ViewBinding(BaseActivity target) {
    // Uses the window's decor view, which holds the shell layout set in onCreate, as the root to
    // search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseActivity_ViewBinding(BaseActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.all_title_id, "field 'title'", AppCompatTextView.class);
    target.titleRight = Utils.findRequiredViewAsType(source, R.id.all_title_right, "field 'titleRight'", AppCompatTextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.all_main_toolbar, "field 'toolbar'", Toolbar.class);
    target.statusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'statusBar'");
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseActivity target = this.target;
    // The target is cleared first, so any further unbind call hits this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.titleRight = null;
    target.toolbar = null;
    target.statusBar = null;
    target.divider = null;
  }
}
