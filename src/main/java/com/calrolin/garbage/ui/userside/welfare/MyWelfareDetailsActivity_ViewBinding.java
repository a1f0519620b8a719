/*
 * Butter Knife binding for the details screen. The constructor looks up each required view by id
 * under the given root, casts it, and stores it in the activity's field. It attaches debounced
 * click listeners to the bottom button, back icon and scan icon, each forwarding to onViewClicked.
 * unbind nulls those fields, detaches the listeners, and then lets the base binding clear its own
 * views.
 */
package com.calrolin.garbage.ui.userside.welfare;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrolin.garbage.R;
import com.calrolin.garbage.ui.base.BaseActivity_ViewBinding;

public class MyWelfareDetailsActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Set to null by unbind; a later unbind finds it null and throws.
     */
    private MyWelfareDetailsActivity target;

    /**
     * These three views are kept only so unbind can remove their click listeners.
     */
    private View tvMakeAppointmentView;
    private View icBackView;
    private View scanView;

    @UiThread
    public MyWelfareDetailsActivity_ViewBinding(MyWelfareDetailsActivity target) {
        // Uses the window's decor view as the root, so the ids are searched across the whole
        // window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyWelfareDetailsActivity_ViewBinding(MyWelfareDetailsActivity target, View source) {
        // The base binding is set up first, for the views the base activity declares.
        super(target, source);

        this.target = target;

        View view;
        // findRequiredView throws if the id is absent; the description string goes into that error
        // message.
        view = Utils.findRequiredView(source, R.id.tv_make_appointment, "field 'tvMakeAppointment' and method 'onViewClicked'");
        target.tvMakeAppointment = Utils.castView(view, R.id.tv_make_appointment, "field 'tvMakeAppointment'", AppCompatTextView.class);
        tvMakeAppointmentView = view;
        // The debouncing listener ignores rapid repeat taps, so a double tap does not send the
        // status request twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Bound as a plain View with no cast, because only its layout params are changed.
        target.status = Utils.findRequiredView(source, R.id.status, "field 'status'");
        target.mainImage = Utils.findRequiredViewAsType(source, R.id.mainImage, "field 'mainImage'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ic_back, "field 'icBack' and method 'onViewClicked'");
        target.icBack = Utils.castView(view, R.id.ic_back, "field 'icBack'", ImageView.class);
        icBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.needs = Utils.findRequiredViewAsType(source, R.id.needs, "field 'needs'", TextView.class);
        target.startTime = Utils.findRequiredViewAsType(source, R.id.startTime, "field 'startTime'", TextView.class);
        target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
        target.works = Utils.findRequiredViewAsType(source, R.id.works, "field 'works'", TextView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
        target.descr = Utils.findRequiredViewAsType(source, R.id.descr, "field 'descr'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.rlSigned = Utils.findRequiredViewAsType(source, R.id.rl_signed, "field 'rlSigned'", RelativeLayout.class);
        target.rlHeader = Utils.findRequiredViewAsType(source, R.id.rl_header, "field 'rlHeader'", RelativeLayout.class);
        target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
        view = Utils.findRequiredView(source, R.id.scan, "field 'scan' and method 'onViewClicked'");
        target.scan = Utils.castView(view, R.id.scan, "field 'scan'", ImageView.class);
        scanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MyWelfareDetailsActivity target = this.target;
        // Guards against unbinding twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvMakeAppointment = null;
        target.status = null;
        target.mainImage = null;
        target.icBack = null;
        target.needs = null;
        target.startTime = null;
        target.address = null;
        target.works = null;
        target.title = null;
        target.content = null;
        target.descr = null;
        target.tvTitle = null;
        target.rlSigned = null;
        target.rlHeader = null;
        target.phone = null;
        target.scan = null;

        // Removing the listeners stops the views from holding a reference back to the activity.
        tvMakeAppointmentView.setOnClickListener(null);
        tvMakeAppointmentView = null;
        icBackView.setOnClickListener(null);
        icBackView = null;
        scanView.setOnClickListener(null);
        scanView = null;

        // Base bindings are cleared last, after this class's own fields.
        super.unbind();
    }
}
