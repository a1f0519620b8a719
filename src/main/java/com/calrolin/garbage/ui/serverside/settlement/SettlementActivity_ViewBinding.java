/*
 * Connects the four category cards of SettlementActivity's layout to its onViewClicked handler,
 * and later disconnects them. The constructor finds each card with Utils.findRequiredView, which
 * throws if the id is absent under the source view. It keeps each card in a field and installs a
 * listener that forwards the tapped view. unbind then removes those listeners and clears the
 * fields. The one-argument constructor searches the window's decor view.
 */
package com.calrolin.garbage.ui.serverside.settlement;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrolin.garbage.R;
import com.calrolin.garbage.ui.base.BaseActivity_ViewBinding;

public class SettlementActivity_ViewBinding extends BaseActivity_ViewBinding {
    private SettlementActivity target;

    private View view7f0900da;
    private View view7f0900d3;
    private View view7f0900d4;
    private View view7f0900d5;

    @UiThread
    public SettlementActivity_ViewBinding(SettlementActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SettlementActivity_ViewBinding(final SettlementActivity target, View source) {
        // The base binding gets the same target and source before the cards are looked up.
        super(target, source);

        this.target = target;

        View view;
        // The string argument only feeds the error message raised when the id cannot be found.
        view = Utils.findRequiredView(source, R.id.cv_renewable_waste_recycling, "method 'onViewClicked'");
        view7f0900da = view;
        // DebouncingOnClickListener ignores further clicks until its posted re-enable task has run
        // on the main thread. This keeps a fast double tap from starting SettlementItemActivity
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cv_appliances_waste_recycling, "method 'onViewClicked'");
        view7f0900d3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cv_bulky_waste_recycling, "method 'onViewClicked'");
        view7f0900d4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cv_electronics_waste_recycling, "method 'onViewClicked'");
        view7f0900d5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SettlementActivity target = this.target;
        // The first call nulls target, so a second unbind fails here. That keeps it from
        // dereferencing view fields that are already null.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        // Removing each listener drops the anonymous listener's hold on the activity before the
        // field itself is cleared.
        view7f0900da.setOnClickListener(null);
        view7f0900da = null;
        view7f0900d3.setOnClickListener(null);
        view7f0900d3 = null;
        view7f0900d4.setOnClickListener(null);
        view7f0900d4 = null;
        view7f0900d5.setOnClickListener(null);
        view7f0900d5 = null;

        super.unbind();
    }
}
