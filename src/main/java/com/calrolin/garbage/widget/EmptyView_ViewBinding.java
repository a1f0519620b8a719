/*
 * ButterKnife binding for EmptyView. Constructing it finds three child views by id in the source
 * view and stores them in the target's package-private fields. unbind clears those fields.
 */
package com.calrolin.garbage.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrolin.garbage.R;

public class EmptyView_ViewBinding implements Unbinder {

  private EmptyView target;

  @UiThread
  public EmptyView_ViewBinding(EmptyView target) {
    // The view is its own source because its children are inflated directly into it.
    this(target, target);
  }

  @UiThread
  public EmptyView_ViewBinding(EmptyView target, View source) {
      this.target = target;
      // Throws if the id is missing or the view has the wrong type; the quoted field name goes
      // into the error message.
      target.ivError = Utils.findRequiredViewAsType(source, R.id.iv_error, "field 'ivError'", ImageView.class);
      target.tvErrorMsg = Utils.findRequiredViewAsType(source, R.id.tv_error_msg, "field 'tvErrorMsg'", TextView.class);
      target.tvErrorRemind = Utils.findRequiredViewAsType(source, R.id.tv_error_remind, "field 'tvErrorRemind'", TextView.class);
  }

    @Override
    @CallSuper
    public void unbind() {
        EmptyView target = this.target;
        // Clearing target makes a second unbind call throw instead of silently repeating.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.ivError = null;
        target.tvErrorMsg = null;
        target.tvErrorRemind = null;
    }
}
