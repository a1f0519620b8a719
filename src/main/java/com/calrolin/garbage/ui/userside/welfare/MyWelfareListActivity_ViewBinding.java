/*
 * Butter Knife binding for the list screen: it binds the single RecyclerView field under the given
 * root and nulls it again on unbind.
 */
package com.calrolin.garbage.ui.userside.welfare;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.calrolin.garbage.R;
import com.calrolin.garbage.ui.base.BaseActivity_ViewBinding;

public class MyWelfareListActivity_ViewBinding extends BaseActivity_ViewBinding {
    private MyWelfareListActivity target;

    @UiThread
    public MyWelfareListActivity_ViewBinding(MyWelfareListActivity target) {
        // Uses the window's decor view as the lookup root.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyWelfareListActivity_ViewBinding(MyWelfareListActivity target, View source) {
        super(target, source);

        this.target = target;

        target.rvWelware = Utils.findRequiredViewAsType(source, R.id.rv_welware, "field 'rvWelware'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        MyWelfareListActivity target = this.target;
        // A second unbind throws, because the target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvWelware = null;

        super.unbind();
    }
}
