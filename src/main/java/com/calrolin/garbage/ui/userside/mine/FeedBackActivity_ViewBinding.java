/*
 * Binds FeedBackActivity's radio group, counter, two text fields and confirm button from the
 * layout, and routes confirm clicks to onViewClicked. A lookup fails at bind time if an id is
 * missing or has the wrong view type. unbind reverses everything and must be called only once.
 */
package com.calrolin.garbage.ui.userside.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrolin.garbage.R;
import com.calrolin.garbage.ui.base.BaseActivity_ViewBinding;

public class FeedBackActivity_ViewBinding extends BaseActivity_ViewBinding {
  private FeedBackActivity target;

  private View view7f0900b3;

  @UiThread
  public FeedBackActivity_ViewBinding(FeedBackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedBackActivity_ViewBinding(final FeedBackActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
    target.count = Utils.findRequiredViewAsType(source, R.id.count, "field 'count'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", EditText.class);
    target.contactInfo = Utils.findRequiredViewAsType(source, R.id.contactInfo, "field 'contactInfo'", EditText.class);
    view = Utils.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'onViewClicked'");
    target.confirm = Utils.castView(view, R.id.confirm, "field 'confirm'", AppCompatButton.class);
    // Keeping the view here lets unbind remove the listener even after the activity's confirm
    // field has been cleared.
    view7f0900b3 = view;
    // Taps that arrive before the debouncer re-arms are dropped, which reduces double submissions
    // of the same feedback.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    FeedBackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.radioGroup = null;
    target.count = null;
    target.content = null;
    target.contactInfo = null;
    target.confirm = null;

    // Detaching the listener lets go of the anonymous class that captures the activity.
    view7f0900b3.setOnClickListener(null);
    view7f0900b3 = null;

    super.unbind();
  }
}
