/*
 * Binds AppointmentRecycleActivity's annotated fields to views found under a source view and sends
 * clicks on tv_clear, rl_shop and tv_order to onViewClicked. The constructor fills each field
 * after the base binding has run. unbind nulls those fields, detaches the three listeners and then
 * unbinds the base class, so each binding instance can be unbound only once.
 */
package com.calrolin.garbage.ui.userside.garbage;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrolin.garbage.R;
import com.calrolin.garbage.ui.base.BaseActivity_ViewBinding;

public class AppointmentRecycleActivity_ViewBinding extends BaseActivity_ViewBinding {
    private AppointmentRecycleActivity target;

    private View tvClearView;
    private View rlShopView;
    private View tvOrderView;

    @UiThread
    public AppointmentRecycleActivity_ViewBinding(AppointmentRecycleActivity target) {
        // Uses the window's decor view as the root for every lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AppointmentRecycleActivity_ViewBinding(AppointmentRecycleActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // The quoted text names the field or method in the error raised when a required view is
        // missing or has the wrong type.
        target.rvClassification = Utils.findRequiredViewAsType(source, R.id.rv_classification, "field 'rvClassification'", RecyclerView.class);
        target.rvItem = Utils.findRequiredViewAsType(source, R.id.rv_item, "field 'rvItem'", RecyclerView.class);
        target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
        // tv_clear is both a field and a click target, so it is found once, cast, and kept for
        // unbind.
        view = Utils.findRequiredView(source, R.id.tv_clear, "field 'tvClear' and method 'onViewClicked'");
        target.tvClear = Utils.castView(view, R.id.tv_clear, "field 'tvClear'", TextView.class);
        tvClearView = view;
        // The debouncing listener ignores rapid repeat clicks before forwarding to the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.menu = Utils.findRequiredViewAsType(source, R.id.dddddd, "field 'menu'", TextView.class);
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
        target.rvItems = Utils.findRequiredViewAsType(source, R.id.rv_items, "field 'rvItems'", RecyclerView.class);
        target.istatusBar = Utils.findRequiredView(source, R.id.istatus_bar, "field 'istatusBar'");
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvTitle'", AppCompatTextView.class);
        target.mainToolbar = Utils.findRequiredViewAsType(source, R.id.main_toolbar, "field 'mainToolbar'", Toolbar.class);
        target.frameLayout = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'frameLayout'", FrameLayout.class);
        // rl_shop has no field; only its view is kept so that its listener can be cleared.
        view = Utils.findRequiredView(source, R.id.rl_shop, "method 'onViewClicked'");
        rlShopView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // tv_order is handled the same way: a click target with no field.
        view = Utils.findRequiredView(source, R.id.tv_order, "method 'onViewClicked'");
        tvOrderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AppointmentRecycleActivity target = this.target;
        // Calling unbind a second time throws, because target was nulled by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvClassification = null;
        target.rvItem = null;
        target.llBottom = null;
        target.tvClear = null;
        target.menu = null;
        target.tvCount = null;
        target.rvItems = null;
        target.istatusBar = null;
        target.tvTitle = null;
        target.mainToolbar = null;
        target.frameLayout = null;

        // Clearing the listeners drops the anonymous listeners, which hold references to the
        // activity.
        this.tvClearView.setOnClickListener(null);
        this.tvClearView = null;
        this.rlShopView.setOnClickListener(null);
        this.rlShopView = null;
        this.tvOrderView.setOnClickListener(null);
        this.tvOrderView = null;

        super.unbind();
    }
}
