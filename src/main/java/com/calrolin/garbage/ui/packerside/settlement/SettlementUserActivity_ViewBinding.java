/*
 * Wires a SettlementUserActivity to its layout. The constructor looks up the two user text views
 * and the four recycling card views under the given root. It stores the text views into the
 * activity's fields and sends a click on any card to the activity's onViewClicked. The card views
 * are kept here so unbind can detach their listeners. unbind must follow construction and may run
 * only once.
 */
package com.calrolin.garbage.ui.packerside.settlement;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrolin.garbage.R;
import com.calrolin.garbage.ui.base.BaseActivity_ViewBinding;

public class SettlementUserActivity_ViewBinding extends BaseActivity_ViewBinding {
    private SettlementUserActivity target;

    /**
     * Each field exists only so unbind can remove the click listener from its card, and the fields
     * are assigned in the order the cards are bound below.
     */
    private View view7f08032d;
    private View view7f08032f;
    private View view7f080330;
    private View view7f080331;

    @UiThread
    public SettlementUserActivity_ViewBinding(SettlementUserActivity target) {
        // Using the window's decor view as the root means the ids are searched for across the
        // whole activity window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SettlementUserActivity_ViewBinding(final SettlementUserActivity target, View source) {
        // The base binding runs first and binds what the base activity declares, and only then
        // does this class add its own views.
        super(target, source);

        this.target = target;

        // Each required lookup fails with an exception when the layout lacks the id, so the
        // activity can use these fields without null checks.
        target.tvUserName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'tvUserName'", TextView.class);
        target.tvUserId = Utils.findRequiredViewAsType(source, R.id.user_id, "field 'tvUserId'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.cv_renewable_waste_recycling, "method 'onViewClicked'");
        view7f08032d = view;
        // All four cards share one handler, and onViewClicked tells them apart by the clicked
        // view's id; the debouncing listener drops rapid repeat clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cv_appliances_waste_recycling, "method 'onViewClicked'");
        view7f08032f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cv_bulky_waste_recycling, "method 'onViewClicked'");
        view7f080330 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cv_electronics_waste_recycling, "method 'onViewClicked'");
        view7f080331 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SettlementUserActivity target = this.target;
        // A second unbind finds target already null and throws instead of touching views that were
        // already cleared.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvUserName = null;
        target.tvUserId = null;

        // The listeners capture target, so removing them stops the views from keeping the activity
        // reachable.
        view7f08032d.setOnClickListener(null);
        view7f08032d = null;
        view7f08032f.setOnClickListener(null);
        view7f08032f = null;
        view7f080330.setOnClickListener(null);
        view7f080330 = null;
        view7f080331.setOnClickListener(null);
        view7f080331 = null;

        // The base bindings are cleared last, the reverse of the constructor, which bound them
        // first.
        super.unbind();
    }
}
