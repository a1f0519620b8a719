/*
 * Connects PersonalBalanceActivity's balance, amount and two button fields to its layout. Taps on
 * both buttons go to the same onViewClicked, which tells them apart by view id. unbind runs only
 * once: it nulls the four fields and detaches both listeners before the base class unbinds.
 */
package com.calrolin.garbage.ui.userside.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrolin.garbage.R;
import com.calrolin.garbage.ui.base.BaseActivity_ViewBinding;
import com.noober.background.view.BLTextView;

public class PersonalBalanceActivity_ViewBinding extends BaseActivity_ViewBinding {

    private PersonalBalanceActivity target;

    /**
     * Each clickable view is kept so unbind can remove its listener; the balance and amount views
     * need no such member.
     */
    private View view7f09005b;
    private View view7f090094;

    @UiThread
    public PersonalBalanceActivity_ViewBinding(PersonalBalanceActivity target) {
        this(target, target.getWindow()
                .getDecorView());
    }

    @UiThread
    public PersonalBalanceActivity_ViewBinding(final PersonalBalanceActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.balance = Utils.findRequiredViewAsType(source, R.id.balance, "field 'balance'", TextView.class);
        view = Utils.findRequiredView(source, R.id.all_cash_out, "field 'allCashOut' and method 'onViewClicked'");
        target.allCashOut = Utils.castView(view, R.id.all_cash_out, "field 'allCashOut'", TextView.class);
        view7f09005b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The tapped view is passed on so onViewClicked can switch on its id.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cash_out, "field 'cashOut' and method 'onViewClicked'");
        target.cashOut = Utils.castView(view, R.id.cash_out, "field 'cashOut'", BLTextView.class);
        view7f090094 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // etAmount is only a field, so it is looked up by type without keeping the raw view.
        target.etAmount = Utils.findRequiredViewAsType(source, R.id.et_amount, "field 'etAmount'", EditText.class);
    }

    @Override
    public void unbind() {
        PersonalBalanceActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.balance = null;
        target.allCashOut = null;
        target.cashOut = null;
        target.etAmount = null;

        // Detaching the listeners stops taps from reaching onViewClicked, which would use etAmount
        // after it has been nulled.
        this.view7f09005b.setOnClickListener(null);
        this.view7f09005b = null;
        this.view7f090094.setOnClickListener(null);
        this.view7f090094 = null;

        super.unbind();
    }
}
