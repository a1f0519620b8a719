/*
 * Binds SettlementItemActivity's views to its annotated fields and sends taps on the clear label,
 * the order button and the cart area to onViewClicked. Each required lookup throws if its id is
 * missing under the source view. Typed lookups also throw if the view has another class. A layout
 * that drops or retypes one of these ids therefore fails while binding. The three click targets
 * are found once, cast into the activity's field and also kept privately, so unbind can remove
 * their listeners. unbind nulls every field and listener and may run only once.
 */
package com.calrolin.garbage.ui.serverside.settlement;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrolin.garbage.R;
import com.calrolin.garbage.ui.base.BaseActivity_ViewBinding;

public class SettlementItemActivity_ViewBinding extends BaseActivity_ViewBinding {
    private SettlementItemActivity target;

    private View view7f0902f9;
    private View view7f09032c;
    private View view7f090250;

    @UiThread
    public SettlementItemActivity_ViewBinding(SettlementItemActivity target) {
        // Using the decor view as the root searches the whole window, toolbar and status spacer
        // included.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SettlementItemActivity_ViewBinding(final SettlementItemActivity target, View source) {
        // The base binding gets the same target and source before this class's own lookups.
        super(target, source);

        this.target = target;

        View view;
        target.mainToolbar = Utils.findRequiredViewAsType(source, R.id.main_toolbar, "field 'mainToolbar'", Toolbar.class);
        target.istatusBar = Utils.findRequiredView(source, R.id.istatus_bar, "field 'istatusBar'");
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvTitle'", AppCompatTextView.class);
        target.rvClassification = Utils.findRequiredViewAsType(source, R.id.rv_classification, "field 'rvClassification'", RecyclerView.class);
        target.tvClassification = Utils.findRequiredViewAsType(source, R.id.tv_classification, "field 'tvClassification'", TextView.class);
        target.rvItem = Utils.findRequiredViewAsType(source, R.id.rv_item, "field 'rvItem'", RecyclerView.class);
        // The error text names both the field and the method, since this one view serves as both.
        view = Utils.findRequiredView(source, R.id.tv_clear, "field 'tvClear' and method 'onViewClicked'");
        // castView checks the view found above against TextView, so the view is looked up once and
        // used for both the field and the listener.
        target.tvClear = Utils.castView(view, R.id.tv_clear, "field 'tvClear'", TextView.class);
        view7f0902f9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rvItems = Utils.findRequiredViewAsType(source, R.id.rv_items, "field 'rvItems'", RecyclerView.class);
        target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_order, "field 'tvOrder' and method 'onViewClicked'");
        target.tvOrder = Utils.castView(view, R.id.tv_order, "field 'tvOrder'", TextView.class);
        view7f09032c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivShoppingContainer = Utils.findRequiredViewAsType(source, R.id.iv_shopping_container, "field 'ivShoppingContainer'", ImageView.class);
        target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tvLabel'", TextView.class);
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_shop, "field 'rlShop' and method 'onViewClicked'");
        target.rlShop = Utils.castView(view, R.id.rl_shop, "field 'rlShop'", RelativeLayout.class);
        view7f090250 = view;
        // Debouncing ignores a second tap until the posted re-enable task runs. Without it, a
        // quick double tap on the cart could expand the sheet and collapse it straight away.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.frameLayout = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'frameLayout'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        SettlementItemActivity target = this.target;
        // This check runs before anything is cleared, so a repeated call throws without touching
        // the fields that are already null.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        // Clearing the activity's view fields drops its references to the layout once the bindings
        // end.
        target.mainToolbar = null;
        target.istatusBar = null;
        target.tvTitle = null;
        target.rvClassification = null;
        target.tvClassification = null;
        target.rvItem = null;
        target.tvClear = null;
        target.rvItems = null;
        target.llBottom = null;
        target.tvOrder = null;
        target.ivShoppingContainer = null;
        target.tvLabel = null;
        target.tvCount = null;
        target.rlShop = null;
        target.frameLayout = null;

        // The three click targets are cleared both here and in the activity's fields, because each
        // was stored twice while binding.
        view7f0902f9.setOnClickListener(null);
        view7f0902f9 = null;
        view7f09032c.setOnClickListener(null);
        view7f09032c = null;
        view7f090250.setOnClickListener(null);
        view7f090250 = null;

        super.unbind();
    }
}
