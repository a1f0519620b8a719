/*
 * Connects MemberCenterActivity's annotated fields to views in its layout and forwards confirm
 * taps to onViewClicked. The one-argument constructor searches from the window's decor view. The
 * two-argument one looks up each field by id and fails if a view is missing or has the wrong type.
 * unbind undoes this once: it nulls the fields and detaches the click listener.
 */
package com.calrolin.garbage.ui.userside.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrolin.garbage.R;
import com.calrolin.garbage.ui.base.BaseActivity_ViewBinding;
import com.noober.background.view.BLButton;

public class MemberCenterActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Non-null from construction until unbind, which uses null here to detect a second call.
     */
    private MemberCenterActivity target;

    /**
     * Kept only so unbind can detach the click listener from the confirm view.
     */
    private View view7f0900b3;

    @UiThread
    public MemberCenterActivity_ViewBinding(MemberCenterActivity target) {
        this(target, target.getWindow()
                .getDecorView());
    }

    @UiThread
    public MemberCenterActivity_ViewBinding(final MemberCenterActivity target, View source) {
        super(target, source);
        this.target = target;

        View view;
        target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", ImageView.class);
        target.nickname = Utils.findRequiredViewAsType(source, R.id.nickname, "field 'nickname'", TextView.class);
        target.balance = Utils.findRequiredViewAsType(source, R.id.balance, "field 'balance'", TextView.class);
        target.integral = Utils.findRequiredViewAsType(source, R.id.integral, "field 'integral'", TextView.class);
        target.llBalance = Utils.findRequiredViewAsType(source, R.id.ll_balance, "field 'llBalance'", LinearLayout.class);
        target.vipList = Utils.findRequiredViewAsType(source, R.id.vipList, "field 'vipList'", RecyclerView.class);
        target.shopDiscount = Utils.findRequiredViewAsType(source, R.id.shopDiscount, "field 'shopDiscount'", TextView.class);
        target.svTimes = Utils.findRequiredViewAsType(source, R.id.svTimes, "field 'svTimes'", TextView.class);
        // confirm is both a field and a click target, so the raw view is found once, cast for the
        // field and kept for the listener.
        view = Utils.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'onViewClicked'");
        target.confirm = Utils.castView(view, R.id.confirm, "field 'confirm'", BLButton.class);
        view7f0900b3 = view;
        // The debouncing listener filters quick repeat taps before calling onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        MemberCenterActivity target = this.target;
        // A second unbind fails loudly instead of nulling the fields again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.avatar = null;
        target.nickname = null;
        target.balance = null;
        target.integral = null;
        target.llBalance = null;
        target.vipList = null;
        target.shopDiscount = null;
        target.svTimes = null;
        target.confirm = null;

        view7f0900b3.setOnClickListener(null);
        view7f0900b3 = null;

        // The base class releases its own bindings last, after this class has cleared its fields.
        super.unbind();
    }

}
