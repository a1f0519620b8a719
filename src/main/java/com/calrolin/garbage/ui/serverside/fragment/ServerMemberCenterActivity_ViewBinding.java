/*
 * Connects ServerMemberCenterActivity's view fields to its layout and sends clicks on the confirm
 * and recharge views to onViewClicked. unbind reverses this, clearing fields and listeners so the
 * views stop referencing the activity. A second unbind throws.
 */
package com.calrolin.garbage.ui.serverside.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrolin.garbage.R;
import com.calrolin.garbage.ui.base.BaseActivity_ViewBinding;
import com.noober.background.view.BLButton;

public class ServerMemberCenterActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ServerMemberCenterActivity target;

  private View confirmClickView;

  private View rechargeClickView;

  @UiThread
  public ServerMemberCenterActivity_ViewBinding(ServerMemberCenterActivity target) {
    // Uses the activity window's decor view as the root in which the views are looked up.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServerMemberCenterActivity_ViewBinding(final ServerMemberCenterActivity target,
      View source) {
    // Each required lookup fails with a message naming the field if the view is missing or of the
    // wrong type.
    super(target, source);

    this.target = target;

    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", ImageView.class);
    target.nickname = Utils.findRequiredViewAsType(source, R.id.nickname, "field 'nickname'", TextView.class);
    target.balance = Utils.findRequiredViewAsType(source, R.id.balance, "field 'balance'", TextView.class);
    target.vipList = Utils.findRequiredViewAsType(source, R.id.vipList, "field 'vipList'", RecyclerView.class);
    // The confirm view is looked up once and used both as a field and as a click source. It is
    // kept so unbind can detach its listener.
    View view = Utils.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'onViewClicked'");
    target.confirm = Utils.castView(view, R.id.confirm, "field 'confirm'", BLButton.class);
    confirmClickView = view;
    // The debouncing listener drops rapid repeat clicks, so one tap does not open two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.creditMax = Utils.findRequiredViewAsType(source, R.id.creditMax, "field 'creditMax'", TextView.class);
    target.credit = Utils.findRequiredViewAsType(source, R.id.credit, "field 'credit'", TextView.class);
    target.currentLevel = Utils.findRequiredViewAsType(source, R.id.current_level, "field 'currentLevel'", TextView.class);
    target.currentCredit = Utils.findRequiredViewAsType(source, R.id.current_credit, "field 'currentCredit'", TextView.class);
    // The recharge view has no field and is kept only as a click source.
    view = Utils.findRequiredView(source, R.id.recharge, "method 'onViewClicked'");
    rechargeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ServerMemberCenterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail the check above.
    this.target = null;

    target.avatar = null;
    target.nickname = null;
    target.balance = null;
    target.vipList = null;
    target.confirm = null;
    target.creditMax = null;
    target.credit = null;
    target.currentLevel = null;
    target.currentCredit = null;

    // Detaching the listeners releases the anonymous classes that hold the activity.
    confirmClickView.setOnClickListener(null);
    confirmClickView = null;
    rechargeClickView.setOnClickListener(null);
    rechargeClickView = null;

    super.unbind();
  }
}
