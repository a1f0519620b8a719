/*
 * Binds the record button, the hot-term list and the record icon to SpeechRecognitionActivity's
 * fields by id, after the base binding runs. No listeners are set here, because the activity
 * attaches the touch handling itself in init. unbind clears the three fields and throws if called
 * a second time.
 */
package com.calrolin.garbage.ui.userside.environmentaleducation;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.calrolin.garbage.R;
import com.calrolin.garbage.ui.base.BaseActivity_ViewBinding;

public class SpeechRecognitionActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SpeechRecognitionActivity target;

  @UiThread
  public SpeechRecognitionActivity_ViewBinding(SpeechRecognitionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SpeechRecognitionActivity_ViewBinding(SpeechRecognitionActivity target, View source) {
    super(target, source);

    this.target = target;

    // Bound as a plain View with no cast, since the activity only needs it for setOnTouchListener.
    target.ibRecord = Utils.findRequiredView(source, R.id.ib_record, "field 'ibRecord'");
    target.rvHot = Utils.findRequiredViewAsType(source, R.id.rv_hot, "field 'rvHot'", RecyclerView.class);
    target.iconRecord = Utils.findRequiredViewAsType(source, R.id.icon_record, "field 'iconRecord'", ImageView.class);
  }

  @Override
  public void unbind() {
    SpeechRecognitionActivity target = this.target;
    // The nulled target marks the bindings as already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ibRecord = null;
    target.rvHot = null;
    target.iconRecord = null;

    super.unbind();
  }
}
