/*
 * Binds the detail views of a WelfareDetailsActivity and sends clicks on the back icon and the
 * action button to its onViewClicked(View). The constructor fills each field with a required view
 * of the expected type. unbind nulls every field and removes both listeners, then runs the base
 * cleanup, and a second call throws.
 */
package com.calrolin.garbage.ui.userside.welfare;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrolin.garbage.R;
import com.calrolin.garbage.ui.base.BaseActivity_ViewBinding;

public class WelfareDetailsActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set in the constructor and nulled in unbind, which uses the null to reject a second call.
   */
  private WelfareDetailsActivity target;

  /**
   * Kept only so unbind can remove the listener, since the field in the activity is nulled
   * separately.
   */
  private View tvMakeAppointmentView;

  private View icBackView;

  @UiThread
  public WelfareDetailsActivity_ViewBinding(WelfareDetailsActivity target) {
    // Binds against the window's decor view, so the search covers the whole layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WelfareDetailsActivity_ViewBinding(final WelfareDetailsActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Fetched as a plain View so the same reference can be cast for the field and also receive the
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_make_appointment, "field 'tvMakeAppointment' and method 'onViewClicked'");
    target.tvMakeAppointment = Utils.castView(view, R.id.tv_make_appointment, "field 'tvMakeAppointment'", AppCompatTextView.class);
    tvMakeAppointmentView = view;
    // Debounced, so rapid repeat taps on the action button do not fire several join or cancel
    // requests at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // No cast is needed because the field is declared as a plain View. The activity only changes
    // its layout params.
    target.status = Utils.findRequiredView(source, R.id.status, "field 'status'");
    target.mainImage = Utils.findRequiredViewAsType(source, R.id.mainImage, "field 'mainImage'", ImageView.class);
    // The back icon is bound the same way, and it shares the same click handler.
    view = Utils.findRequiredView(source, R.id.ic_back, "field 'icBack' and method 'onViewClicked'");
    target.icBack = Utils.castView(view, R.id.ic_back, "field 'icBack'", ImageView.class);
    icBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.needs = Utils.findRequiredViewAsType(source, R.id.needs, "field 'needs'", TextView.class);
    target.startTime = Utils.findRequiredViewAsType(source, R.id.startTime, "field 'startTime'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.works = Utils.findRequiredViewAsType(source, R.id.works, "field 'works'", TextView.class);
    // The title field is bound as a TextView here. The activity sets its text from the record's
    // title.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.descr = Utils.findRequiredViewAsType(source, R.id.descr, "field 'descr'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rlToolBar = Utils.findRequiredViewAsType(source, R.id.rl_tool_bar, "field 'rlToolBar'", RelativeLayout.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.rlSigned = Utils.findRequiredViewAsType(source, R.id.rl_signed, "field 'rlSigned'", RelativeLayout.class);
    target.rlHeader = Utils.findRequiredViewAsType(source, R.id.rl_header, "field 'rlHeader'", RelativeLayout.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
  }

  @Override
  public void unbind() {
    WelfareDetailsActivity target = this.target;
    // Fails fast on a second unbind rather than calling methods on listener views that were
    // already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMakeAppointment = null;
    target.status = null;
    target.mainImage = null;
    target.icBack = null;
    target.needs = null;
    target.startTime = null;
    target.address = null;
    target.works = null;
    target.title = null;
    target.content = null;
    target.descr = null;
    target.tvTitle = null;
    target.rlToolBar = null;
    target.ivIcon = null;
    target.rlSigned = null;
    target.rlHeader = null;
    target.phone = null;

    // Removing the listeners drops the anonymous classes that capture the activity.
    tvMakeAppointmentView.setOnClickListener(null);
    tvMakeAppointmentView = null;
    icBackView.setOnClickListener(null);
    icBackView = null;

    // The base binding clears the base activity's views last.
    super.unbind();
  }
}
