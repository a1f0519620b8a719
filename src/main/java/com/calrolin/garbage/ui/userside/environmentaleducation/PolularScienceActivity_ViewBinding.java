/*
 * Binds the category page's views into its activity fields, working on top of the base binding.
 * Only the booking button gets a click listener, which calls the activity's no-argument handler.
 * The rest are looked up and cast in one step. unbind clears all of it once, and a second call
 * throws.
 */
package com.calrolin.garbage.ui.userside.environmentaleducation;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrolin.garbage.R;
import com.calrolin.garbage.ui.base.BaseActivity_ViewBinding;
import com.noober.background.view.BLButton;
import com.youth.banner.Banner;

public class PolularScienceActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PolularScienceActivity target;

  /**
   * Kept so unbind can detach the one click listener after the activity's field has been nulled.
   */
  private View makeAppointmentView;

  @UiThread
  public PolularScienceActivity_ViewBinding(PolularScienceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PolularScienceActivity_ViewBinding(PolularScienceActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.typeName = Utils.findRequiredViewAsType(source, R.id.typeName, "field 'typeName'", AppCompatTextView.class);
    target.typeIcon = Utils.findRequiredViewAsType(source, R.id.typeIcon, "field 'typeIcon'", AppCompatImageView.class);
    target.desc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'desc'", AppCompatTextView.class);
    // The message names both the field and the method, since this one view feeds both.
    view = Utils.findRequiredView(source, R.id.make_appointment, "field 'makeAppointment' and method 'onViewClicked'");
    target.makeAppointment = Utils.castView(view, R.id.make_appointment, "field 'makeAppointment'", BLButton.class);
    makeAppointmentView = view;
    // The handler takes no view, so the clicked view passed in is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.items = Utils.findRequiredViewAsType(source, R.id.items, "field 'items'", RecyclerView.class);
    target.guide = Utils.findRequiredViewAsType(source, R.id.guide, "field 'guide'", TextView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
  }

  /**
   * Nulls the activity's fields, detaches the listener that captures the activity, then lets the
   * base clear its own bindings.
   */
  @Override
  public void unbind() {
    PolularScienceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.typeName = null;
    target.typeIcon = null;
    target.desc = null;
    target.makeAppointment = null;
    target.items = null;
    target.guide = null;
    target.banner = null;

    // The listener holds the activity, so it has to be removed along with the field.
    makeAppointmentView.setOnClickListener(null);
    makeAppointmentView = null;

    super.unbind();
  }
}
