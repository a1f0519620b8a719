/*
 * Binds ForgetPasswordActivity's annotated fields and its click handler to views in its layout.
 * The constructor looks up each view by id and fails if the view is missing or of the wrong type.
 * Clicks on the code label and the submit button go to onViewClicked through a debouncing
 * listener. unbind reverses all of this and may run only once; the base-class bindings are set up
 * first and released last.
 */
package com.calrolin.garbage.ui.common;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrolin.garbage.R;
import com.calrolin.garbage.ui.base.BaseActivity_ViewBinding;
import com.noober.background.view.BLButton;
import com.noober.background.view.BLTextView;

public class ForgetPasswordActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ForgetPasswordActivity target;

  private View tvGetAuthView;

  private View btRegisterView;

  @UiThread
  public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target) {
    // The single-argument form searches the activity's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPasswordActivity_ViewBinding(final ForgetPasswordActivity target, View source) {
    super(target, source);

    this.target = target;

    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", AppCompatEditText.class);
    target.etAuth = Utils.findRequiredViewAsType(source, R.id.et_auth, "field 'etAuth'", AppCompatEditText.class);
    View view;
    // The view is kept in this binding as well as cast into the activity, so unbind can still
    // detach its listener after the activity's field is cleared.
    view = Utils.findRequiredView(source, R.id.tv_get_auth, "field 'tvGetAuth' and method 'onViewClicked'");
    target.tvGetAuth = Utils.castView(view, R.id.tv_get_auth, "field 'tvGetAuth'", BLTextView.class);
    tvGetAuthView = view;
    // DebouncingOnClickListener filters rapid repeated clicks, so a quick double tap reaches
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", AppCompatEditText.class);
    target.etPasswordConfirm = Utils.findRequiredViewAsType(source, R.id.et_password_confirm, "field 'etPasswordConfirm'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.bt_register, "field 'btRegister' and method 'onViewClicked'");
    target.btRegister = Utils.castView(view, R.id.bt_register, "field 'btRegister'", BLButton.class);
    btRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ForgetPasswordActivity target = this.target;
    // A null target means the bindings were already cleared, so a second unbind throws instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.etAuth = null;
    target.tvGetAuth = null;
    target.etPassword = null;
    target.etPasswordConfirm = null;
    target.btRegister = null;

    // Removing the listeners stops these views from holding anonymous listeners that reference the
    // activity.
    tvGetAuthView.setOnClickListener(null);
    tvGetAuthView = null;
    btRegisterView.setOnClickListener(null);
    btRegisterView = null;

    // The base bindings are released last, the reverse of the order used in the constructor.
    super.unbind();
  }
}
