/*
 * Binds the order detail screen's widgets to fields of a ServerGbgOrderDetailActivity, sends
 * clicks from four views to its onViewClicked method, and undoes all of it in unbind. The
 * constructor looks up each widget by resource id inside a source view using ButterKnife's Utils.
 * A missing view or a view of the wrong type makes the lookup throw, with the description string
 * in the message. The four clickable views are also kept in this binding's own fields so unbind
 * can detach their listeners. unbind may run only once: it clears the target first, nulls every
 * bound field, removes the listeners and then calls the base binding.
 */
package com.calrolin.garbage.ui.serverside.gbg;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrolin.garbage.R;
import com.calrolin.garbage.ui.base.BaseActivity_ViewBinding;

public class ServerGbgOrderDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Holds the bound activity until unbind sets it to null. That null is what makes a second
     * unbind fail.
     */
    private ServerGbgOrderDetailActivity target;

    /**
     * These references exist only so unbind can remove the click listeners it set. The tv_edit
     * view has no activity field, so its field here is the only reference to it.
     */
    private View view7f09008b;
    private View view7f0900af;
    private View view7f090088;
    private View view7f090303;

    @UiThread
    public ServerGbgOrderDetailActivity_ViewBinding(ServerGbgOrderDetailActivity target) {
        // Searches the whole window content by using the activity's decor view as the search root.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ServerGbgOrderDetailActivity_ViewBinding(final ServerGbgOrderDetailActivity target, View source) {
        // The base binding handles the views declared by the base activity, before this class
        // binds its own.
        super(target, source);

        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'onViewClicked'");
        target.cancel = Utils.castView(view, R.id.cancel, "field 'cancel'", TextView.class);
        view7f09008b = view;
        // Every listener forwards the clicked view to the same onViewClicked, so the activity has
        // to tell the four views apart by id. The debouncing listener drops further clicks until
        // its posted reset runs, so a quick double tap produces one call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.complete, "field 'complete' and method 'onViewClicked'");
        target.complete = Utils.castView(view, R.id.complete, "field 'complete'", TextView.class);
        view7f0900af = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.bottom = Utils.findRequiredViewAsType(source, R.id.bottom, "field 'bottom'", LinearLayout.class);
        target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
        target.serverName = Utils.findRequiredViewAsType(source, R.id.server_name, "field 'serverName'", TextView.class);
        target.serverPhone = Utils.findRequiredViewAsType(source, R.id.server_phone, "field 'serverPhone'", TextView.class);
        target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
        target.userPhone = Utils.findRequiredViewAsType(source, R.id.user_phone, "field 'userPhone'", TextView.class);
        target.userAddress = Utils.findRequiredViewAsType(source, R.id.user_address, "field 'userAddress'", TextView.class);
        view = Utils.findRequiredView(source, R.id.call, "field 'call' and method 'onViewClicked'");
        target.call = Utils.castView(view, R.id.call, "field 'call'", ImageView.class);
        view7f090088 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.estimateWeight = Utils.findRequiredViewAsType(source, R.id.estimateWeight, "field 'estimateWeight'", TextView.class);
        target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
        target.remark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'remark'", TextView.class);
        target.orderStatus = Utils.findRequiredViewAsType(source, R.id.order_status, "field 'orderStatus'", TextView.class);
        target.orderInfo = Utils.findRequiredViewAsType(source, R.id.order_info, "field 'orderInfo'", TextView.class);
        target.topToolbar = Utils.findRequiredViewAsType(source, R.id.top_toolbar, "field 'topToolbar'", RelativeLayout.class);
        target.images = Utils.findRequiredViewAsType(source, R.id.images, "field 'images'", RecyclerView.class);
        target.cancelReason = Utils.findRequiredViewAsType(source, R.id.cancel_reason, "field 'cancelReason'", TextView.class);
        target.errorReason = Utils.findRequiredViewAsType(source, R.id.error_reason, "field 'errorReason'", TextView.class);
        target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
        target.id = Utils.findRequiredViewAsType(source, R.id.id, "field 'id'", TextView.class);
        target.orderItems = Utils.findRequiredViewAsType(source, R.id.orderItems, "field 'orderItems'", RecyclerView.class);
        // tv_edit is looked up only to attach a click listener. No activity field receives it.
        view = Utils.findRequiredView(source, R.id.tv_edit, "method 'onViewClicked'");
        view7f090303 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ServerGbgOrderDetailActivity target = this.target;
        // Reading the target into a local and clearing the field before any other work means a
        // repeated unbind throws instead of touching stale views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cancel = null;
        target.complete = null;
        target.bottom = null;
        target.ivIcon = null;
        target.serverName = null;
        target.serverPhone = null;
        target.userName = null;
        target.userPhone = null;
        target.userAddress = null;
        target.call = null;
        target.estimateWeight = null;
        target.time = null;
        target.remark = null;
        target.orderStatus = null;
        target.orderInfo = null;
        target.topToolbar = null;
        target.images = null;
        target.cancelReason = null;
        target.errorReason = null;
        target.price = null;
        target.id = null;
        target.orderItems = null;

        // Detaching the listeners drops their references to the activity, because each anonymous
        // listener captures the target.
        view7f09008b.setOnClickListener(null);
        view7f09008b = null;
        view7f0900af.setOnClickListener(null);
        view7f0900af = null;
        view7f090088.setOnClickListener(null);
        view7f090088 = null;
        view7f090303.setOnClickListener(null);
        view7f090303 = null;

        // The base unbind runs last, after this class has cleared its own fields.
        super.unbind();
    }
}
