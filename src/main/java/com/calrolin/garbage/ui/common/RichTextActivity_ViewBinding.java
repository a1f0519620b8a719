/*
 * Binds RichTextActivity's one text view by id, searching the window's decor view when no root is
 * given, and clears it on unbind. A second unbind throws IllegalStateException, because the first
 * call sets target to null.
 */
package com.calrolin.garbage.ui.common;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.calrolin.garbage.R;
import com.calrolin.garbage.ui.base.BaseActivity_ViewBinding;

public class RichTextActivity_ViewBinding extends BaseActivity_ViewBinding {
  private RichTextActivity target;

  @UiThread
  public RichTextActivity_ViewBinding(RichTextActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RichTextActivity_ViewBinding(RichTextActivity target, View source) {
    super(target, source);

    this.target = target;

    // Fails at once if the layout lacks tv_explore or if that view is not a TextView.
    target.tvExplore = Utils.findRequiredViewAsType(source, R.id.tv_explore, "field 'tvExplore'", TextView.class);
  }

  @Override
  public void unbind() {
    final RichTextActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvExplore = null;

    super.unbind();
  }
}
