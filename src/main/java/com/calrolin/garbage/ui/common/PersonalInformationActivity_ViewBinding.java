/*
 * Connects the profile screen's views to its fields and its click handler. The constructor looks
 * up each view by id and assigns the field where one exists. For eight views it attaches a
 * debouncing listener that forwards to onViewClicked, and it keeps each of those views in a
 * ClickView field. unbind nulls the fields, removes the stored listeners, and then defers to the
 * base binding.
 */
package com.calrolin.garbage.ui.common;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrolin.garbage.R;
import com.calrolin.garbage.ui.base.BaseActivity_ViewBinding;

public class PersonalInformationActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Holds the activity until unbind. A null value marks the bindings as already cleared.
   */
  private PersonalInformationActivity target;

  /**
   * Kept only so that unbind can detach the listeners later. The nickname and avatar rows have no
   * field on the activity, so these references are the only handle on them.
   */
  private View tvVillageClickView;
  private View tvAddressClickView;
  private View tvUpdatePasswordClickView;
  private View tvLogoutClickView;
  private View switchIdentityClickView;
  private View requestServerClickView;
  private View nicknameClickView;
  private View avatarClickView;

  @UiThread
  public PersonalInformationActivity_ViewBinding(PersonalInformationActivity target) {
    // Uses the window's decor view as the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalInformationActivity_ViewBinding(final PersonalInformationActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    // The view is fetched once and then cast, so the same instance gets both the field and the
    // click listener.
    view = Utils.findRequiredView(source, R.id.tv_village, "field 'tvVillage' and method 'onViewClicked'");
    target.tvVillage = Utils.castView(view, R.id.tv_village, "field 'tvVillage'", TextView.class);
    tvVillageClickView = view;
    // ButterKnife's DebouncingOnClickListener drops rapid repeated clicks. Each accepted click is
    // passed to onViewClicked, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_address, "field 'tvAddress' and method 'onViewClicked'");
    target.tvAddress = Utils.castView(view, R.id.tv_address, "field 'tvAddress'", TextView.class);
    tvAddressClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_update_password, "field 'tvUpdatePassword' and method 'onViewClicked'");
    target.tvUpdatePassword = Utils.castView(view, R.id.tv_update_password, "field 'tvUpdatePassword'", TextView.class);
    tvUpdatePasswordClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_logout, "field 'tvLogout' and method 'onViewClicked'");
    target.tvLogout = Utils.castView(view, R.id.tv_logout, "field 'tvLogout'", TextView.class);
    tvLogoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.switch_identity, "field 'switchIdentity' and method 'onViewClicked'");
    target.switchIdentity = Utils.castView(view, R.id.switch_identity, "field 'switchIdentity'", TextView.class);
    switchIdentityClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.request_server, "field 'requestServer' and method 'onViewClicked'");
    target.requestServer = Utils.castView(view, R.id.request_server, "field 'requestServer'", TextView.class);
    requestServerClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.orderReminder = Utils.findRequiredViewAsType(source, R.id.orderReminder, "field 'orderReminder'", SwitchCompat.class);
    target.rlReminder = Utils.findRequiredViewAsType(source, R.id.rl_reminder, "field 'rlReminder'", RelativeLayout.class);
    // This row has only a click listener and no field. An id missing from the layout still throws,
    // because findRequiredView is used.
    view = Utils.findRequiredView(source, R.id.rl_nickname, "method 'onViewClicked'");
    nicknameClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_avatar, "method 'onViewClicked'");
    avatarClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PersonalInformationActivity target = this.target;
    // Calling unbind twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;
    target.tvPhone = null;
    target.tvNickname = null;
    target.tvVillage = null;
    target.tvAddress = null;
    target.tvUpdatePassword = null;
    target.tvLogout = null;
    target.switchIdentity = null;
    target.requestServer = null;
    target.orderReminder = null;
    target.rlReminder = null;

    // Each stored view is detached and then dropped, so that no listener keeps a reference to the
    // activity after unbind.
    tvVillageClickView.setOnClickListener(null);
    tvVillageClickView = null;
    tvAddressClickView.setOnClickListener(null);
    tvAddressClickView = null;
    tvUpdatePasswordClickView.setOnClickListener(null);
    tvUpdatePasswordClickView = null;
    tvLogoutClickView.setOnClickListener(null);
    tvLogoutClickView = null;
    switchIdentityClickView.setOnClickListener(null);
    switchIdentityClickView = null;
    requestServerClickView.setOnClickListener(null);
    requestServerClickView = null;
    nicknameClickView.setOnClickListener(null);
    nicknameClickView = null;
    avatarClickView.setOnClickListener(null);
    avatarClickView = null;

    // The base binding is cleared last, after this class has released its own views.
    super.unbind();
  }
}
