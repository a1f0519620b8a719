/*
 * Binds the publish-welfare form's views to the fields of a PublishWelfareActivity and sends
 * clicks on the time picker, the address picker and the publish button to its onViewClicked(View).
 * The constructor looks up each view by id under the source view as a required view of the
 * expected type, then attaches the listeners. All three listeners call the same method, so the
 * activity tells the clicks apart by view id. unbind reverses the work: it nulls the activity's
 * fields, removes the listeners and then lets the base binding clean up, and it may run only once.
 */
package com.calrolin.garbage.ui.userside.welfare;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrolin.garbage.R;
import com.calrolin.garbage.ui.base.BaseActivity_ViewBinding;

public class PublishWelfareActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Stays non-null until unbind, which uses the null to detect a second call.
   */
  private PublishWelfareActivity target;

  /**
   * The raw clickable views are kept here only so unbind can remove their listeners.
   */
  private View selectTimeView;

  private View selectAddView;

  private View publishView;

  @UiThread
  public PublishWelfareActivity_ViewBinding(PublishWelfareActivity target) {
    // Searches the whole window through its decor view, so every view of the activity's layout can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishWelfareActivity_ViewBinding(final PublishWelfareActivity target, View source) {
    // The base binding handles the base activity's views first, before the fields of this screen
    // are set.
    super(target, source);

    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", EditText.class);
    target.titleCount = Utils.findRequiredViewAsType(source, R.id.title_count, "field 'titleCount'", TextView.class);
    target.images = Utils.findRequiredViewAsType(source, R.id.images, "field 'images'", RecyclerView.class);
    target.descr = Utils.findRequiredViewAsType(source, R.id.descr, "field 'descr'", EditText.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", EditText.class);
    target.contentCount = Utils.findRequiredViewAsType(source, R.id.content_count, "field 'contentCount'", TextView.class);
    View view;
    // The view is fetched untyped first so the same reference can hold the listener and also be
    // cast for the typed field.
    view = Utils.findRequiredView(source, R.id.selectTime, "field 'selectTime' and method 'onViewClicked'");
    target.selectTime = Utils.castView(view, R.id.selectTime, "field 'selectTime'", RelativeLayout.class);
    selectTimeView = view;
    // A debouncing listener filters taps that come in too close together, so a quick double tap
    // yields one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.addr = Utils.findRequiredViewAsType(source, R.id.addr, "field 'addr'", TextView.class);
    view = Utils.findRequiredView(source, R.id.selectAdd, "field 'selectAdd' and method 'onViewClicked'");
    target.selectAdd = Utils.castView(view, R.id.selectAdd, "field 'selectAdd'", RelativeLayout.class);
    selectAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.needs = Utils.findRequiredViewAsType(source, R.id.needs, "field 'needs'", EditText.class);
    target.concatMobile = Utils.findRequiredViewAsType(source, R.id.concatMobile, "field 'concatMobile'", EditText.class);
    target.descrCount = Utils.findRequiredViewAsType(source, R.id.descr_count, "field 'descrCount'", TextView.class);
    target.showTime = Utils.findRequiredViewAsType(source, R.id.showTime, "field 'showTime'", TextView.class);
    // The publish button has no field in the activity, only a click handler, so only its View is
    // kept here.
    view = Utils.findRequiredView(source, R.id.publish, "method 'onViewClicked'");
    publishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PublishWelfareActivity target = this.target;
    // A second unbind throws instead of failing later on the listener views that were already
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.titleCount = null;
    target.images = null;
    target.descr = null;
    target.content = null;
    target.contentCount = null;
    target.selectTime = null;
    target.addr = null;
    target.selectAdd = null;
    target.needs = null;
    target.concatMobile = null;
    target.descrCount = null;
    target.showTime = null;

    // Removing the listeners drops the anonymous classes that capture the activity, so the views
    // no longer point back to it.
    selectTimeView.setOnClickListener(null);
    selectTimeView = null;
    selectAddView.setOnClickListener(null);
    selectAddView = null;
    publishView.setOnClickListener(null);
    publishView = null;

    // The base cleanup runs last, after this screen's own fields and listeners.
    super.unbind();
  }
}
