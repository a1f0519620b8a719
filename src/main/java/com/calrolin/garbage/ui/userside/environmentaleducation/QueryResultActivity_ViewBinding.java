/*
 * Wires QueryResultActivity's views to its fields and sends clicks on three of them to its
 * onViewClicked handler, and unbind undoes all of it. The constructor runs the base binding first.
 * It then finds each view by id under source, casts it to the field's type and assigns it. For
 * tvImage, tvSpeech and makeAppointment it also keeps the view here so unbind can remove the click
 * listener. unbind clears the fields and listeners and then calls the base unbind.
 */
package com.calrolin.garbage.ui.userside.environmentaleducation;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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

public class QueryResultActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Non-null from construction until unbind, so it also serves as the "still bound" flag checked
   * in unbind.
   */
  private QueryResultActivity target;

  /**
   * Held only so unbind can detach the click listener set on this view.
   */
  private View tvImageClickedView;

  private View tvSpeechClickedView;

  private View makeAppointmentClickedView;

  @UiThread
  public QueryResultActivity_ViewBinding(QueryResultActivity target) {
    // Binds against the window's decor view, so the activity's layout must already be set;
    // Utils.findRequiredView throws when an id is not found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QueryResultActivity_ViewBinding(final QueryResultActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The description string is used in the error message if the id is missing or the view has the
    // wrong type.
    view = Utils.findRequiredView(source, R.id.tv_image, "field 'tvImage' and method 'onViewClicked'");
    target.tvImage = Utils.castView(view, R.id.tv_image, "field 'tvImage'", TextView.class);
    tvImageClickedView = view;
    // DebouncingOnClickListener suppresses repeated clicks in quick succession, so a fast double
    // tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three clickable views share this one handler, which must tell them apart by p0's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_speech, "field 'tvSpeech' and method 'onViewClicked'");
    target.tvSpeech = Utils.castView(view, R.id.tv_speech, "field 'tvSpeech'", TextView.class);
    tvSpeechClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.typeName = Utils.findRequiredViewAsType(source, R.id.typeName, "field 'typeName'", AppCompatTextView.class);
    target.typeIcon = Utils.findRequiredViewAsType(source, R.id.typeIcon, "field 'typeIcon'", AppCompatImageView.class);
    target.desc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'desc'", AppCompatTextView.class);
    target.items = Utils.findRequiredViewAsType(source, R.id.items, "field 'items'", RecyclerView.class);
    target.guide = Utils.findRequiredViewAsType(source, R.id.guide, "field 'guide'", TextView.class);
    // Bound as a plain View with no cast, so any view type with this id is accepted.
    target.ibRecord = Utils.findRequiredView(source, R.id.ib_record, "field 'ibRecord'");
    target.etQuery = Utils.findRequiredViewAsType(source, R.id.et_query, "field 'etQuery'", EditText.class);
    view = Utils.findRequiredView(source, R.id.make_appointment, "field 'makeAppointment' and method 'onViewClicked'");
    target.makeAppointment = Utils.castView(view, R.id.make_appointment, "field 'makeAppointment'", BLButton.class);
    makeAppointmentClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.typeLabel = Utils.findRequiredViewAsType(source, R.id.typeLabel, "field 'typeLabel'", AppCompatTextView.class);
    target.iconRecord = Utils.findRequiredViewAsType(source, R.id.icon_record, "field 'iconRecord'", ImageView.class);
  }

  @Override
  public void unbind() {
    QueryResultActivity target = this.target;
    // A second call to unbind throws, because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvImage = null;
    target.tvSpeech = null;
    target.tvName = null;
    target.typeName = null;
    target.typeIcon = null;
    target.desc = null;
    target.items = null;
    target.guide = null;
    target.ibRecord = null;
    target.etQuery = null;
    target.makeAppointment = null;
    target.typeLabel = null;
    target.iconRecord = null;

    // Removing the listeners stops these views from calling back into the cleared activity.
    tvImageClickedView.setOnClickListener(null);
    tvImageClickedView = null;
    tvSpeechClickedView.setOnClickListener(null);
    tvSpeechClickedView = null;
    makeAppointmentClickedView.setOnClickListener(null);
    makeAppointmentClickedView = null;

    super.unbind();
  }
}
