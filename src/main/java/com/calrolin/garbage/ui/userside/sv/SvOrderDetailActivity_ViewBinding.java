/*
 * Connects the views of the order detail layout to the activity's fields and sends clicks on the
 * operation, call and evaluate views to onViewClicked. Every lookup requires its view, so the
 * layout must already be in place when this is built. unbind reverses everything by clearing the
 * fields and click listeners, and it may be called only once.
 */
package com.calrolin.garbage.ui.userside.sv;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrolin.garbage.R;
import com.calrolin.garbage.ui.base.BaseActivity_ViewBinding;

public class SvOrderDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Set to null by unbind, which is how a second unbind is detected.
     */
    private SvOrderDetailActivity target;

    /**
     * Kept only so that unbind can detach their listeners; the call and evaluate views have no
     * field in the activity.
     */
    private View operationView;
    private View callView;
    private View evaluateView;

    @UiThread
    public SvOrderDetailActivity_ViewBinding(SvOrderDetailActivity target) {
        // Uses the window's decor view as the root, so views are searched across the whole window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SvOrderDetailActivity_ViewBinding(final SvOrderDetailActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // Each required lookup throws if the id is absent or the view has another type, so a
        // layout change surfaces as a crash here rather than as a null field later.
        target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
        target.orderStatus = Utils.findRequiredViewAsType(source, R.id.order_status, "field 'orderStatus'", TextView.class);
        target.orderInfo = Utils.findRequiredViewAsType(source, R.id.order_info, "field 'orderInfo'", TextView.class);
        target.topToolbar = Utils.findRequiredViewAsType(source, R.id.top_toolbar, "field 'topToolbar'", RelativeLayout.class);
        target.subject = Utils.findRequiredViewAsType(source, R.id.subject, "field 'subject'", TextView.class);
        target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
        target.remark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'remark'", TextView.class);
        target.serverName = Utils.findRequiredViewAsType(source, R.id.server_name, "field 'serverName'", TextView.class);
        target.serverPhone = Utils.findRequiredViewAsType(source, R.id.server_phone, "field 'serverPhone'", TextView.class);
        target.concatUser = Utils.findRequiredViewAsType(source, R.id.concatUser, "field 'concatUser'", TextView.class);
        target.concatMobile = Utils.findRequiredViewAsType(source, R.id.concatMobile, "field 'concatMobile'", TextView.class);
        target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
        // The operation view is both a field and a click target, so it is found once and then
        // cast.
        view = Utils.findRequiredView(source, R.id.operation, "field 'operation' and method 'onViewClicked'");
        target.operation = Utils.castView(view, R.id.operation, "field 'operation'", TextView.class);
        operationView = view;
        // Debouncing drops a click that arrives right after another one, which keeps a double tap
        // from opening two cancel dialogs or two payment popups.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.llServer = Utils.findRequiredViewAsType(source, R.id.ll_server, "field 'llServer'", LinearLayout.class);
        target.cancelReason = Utils.findRequiredViewAsType(source, R.id.cancel_reason, "field 'cancelReason'", TextView.class);
        target.errorReason = Utils.findRequiredViewAsType(source, R.id.error_reason, "field 'errorReason'", TextView.class);
        view = Utils.findRequiredView(source, R.id.call, "method 'onViewClicked'");
        callView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.evaluate, "method 'onViewClicked'");
        evaluateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        SvOrderDetailActivity target = this.target;
        // A second call fails fast instead of silently clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.ivIcon = null;
        target.orderStatus = null;
        target.orderInfo = null;
        target.topToolbar = null;
        target.subject = null;
        target.price = null;
        target.remark = null;
        target.serverName = null;
        target.serverPhone = null;
        target.concatUser = null;
        target.concatMobile = null;
        target.address = null;
        target.operation = null;
        target.llServer = null;
        target.cancelReason = null;
        target.errorReason = null;
        // Removing the listeners drops the anonymous classes' hold on the activity, so it can be
        // collected.
        operationView.setOnClickListener(null);
        operationView = null;
        callView.setOnClickListener(null);
        callView = null;
        evaluateView.setOnClickListener(null);
        evaluateView = null;
        // The base class is unbound last, after this class's own references are cleared.
        super.unbind();
    }
}
