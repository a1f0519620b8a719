/*
 * Binds the mall home fragment's views from a given root into its fields and sends clicks on the
 * order entry to the fragment's onViewClicked. Unbind nulls those fields and detaches the
 * listener. There is no base binding here, so this class alone owns the whole teardown.
 */
package com.calrolin.garbage.ui.userside.mall;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrolin.garbage.R;

public class MallFragment_ViewBinding implements Unbinder {
    private MallFragment target;

    private View view7f09032c;

    @UiThread
    public MallFragment_ViewBinding(MallFragment target, View source) {
        this.target = target;

        // Stored as a plain View, since the fragment only changes its layout params.
        target.statusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'statusBar'");
        target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
        target.rvProduct = Utils.findRequiredViewAsType(source, R.id.rv_product, "field 'rvProduct'", RecyclerView.class);
        target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
        View view;
        // This view has no field in the fragment. It is held here only so unbind can remove its
        // listener.
        view = Utils.findRequiredView(source, R.id.tv_order, "method 'onViewClicked'");
        view7f09032c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MallFragment target = this.target;
        // A second unbind fails here instead of touching cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.statusBar = null;
        target.tvAmount = null;
        target.rvProduct = null;
        target.swipeRefresh = null;

        view7f09032c.setOnClickListener(null);
        view7f09032c = null;

    }
}
