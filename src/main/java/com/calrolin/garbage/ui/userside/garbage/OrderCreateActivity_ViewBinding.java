/*
 * Connects OrderCreateActivity's fields to its layout views. Each view is looked up by id under
 * the source view and cast to the field's type. Clicks on the address, time and order views go to
 * onViewClicked through debouncing listeners. unbind undoes all of this, clearing the fields and
 * listeners before the base class unbinds its own part.
 */
package com.calrolin.garbage.ui.userside.garbage;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrolin.garbage.R;
import com.calrolin.garbage.ui.base.BaseActivity_ViewBinding;

public class OrderCreateActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Held so that unbind can clear the activity's fields; it is null once unbound.
     */
    private OrderCreateActivity target;

    /**
     * The clickable views are kept so that unbind can detach their listeners.
     */
    private View view7f090345;
    private View view7f090346;
    private View view7f09032c;

    @UiThread
    public OrderCreateActivity_ViewBinding(OrderCreateActivity target) {
        // Uses the window's decor view as the root, so ids are searched across the whole window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrderCreateActivity_ViewBinding(final OrderCreateActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // A missing id fails at once with an exception whose message includes this description of
        // the field and method.
        view = Utils.findRequiredView(source, R.id.tv_select_address, "field 'tvSelectAddress' and method 'onViewClicked'");
        target.tvSelectAddress = Utils.castView(view, R.id.tv_select_address, "field 'tvSelectAddress'", TextView.class);
        view7f090345 = view;
        // DebouncingOnClickListener ignores rapid repeat clicks before handing the view to
        // onViewClicked, which switches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
                                    @Override
                                    public void doClick(View v) {
                                        target.onViewClicked(v);
                                    }
                                }
        );
        view = Utils.findRequiredView(source, R.id.tv_select_time, "field 'tvSelectTime' and method 'onViewClicked'");
        target.tvSelectTime = Utils.castView(view, R.id.tv_select_time, "field 'tvSelectTime'", TextView.class);
        view7f090346 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
                                    @Override
                                    public void doClick(View v) {
                                        target.onViewClicked(v);
                                    }
                                }
        );
        target.items = Utils.findRequiredViewAsType(source, R.id.items, "field 'items'", RecyclerView.class);
        target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
        target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", AppCompatEditText.class);
        target.images = Utils.findRequiredViewAsType(source, R.id.images, "field 'images'", RecyclerView.class);
        target.agreement = Utils.findRequiredViewAsType(source, R.id.agreement, "field 'agreement'", TextView.class);
        // The order view has no field, so it gets only a click listener.
        view = Utils.findRequiredView(source, R.id.tv_order, "method 'onViewClicked'");
        view7f09032c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
                                    @Override
                                    public void doClick(View v) {
                                        target.onViewClicked(v);
                                    }
                                }
        );
    }

    @Override
    public void unbind() {
        OrderCreateActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvSelectAddress = null;
        target.tvSelectTime = null;
        target.items = null;
        target.price = null;
        target.etRemark = null;
        target.images = null;
        target.agreement = null;

        // Removing the listeners drops their references to the activity.
        view7f090345.setOnClickListener(null);
        view7f090345 = null;
        view7f090346.setOnClickListener(null);
        view7f090346 = null;
        view7f09032c.setOnClickListener(null);
        view7f09032c = null;

        super.unbind();
    }
}
