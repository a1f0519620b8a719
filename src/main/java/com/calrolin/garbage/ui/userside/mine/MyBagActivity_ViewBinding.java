/*
 * Connects MyBagActivity's list and refresh-layout fields to its layout and forwards taps on the
 * scan view to onViewClicked. unbind clears both fields and detaches the scan listener, and it may
 * run only once.
 */
package com.calrolin.garbage.ui.userside.mine;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrolin.garbage.R;
import com.calrolin.garbage.ui.base.BaseActivity_ViewBinding;

public class MyBagActivity_ViewBinding extends BaseActivity_ViewBinding {
    private MyBagActivity target;

    private View view7f09026e;

    @UiThread
    public MyBagActivity_ViewBinding(MyBagActivity target) {
        this(target, target.getWindow()
                .getDecorView());
    }

    @UiThread
    public MyBagActivity_ViewBinding(final MyBagActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
        // The scan view is a click target but not a field, so view7f09026e keeps it only for
        // unbind to detach.
        view = Utils.findRequiredView(source, R.id.scan, "method 'onViewClicked'");
        view7f09026e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        MyBagActivity target = this.target;

        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.recyclerView = null;
        // From here on the activity's swipeRefresh is null, which is why the doFinally in getBags
        // checks it before use.
        target.swipeRefresh = null;

        view7f09026e.setOnClickListener(null);
        view7f09026e = null;

        super.unbind();
    }
}
