/*
 * Binds the tab layout and view pager of the mall order screen into the activity's fields after
 * the base binding has run. On unbind it clears them before the base tears down its own bindings.
 */
package com.calrolin.garbage.ui.userside.mall;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.angcyo.tablayout.DslTabLayout;
import com.calrolin.garbage.R;
import com.calrolin.garbage.ui.base.BaseActivity_ViewBinding;

public class MallOrderActivity_ViewBinding extends BaseActivity_ViewBinding {
    private MallOrderActivity target;

    @UiThread
    public MallOrderActivity_ViewBinding(MallOrderActivity target) {
        // Searches from the window's decor view, so the layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MallOrderActivity_ViewBinding(MallOrderActivity target, View source) {
        super(target, source);

        this.target = target;

        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", DslTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        MallOrderActivity target = this.target;
        // Guards against unbinding twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabLayout = null;
        target.viewPager = null;

        // Called last, so the base clears its fields after this subclass clears its own.
        super.unbind();
    }
}
