/*
 * Connects PatrollerMineFragment to its layout. The constructor looks up the status-bar spacer,
 * the avatar and two text views into the fragment's fields. It sends clicks on the profile header
 * and the history entry to the fragment's onViewClicked. The two clickable views are kept here so
 * unbind can detach their listeners after nulling the fields. A second unbind throws, since target
 * is already null.
 */
package com.calrolin.garbage.ui.patrollerside.mine;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrolin.garbage.R;

public class PatrollerMineFragment_ViewBinding implements Unbinder {
    private PatrollerMineFragment target;

    /**
     * These fields are held only so unbind can remove the listeners. view7f080282 is bound to
     * rl_logged_in and view7f0800d8 to historyOrders.
     */
    private View view7f080282;
    private View view7f0800d8;

    @UiThread
    public PatrollerMineFragment_ViewBinding(PatrollerMineFragment target, View source) {
        this.target = target;

        View view;
        target.statusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'statusBar'");
        target.ivUserIcon = Utils.findRequiredViewAsType(source, R.id.iv_user_icon, "field 'ivUserIcon'", AppCompatImageView.class);
        target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", AppCompatTextView.class);
        target.tvUserId = Utils.findRequiredViewAsType(source, R.id.tv_user_id, "field 'tvUserId'", AppCompatTextView.class);
        view = Utils.findRequiredView(source, R.id.rl_logged_in, "method 'onViewClicked'");
        view7f080282 = view;
        // Both views share one handler, which switches on the clicked view's id, and the
        // debouncing listener drops rapid repeat clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.historyOrders, "method 'onViewClicked'");
        view7f0800d8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PatrollerMineFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.statusBar = null;
        target.ivUserIcon = null;
        target.tvUserName = null;
        target.tvUserId = null;

        // Removing the listeners drops their reference to target, so the views no longer keep the
        // fragment reachable.
        view7f080282.setOnClickListener(null);
        view7f080282 = null;
        view7f0800d8.setOnClickListener(null);
        view7f0800d8 = null;
    }
}
