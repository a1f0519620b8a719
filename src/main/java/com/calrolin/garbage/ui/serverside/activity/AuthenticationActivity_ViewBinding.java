/*
 * Connects AuthenticationActivity's two text inputs and three image views to its fields, and sends
 * clicks on the three photo frames and the submit view to its onViewClicked method. The
 * constructor looks each view up under the source view and fails if any is missing. unbind
 * reverses this once, detaching the listeners and clearing the fields, and throws if it is called
 * again.
 */
package com.calrolin.garbage.ui.serverside.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrolin.garbage.R;
import com.calrolin.garbage.ui.base.BaseActivity_ViewBinding;

public class AuthenticationActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Cleared by unbind; null means the bindings are already released.
   */
  private AuthenticationActivity target;

  /**
   * The click-only views are held here just so unbind can remove their listeners; none of them is
   * stored in an activity field.
   */
  private View flIdFaceView;

  private View flIdNumberView;

  private View flAllView;

  private View tvOrderView;

  @UiThread
  public AuthenticationActivity_ViewBinding(AuthenticationActivity target) {
    // Uses the window's decor view so every id in the activity layout can be reached.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuthenticationActivity_ViewBinding(final AuthenticationActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.etRealName = Utils.findRequiredViewAsType(source, R.id.et_real_name, "field 'etRealName'", EditText.class);
    target.etId = Utils.findRequiredViewAsType(source, R.id.et_id, "field 'etId'", EditText.class);
    target.ivIdFace = Utils.findRequiredViewAsType(source, R.id.iv_id_face, "field 'ivIdFace'", ImageView.class);
    target.ivIdNumber = Utils.findRequiredViewAsType(source, R.id.iv_id_number, "field 'ivIdNumber'", ImageView.class);
    target.ivAll = Utils.findRequiredViewAsType(source, R.id.iv_all, "field 'ivAll'", ImageView.class);
    // Four separate listeners all call the same method, which branches on the clicked view's id.
    view = Utils.findRequiredView(source, R.id.fl_id_face, "method 'onViewClicked'");
    flIdFaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_id_number, "method 'onViewClicked'");
    flIdNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_all, "method 'onViewClicked'");
    flAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order, "method 'onViewClicked'");
    tvOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    AuthenticationActivity target = this.target;
    // Prevents a second unbind from touching listener views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etRealName = null;
    target.etId = null;
    target.ivIdFace = null;
    target.ivIdNumber = null;
    target.ivAll = null;

    // Each listener is removed before its view reference is dropped, so later taps cannot reach
    // the released activity.
    flIdFaceView.setOnClickListener(null);
    flIdFaceView = null;
    flIdNumberView.setOnClickListener(null);
    flIdNumberView = null;
    flAllView.setOnClickListener(null);
    flAllView = null;
    tvOrderView.setOnClickListener(null);
    tvOrderView = null;

    super.unbind();
  }
}
