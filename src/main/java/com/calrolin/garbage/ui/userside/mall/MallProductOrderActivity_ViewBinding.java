/*
 * Binds MallProductOrderActivity's annotated fields to views found under a root view and routes
 * clicks on the address text and the confirm button to the activity's onViewClicked. Each lookup
 * is required, so a layout lacking one of these ids fails when binding, with the field name in the
 * message. unbind() clears the fields and both click listeners and may run only once.
 */
package com.calrolin.garbage.ui.userside.mall;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrolin.garbage.R;
import com.calrolin.garbage.ui.base.BaseActivity_ViewBinding;

public class MallProductOrderActivity_ViewBinding extends BaseActivity_ViewBinding {
    private MallProductOrderActivity target;

    /**
     * Kept only so unbind() can remove the address view's click listener; view7f0900b3 does the
     * same for the confirm button.
     */
    private View view7f090345;

    private View view7f0900b3;

    @UiThread
    public MallProductOrderActivity_ViewBinding(MallProductOrderActivity target) {
        // Without an explicit root, views are looked up under the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MallProductOrderActivity_ViewBinding(final MallProductOrderActivity target, View source) {
        // The base binding binds its own views before this class binds the order screen's.
        super(target, source);

        this.target = target;

        View view;
        // Assigning view inside the call keeps the found view, so the same instance gets the click
        // listener below.
        target.tvSelectAddress = Utils.castView(view = Utils.findRequiredView(source, R.id.tv_select_address, "field 'tvSelectAddress' and method 'onViewClicked'"), R.id.tv_select_address, "field 'tvSelectAddress'", TextView.class);
        view7f090345 = view;
        // The debouncing listener drops a click that follows another too quickly before passing it
        // to onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.count, "field 'tvCount'", TextView.class);
        target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
        target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", AppCompatEditText.class);
        View view1 = Utils.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'onViewClicked'");
        target.confirm = Utils.castView(view1, R.id.confirm, "field 'confirm'", AppCompatTextView.class);
        view7f0900b3 = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rbAli = Utils.findRequiredViewAsType(source, R.id.rb_ali, "field 'rbAli'", RadioButton.class);
        target.rbWechat = Utils.findRequiredViewAsType(source, R.id.rb_wechat, "field 'rbWechat'", RadioButton.class);
        target.rbBalance = Utils.findRequiredViewAsType(source, R.id.rb_balance, "field 'rbBalance'", RadioButton.class);
        target.rgPay = Utils.findRequiredViewAsType(source, R.id.rg_pay, "field 'rgPay'", RadioGroup.class);
    }

    @Override
    public void unbind() {
        MallProductOrderActivity target = this.target;
        // target is nulled first, so a second unbind() hits this check and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvSelectAddress = null;
        target.icon = null;
        target.title = null;
        target.tvCount = null;
        target.price = null;
        target.etRemark = null;
        target.confirm = null;
        target.rbAli = null;
        target.rbWechat = null;
        target.rbBalance = null;
        target.rgPay = null;

        // Listeners are removed so the views no longer call back into the activity.
        view7f090345.setOnClickListener(null);
        view7f090345 = null;
        view7f0900b3.setOnClickListener(null);
        view7f0900b3 = null;

        // The base binding is cleared last, after this class's fields.
        super.unbind();
    }
}
