/*
 * Connects PackGarbageOrderDetailActivity's nine display fields to views under the given root,
 * matching each by id and casting it to the field's type. No click listeners are set. unbind
 * clears the fields in the same set before the base class releases its own part.
 */
package com.calrolin.garbage.ui.userside.garbage;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.calrolin.garbage.R;
import com.calrolin.garbage.ui.base.BaseActivity_ViewBinding;

public class PackGarbageOrderDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Null after unbind, which marks the bindings as cleared.
     */
    private PackGarbageOrderDetailActivity target;

    @UiThread
    public PackGarbageOrderDetailActivity_ViewBinding(PackGarbageOrderDetailActivity target) {
        // Searches the whole window by starting from the decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PackGarbageOrderDetailActivity_ViewBinding(PackGarbageOrderDetailActivity target, View source) {
        super(target, source);

        this.target = target;

        // Each lookup fails with an exception naming the field if its id is absent or has the
        // wrong type.
        target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
        target.orderStatus = Utils.findRequiredViewAsType(source, R.id.order_status, "field 'orderStatus'", TextView.class);
        target.orderInfo = Utils.findRequiredViewAsType(source, R.id.order_info, "field 'orderInfo'", TextView.class);
        target.topToolbar = Utils.findRequiredViewAsType(source, R.id.top_toolbar, "field 'topToolbar'", RelativeLayout.class);
        target.subject = Utils.findRequiredViewAsType(source, R.id.subject, "field 'subject'", TextView.class);
        target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
        target.estimateWeight = Utils.findRequiredViewAsType(source, R.id.estimateWeight, "field 'estimateWeight'", TextView.class);
        target.estimateMoney = Utils.findRequiredViewAsType(source, R.id.estimateMoney, "field 'estimateMoney'", TextView.class);
        target.remark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'remark'", TextView.class);
    }

    @Override
    public void unbind() {
        PackGarbageOrderDetailActivity target = this.target;
        // Calling unbind twice throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivIcon = null;
        target.orderStatus = null;
        target.orderInfo = null;
        target.topToolbar = null;
        target.subject = null;
        target.time = null;
        target.estimateWeight = null;
        target.estimateMoney = null;
        target.remark = null;

        // The base bindings are released after this class's fields are cleared.
        super.unbind();
    }
}
