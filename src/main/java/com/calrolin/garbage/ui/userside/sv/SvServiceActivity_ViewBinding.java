/*
 * Binds SvServiceActivity's view fields to views in its layout and routes clicks on the address
 * field and order button to onViewClicked, with unbind() reversing both. The one-argument
 * constructor binds against the window's decor view, and the two-argument one does its lookups
 * after the base class binds its own views. The two click targets are kept in view7f090109 and
 * view7f09032c so unbind() can detach their listeners.
 */
package com.calrolin.garbage.ui.userside.sv;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrolin.garbage.R;
import com.calrolin.garbage.ui.base.BaseActivity_ViewBinding;
import com.google.android.material.tabs.TabLayout;

public class SvServiceActivity_ViewBinding extends BaseActivity_ViewBinding {

    private SvServiceActivity target;

    private View view7f090109;

    private View view7f09032c;

    @UiThread
    public SvServiceActivity_ViewBinding(SvServiceActivity target) {
        // The decor view is the root of the whole window, so every id in the activity's layout can
        // be found from it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SvServiceActivity_ViewBinding(final SvServiceActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // Each lookup throws if the id is missing or the view has another type, naming the field
        // in the message.
        target.rvBehavior = Utils.findRequiredViewAsType(source, R.id.rv_behavior, "field 'rvBehavior'", RecyclerView.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
        target.tvLabelPhone = Utils.findRequiredViewAsType(source, R.id.tv_label_phone, "field 'tvLabelPhone'", TextView.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        target.tvLabelAddress = Utils.findRequiredViewAsType(source, R.id.tv_label_address, "field 'tvLabelAddress'", TextView.class);
        // The address field is both bound and clickable, so it is found once, cast to TextView,
        // and kept for unbind.
        view = Utils.findRequiredView(source, R.id.et_address, "field 'etAddress' and method 'onViewClicked'");
        target.etAddress = Utils.castView(view, R.id.et_address, "field 'etAddress'", TextView.class);
        view7f090109 = view;
        // DebouncingOnClickListener ignores a click that arrives before the previous one has been
        // handled, so a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
        target.suggestPrice = Utils.findRequiredViewAsType(source, R.id.suggestPrice, "field 'suggestPrice'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_order, "field 'tvOrder' and method 'onViewClicked'");
        target.tvOrder = Utils.castView(view, R.id.tv_order, "field 'tvOrder'", TextView.class);
        view7f09032c = view;
        // Same wiring for the order button, whose click runs check() and then order().
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rbAli = Utils.findRequiredViewAsType(source, R.id.rb_ali, "field 'rbAli'", RadioButton.class);
        target.rbWechat = Utils.findRequiredViewAsType(source, R.id.rb_wechat, "field 'rbWechat'", RadioButton.class);
        target.rbBalance = Utils.findRequiredViewAsType(source, R.id.rb_balance, "field 'rbBalance'", RadioButton.class);
        target.rgPay = Utils.findRequiredViewAsType(source, R.id.rg_pay, "field 'rgPay'", RadioGroup.class);
        target.agreement = Utils.findRequiredViewAsType(source, R.id.agreement, "field 'agreement'", TextView.class);
    }

    @Override
    public void unbind() {
        SvServiceActivity target = this.target;
        // target is nulled on the first call, so a second unbind() throws instead of clearing
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields leaves the activity holding no views after unbinding.
        target.rvBehavior = null;
        target.tabLayout = null;
        target.tvLabelPhone = null;
        target.etPhone = null;
        target.tvLabelAddress = null;
        target.etAddress = null;
        target.etRemark = null;
        target.suggestPrice = null;
        target.tvOrder = null;
        target.rbAli = null;
        target.rbWechat = null;
        target.rbBalance = null;
        target.rgPay = null;
        target.agreement = null;

        // Removing the listeners drops the references they hold to the activity.
        view7f090109.setOnClickListener(null);
        view7f090109 = null;
        view7f09032c.setOnClickListener(null);
        view7f09032c = null;

        // The base class clears its own bindings last.
        super.unbind();
    }

}
