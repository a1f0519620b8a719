/*
 * Binds the education screen's views into its activity fields, working on top of the base binding.
 * The two speech/image text views and the four category cards each get a click listener that
 * forwards to the activity's single onViewClicked(View). The list and query input are only bound.
 * The constructor must run on the UI thread before the activity touches these fields, and unbind
 * must run once, after which every bound field is null again.
 */
package com.calrolin.garbage.ui.userside.environmentaleducation;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrolin.garbage.R;
import com.calrolin.garbage.ui.base.BaseActivity_ViewBinding;

public class EnvironmentalEducationActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Held only so unbind can clear the activity's fields; unbind sets it to null, and that is how a
   * second unbind is detected.
   */
  private EnvironmentalEducationActivity target;

  /**
   * Each clickable view is kept separately from the typed field so unbind can remove its listener
   * even though it has already nulled the activity's field.
   */
  private View tvSpeechView;

  private View tvImageView;

  private View cvGarbageRenewableView;

  private View cvGarbageHarmfulView;

  private View cvGarbageLeftoversView;

  private View cvGarbageOtherView;

  /**
   * Binds against the activity's whole window decor view, so every id is looked up in the inflated
   * content.
   */
  @UiThread
  public EnvironmentalEducationActivity_ViewBinding(EnvironmentalEducationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EnvironmentalEducationActivity_ViewBinding(EnvironmentalEducationActivity target,
      View source) {
    // Lets the base binding set up its own fields first; unbind below mirrors this order by
    // calling super last.
    super(target, source);

    this.target = target;

    View view;
    // Throws if the id is missing from the layout; the message names both the field and the click
    // method so the cause is clear.
    view = Utils.findRequiredView(source, R.id.tv_speech, "field 'tvSpeech' and method 'onViewClicked'");
    target.tvSpeech = Utils.castView(view, R.id.tv_speech, "field 'tvSpeech'", TextView.class);
    tvSpeechView = view;
    // The debouncing listener suppresses repeated clicks in quick succession. All six clickable
    // views call the same handler, which must branch on the view it gets.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_image, "field 'tvImage' and method 'onViewClicked'");
    target.tvImage = Utils.castView(view, R.id.tv_image, "field 'tvImage'", TextView.class);
    tvImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_garbage_renewable, "field 'cvGarbageRenewable' and method 'onViewClicked'");
    target.cvGarbageRenewable = Utils.castView(view, R.id.cv_garbage_renewable, "field 'cvGarbageRenewable'", CardView.class);
    cvGarbageRenewableView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_garbage_harmful, "field 'cvGarbageHarmful' and method 'onViewClicked'");
    target.cvGarbageHarmful = Utils.castView(view, R.id.cv_garbage_harmful, "field 'cvGarbageHarmful'", CardView.class);
    cvGarbageHarmfulView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_garbage_leftovers, "field 'cvGarbageLeftovers' and method 'onViewClicked'");
    target.cvGarbageLeftovers = Utils.castView(view, R.id.cv_garbage_leftovers, "field 'cvGarbageLeftovers'", CardView.class);
    cvGarbageLeftoversView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_garbage_other, "field 'cvGarbageOther' and method 'onViewClicked'");
    target.cvGarbageOther = Utils.castView(view, R.id.cv_garbage_other, "field 'cvGarbageOther'", CardView.class);
    cvGarbageOtherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These two have no click handling, so they are looked up and cast in one step and no extra
    // view reference is kept.
    target.rvHot = Utils.findRequiredViewAsType(source, R.id.rv_hot, "field 'rvHot'", RecyclerView.class);
    target.etQuery = Utils.findRequiredViewAsType(source, R.id.et_query, "field 'etQuery'", AppCompatEditText.class);
  }

  /**
   * Clears references in reverse of binding: activity fields first, then listeners, then the base
   * class.
   */
  @Override
  public void unbind() {
    EnvironmentalEducationActivity target = this.target;
    // A second call fails loudly rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSpeech = null;
    target.tvImage = null;
    target.cvGarbageRenewable = null;
    target.cvGarbageHarmful = null;
    target.cvGarbageLeftovers = null;
    target.cvGarbageOther = null;
    target.rvHot = null;
    target.etQuery = null;

    // Each listener captures the activity, so removing it keeps a view that outlives the activity
    // from holding it.
    tvSpeechView.setOnClickListener(null);
    tvSpeechView = null;
    tvImageView.setOnClickListener(null);
    tvImageView = null;
    cvGarbageRenewableView.setOnClickListener(null);
    cvGarbageRenewableView = null;
    cvGarbageHarmfulView.setOnClickListener(null);
    cvGarbageHarmfulView = null;
    cvGarbageLeftoversView.setOnClickListener(null);
    cvGarbageLeftoversView = null;
    cvGarbageOtherView.setOnClickListener(null);
    cvGarbageOtherView = null;

    super.unbind();
  }
}
