/*
 * Binds the list and publish button of a WelfareActivity and routes clicks on the publish button
 * to its no-argument onViewClicked(). unbind nulls both fields and removes the listener, and a
 * second call throws.
 */
package com.calrolin.garbage.ui.userside.welfare;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrolin.garbage.R;
import com.calrolin.garbage.ui.base.BaseActivity_ViewBinding;

public class WelfareActivity_ViewBinding extends BaseActivity_ViewBinding {
  private WelfareActivity target;

  private View tvPublishView;

  @UiThread
  public WelfareActivity_ViewBinding(WelfareActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WelfareActivity_ViewBinding(final WelfareActivity target, View source) {
    super(target, source);

    this.target = target;

    // Required lookup: the list must exist in the layout with the expected type.
    target.rvWelware = Utils.findRequiredViewAsType(source, R.id.rv_welware, "field 'rvWelware'", RecyclerView.class);
    View view;
    // The publish button is both a field and a click target, so it is fetched once as a View and
    // cast for the field.
    view = Utils.findRequiredView(source, R.id.tv_publish, "field 'tvPublish' and method 'onViewClicked'");
    target.tvPublish = Utils.castView(view, R.id.tv_publish, "field 'tvPublish'", TextView.class);
    tvPublishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is dropped because the handler takes no arguments.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    WelfareActivity target = this.target;
    // A cleared target means unbind has already run once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvWelware = null;
    target.tvPublish = null;

    tvPublishView.setOnClickListener(null);
    tvPublishView = null;

    super.unbind();
  }
}
