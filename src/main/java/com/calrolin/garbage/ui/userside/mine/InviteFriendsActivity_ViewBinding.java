/*
 * Assigns InviteFriendsActivity's QR image and code label. Clicks on the copy and invitation views
 * both go to the one onViewClicked handler, which gets the clicked view so it can switch on its
 * id. Neither click view is stored in an activity field; they are held here only so unbind can
 * detach their listeners.
 */
package com.calrolin.garbage.ui.userside.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrolin.garbage.R;
import com.calrolin.garbage.ui.base.BaseActivity_ViewBinding;

public class InviteFriendsActivity_ViewBinding extends BaseActivity_ViewBinding {
  private InviteFriendsActivity target;

  private View view7f0900c7;

  private View view7f09015e;

  @UiThread
  public InviteFriendsActivity_ViewBinding(InviteFriendsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InviteFriendsActivity_ViewBinding(final InviteFriendsActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.ivQr = Utils.findRequiredViewAsType(source, R.id.iv_qr, "field 'ivQr'", ImageView.class);
    target.invitationCode = Utils.findRequiredViewAsType(source, R.id.invitation_code, "field 'invitationCode'", TextView.class);
    // The copy and invitation views are required even though no field holds them, so a layout
    // missing either id fails at bind time.
    view = Utils.findRequiredView(source, R.id.copy, "method 'onViewClicked'");
    view7f0900c7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.invitation, "method 'onViewClicked'");
    view7f09015e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InviteFriendsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivQr = null;
    target.invitationCode = null;

    // Both listeners are cleared before super.unbind runs. A second unbind throws because target
    // is already null.
    view7f0900c7.setOnClickListener(null);
    view7f0900c7 = null;
    view7f09015e.setOnClickListener(null);
    view7f09015e = null;

    super.unbind();
  }
}
