/*
 * Connects RegisterActivity to its layout. Each bound field is looked up by id in the source view
 * and cast to its declared type. The code button, the register button and the agreement text get
 * click listeners that forward to onViewClicked, and those three views are also kept here so
 * unbind can detach them. unbind nulls the activity's fields, removes the three listeners and then
 * lets the base class clean up; a second call throws.
 */
package com.calrolin.garbage.ui.common;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrolin.garbage.R;
import com.calrolin.garbage.ui.base.BaseActivity_ViewBinding;

public class RegisterActivity_ViewBinding extends BaseActivity_ViewBinding {
  private RegisterActivity target;

  /**
   * These views are kept only so unbind can clear their listeners. The field tvAgreement below
   * holds the same kind of reference, even though it shares its name with the activity's field.
   */
  private View tvGetAuthViewId;
  private View btRegisterViewId;
  private View tvAgreement;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // With no root given, the whole window's decor view is searched, so every id must be present
    // in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The findRequired calls throw if an id is missing or the view has the wrong class, so a
    // layout mismatch shows up when the screen opens rather than later as a null.
    target.rbUser = Utils.findRequiredViewAsType(source, R.id.rb_user, "field 'rbUser'", AppCompatRadioButton.class);
    target.rbServer = Utils.findRequiredViewAsType(source, R.id.rb_server, "field 'rbServer'", AppCompatRadioButton.class);
    target.rgUserIdentity = Utils.findRequiredViewAsType(source, R.id.rg_user_identity, "field 'rgUserIdentity'", RadioGroup.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", AppCompatEditText.class);
    target.etAuth = Utils.findRequiredViewAsType(source, R.id.et_auth, "field 'etAuth'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_get_auth, "field 'tvGetAuth' and method 'onViewClicked'");
    target.tvGetAuth = Utils.castView(view, R.id.tv_get_auth, "field 'tvGetAuth'", AppCompatTextView.class);
    tvGetAuthViewId = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, which keeps a quick double tap from
    // sending two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", AppCompatEditText.class);
    target.etPasswordConfirm = Utils.findRequiredViewAsType(source, R.id.et_password_confirm, "field 'etPasswordConfirm'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.bt_register, "field 'btRegister' and method 'onViewClicked'");
    target.btRegister = Utils.castView(view, R.id.bt_register, "field 'btRegister'", AppCompatButton.class);
    btRegisterViewId = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rgUserType = Utils.findRequiredViewAsType(source, R.id.rg_user_type, "field 'rgUserType'", RadioGroup.class);
    target.rgServerType = Utils.findRequiredViewAsType(source, R.id.rg_server_type, "field 'rgServerType'", RadioGroup.class);
    target.etMechanism = Utils.findRequiredViewAsType(source, R.id.et_mechanism, "field 'etMechanism'", AppCompatEditText.class);
    target.flMechanism = Utils.findRequiredViewAsType(source, R.id.fl_mechanism, "field 'flMechanism'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_agreement, "field 'tvAgreement' and method 'onViewClicked'");
    target.tvAgreement = Utils.castView(view, R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
    tvAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    final RegisterActivity target = this.target;
    // Clearing target first makes a second unbind fail at once instead of nulling the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rbUser = null;
    target.rbServer = null;
    target.rgUserIdentity = null;
    target.etPhone = null;
    target.etAuth = null;
    target.tvGetAuth = null;
    target.etPassword = null;
    target.etPasswordConfirm = null;
    target.btRegister = null;
    target.rgUserType = null;
    target.rgServerType = null;
    target.etMechanism = null;
    target.flMechanism = null;
    target.tvAgreement = null;

    // Removing the listeners means the views no longer hold the anonymous classes that capture the
    // activity.
    tvGetAuthViewId.setOnClickListener(null);
    tvGetAuthViewId = null;
    btRegisterViewId.setOnClickListener(null);
    btRegisterViewId = null;
    tvAgreement.setOnClickListener(null);
    tvAgreement = null;

    super.unbind();
  }
}
