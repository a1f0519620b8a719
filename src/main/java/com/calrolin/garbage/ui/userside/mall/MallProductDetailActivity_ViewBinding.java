/*
 * Finds each view of the product detail screen under a root view and stores it in the activity's
 * fields. Clicks on the order, back, minus and plus views all go to the one onViewClicked method,
 * which gets the clicked view so the activity can switch on its id. Each clickable view is also
 * kept in its own field here, so unbind can detach exactly the listeners it set. The base binding
 * is built first and torn down last.
 */
package com.calrolin.garbage.ui.userside.mall;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrolin.garbage.R;
import com.calrolin.garbage.ui.base.BaseActivity_ViewBinding;

public class MallProductDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
    private MallProductDetailActivity target;

    /**
     * These four fields hold the order, back, minus and plus views, in that order. The constructor
     * sets each one, and unbind clears each listener through them.
     */
    private View view7f090321;
    private View view7f09014d;
    private View view7f0901c6;
    private View view7f090205;

    @UiThread
    public MallProductDetailActivity_ViewBinding(MallProductDetailActivity target) {
        // Uses the window's decor view as root, so the activity's layout must be set first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MallProductDetailActivity_ViewBinding(MallProductDetailActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // One lookup serves both the field and the listener: findRequiredView checks that the view
        // is present, then castView checks its type.
        view = Utils.findRequiredView(source, R.id.tv_make_appointment, "field 'tvMakeAppointment' and method 'onViewClicked'");
        target.tvMakeAppointment = Utils.castView(view, R.id.tv_make_appointment, "field 'tvMakeAppointment'", AppCompatTextView.class);
        view7f090321 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Passes the clicked view on, since the activity's handler switches on its id.
                target.onViewClicked(p0);
            }
        });
        // Stored as a plain View, since the activity only changes its layout params.
        target.status = Utils.findRequiredView(source, R.id.status, "field 'status'");
        target.mainImage = Utils.findRequiredViewAsType(source, R.id.mainImage, "field 'mainImage'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ic_back, "field 'icBack' and method 'onViewClicked'");
        target.icBack = Utils.castView(view, R.id.ic_back, "field 'icBack'", ImageView.class);
        view7f09014d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.sales = Utils.findRequiredViewAsType(source, R.id.sales, "field 'sales'", TextView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        view = Utils.findRequiredView(source, R.id.min, "field 'min' and method 'onViewClicked'");
        target.min = Utils.castView(view, R.id.min, "field 'min'", ImageView.class);
        view7f0901c6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.count = Utils.findRequiredViewAsType(source, R.id.count, "field 'count'", EditText.class);
        view = Utils.findRequiredView(source, R.id.plus, "field 'plus' and method 'onViewClicked'");
        target.plus = Utils.castView(view, R.id.plus, "field 'plus'", ImageView.class);
        view7f090205 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.richText = Utils.findRequiredViewAsType(source, R.id.richText, "field 'richText'", TextView.class);
        target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    }

    @Override
    public void unbind() {
        MallProductDetailActivity target = this.target;
        // A second unbind throws here, before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvMakeAppointment = null;
        target.status = null;
        target.mainImage = null;
        target.icBack = null;
        target.sales = null;
        target.title = null;
        target.min = null;
        target.count = null;
        target.plus = null;
        target.richText = null;
        target.price = null;

        // Each listener holds a reference to the activity, so detaching it from the view drops
        // that reference.
        view7f090321.setOnClickListener(null);
        view7f090321 = null;
        view7f09014d.setOnClickListener(null);
        view7f09014d = null;
        view7f0901c6.setOnClickListener(null);
        view7f0901c6 = null;
        view7f090205.setOnClickListener(null);
        view7f090205 = null;

        // The base clears its own bindings last, the reverse of the constructor, which ran it
        // first.
        super.unbind();
    }
}
