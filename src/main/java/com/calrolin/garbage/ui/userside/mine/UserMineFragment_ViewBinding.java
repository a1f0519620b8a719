/*
 * Connects UserMineFragment to its layout. The constructor finds each required view in the source
 * view and stores it in the fragment's fields. For each tappable id it also installs a
 * DebouncingOnClickListener that forwards to onViewClicked. Every view given a listener is also
 * kept in a view7f… field. unbind then nulls the fragment's fields, detaches those listeners, and
 * throws if it is called a second time.
 */
package com.calrolin.garbage.ui.userside.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrolin.garbage.R;

/**
 * @describe  针对用户的 我的界面
 */

public class UserMineFragment_ViewBinding implements Unbinder {
  /**
   * Stays non-null from construction until unbind. A null value means the bindings have already
   * been cleared.
   */
  private UserMineFragment target;

  /**
   * This field and the thirteen after it each hold one view that received a click listener. They
   * are read only by unbind, to detach the listener.
   */
  private View view7f09024c;

  private View view7f090175;

  private View view7f0902fb;

  private View view7f090322;

  private View view7f0902fc;

  private View view7f090300;

  private View view7f0902f5;

  private View view7f09031f;

  private View view7f090347;

  private View view7f090326;

  private View view7f0902f4;

  private View view7f090317;

  private View view7f0902f3;

  private View view7f09030f;

  /**
   * Each findRequired lookup fails if its id is absent from the source view, and the quoted text
   * names the field or method for the error. All lookups therefore depend on the fragment
   * inflating the right layout.
   */
  @UiThread
  public UserMineFragment_ViewBinding(final UserMineFragment target, View source) {
    this.target = target;

    // One local is reused for every view that needs both a field and a listener, or only a
    // listener. Its current value is copied into the matching view7f… field right after each
    // lookup.
    View view;
    target.statusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'statusBar'");
    target.ivUserIcon = Utils.findRequiredViewAsType(source, R.id.iv_user_icon, "field 'ivUserIcon'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    // tv_balance is both a field and a tap target. It is found once, cast to TextView for the
    // fragment, and kept as the same View for unbind.
    view = Utils.findRequiredView(source, R.id.tv_balance, "field 'tvBalance' and method 'onViewClicked'");
    target.tvBalance = Utils.castView(view, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    view7f0902f3 = view;
    // The debouncing listener drops a second tap that arrives before the first is handled. A quick
    // double tap therefore does not open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The logged-in panel is handled the same way: it is both a field and a tap target that opens
    // personal information.
    view = Utils.findRequiredView(source, R.id.rl_logged_in, "field 'rlLoggedIn' and method 'onViewClicked'");
    target.rlLoggedIn = Utils.castView(view, R.id.rl_logged_in, "field 'rlLoggedIn'", RelativeLayout.class);
    view7f09024c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These display-only views get fields but no listener, so they have no view7f… field and
    // nothing to detach later.
    target.rlLoggedOut = Utils.findRequiredViewAsType(source, R.id.rl_logged_out, "field 'rlLoggedOut'", RelativeLayout.class);
    target.tvTree = Utils.findRequiredViewAsType(source, R.id.tv_tree, "field 'tvTree'", AppCompatTextView.class);
    target.tvCarbon = Utils.findRequiredViewAsType(source, R.id.tv_carbon, "field 'tvCarbon'", AppCompatTextView.class);
    target.tvLand = Utils.findRequiredViewAsType(source, R.id.tv_land, "field 'tvLand'", AppCompatTextView.class);
    target.tvPetroleum = Utils.findRequiredViewAsType(source, R.id.tv_petroleum, "field 'tvPetroleum'", AppCompatTextView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", AppCompatTextView.class);
    // From here on, ids bound only to the method are never stored on the fragment. Only the local
    // and the view7f… field hold them.
    view = Utils.findRequiredView(source, R.id.tv_member, "method 'onViewClicked'");
    view7f090322 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_comment, "method 'onViewClicked'");
    view7f0902fb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_bag, "method 'onViewClicked'");
    view7f090326 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_service_order, "method 'onViewClicked'");
    view7f090347 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_invite_friends, "method 'onViewClicked'");
    view7f090317 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_customer_service, "method 'onViewClicked'");
    view7f090300 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_common_problem, "method 'onViewClicked'");
    view7f0902fc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_business_cooperation, "method 'onViewClicked'");
    view7f0902f5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_beneficial_data, "method 'onViewClicked'");
    view7f0902f4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_feedback, "method 'onViewClicked'");
    view7f09030f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The QR-code icon follows the same pattern. A tap reaches onViewClicked, which shows or
    // builds the dialog.
    view = Utils.findRequiredView(source, R.id.iv_qr_code, "method 'onViewClicked'");
    view7f090175 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The login entry is bound last. Binding order does not matter, because each id gets its own
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_login, "method 'onViewClicked'");
    view7f09031f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Subclasses that override unbind must call this version, or the fields and listeners below are
   * not cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    UserMineFragment target = this.target;
    // A second call finds target already null and throws, instead of failing on the nulled view
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields drops its references to the old view hierarchy. The fragment
    // must not touch these fields again until a new binding is made.
    target.statusBar = null;
    target.ivUserIcon = null;
    target.tvUserName = null;
    target.tvPhone = null;
    target.tvBalance = null;
    target.rlLoggedIn = null;
    target.rlLoggedOut = null;
    target.tvTree = null;
    target.tvCarbon = null;
    target.tvLand = null;
    target.tvPetroleum = null;
    target.tvMessage = null;

    // Removing each listener cuts the link from the views back to the fragment through the
    // anonymous listeners. Nulling the field then drops the view itself.
    view7f0902f3.setOnClickListener(null);
    view7f0902f3 = null;
    view7f09024c.setOnClickListener(null);
    view7f09024c = null;
    view7f090322.setOnClickListener(null);
    view7f090322 = null;
    view7f0902fb.setOnClickListener(null);
    view7f0902fb = null;
    view7f090326.setOnClickListener(null);
    view7f090326 = null;
    view7f090347.setOnClickListener(null);
    view7f090347 = null;
    view7f090317.setOnClickListener(null);
    view7f090317 = null;
    view7f090300.setOnClickListener(null);
    view7f090300 = null;
    view7f0902fc.setOnClickListener(null);
    view7f0902fc = null;
    view7f0902f5.setOnClickListener(null);
    view7f0902f5 = null;
    view7f0902f4.setOnClickListener(null);
    view7f0902f4 = null;
    view7f09030f.setOnClickListener(null);
    view7f09030f = null;
    view7f090175.setOnClickListener(null);
    view7f090175 = null;
    view7f09031f.setOnClickListener(null);
    view7f09031f = null;
  }
}
