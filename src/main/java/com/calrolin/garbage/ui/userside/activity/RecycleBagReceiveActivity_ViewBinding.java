/*
 * Binds the bag-list RecyclerView of RecycleBagReceiveActivity from its layout on top of the base
 * activity binding, and clears it again on unbind. The one-argument constructor uses the window's
 * decor view as the root to search.
 */
package com.calrolin.garbage.ui.userside.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.calrolin.garbage.R;
import com.calrolin.garbage.ui.base.BaseActivity_ViewBinding;

public class RecycleBagReceiveActivity_ViewBinding extends BaseActivity_ViewBinding {

    private RecycleBagReceiveActivity target;

    @UiThread
    public RecycleBagReceiveActivity_ViewBinding(RecycleBagReceiveActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RecycleBagReceiveActivity_ViewBinding(RecycleBagReceiveActivity target, View source) {
        super(target, source);

        this.target = target;

        // ButterKnife throws if the view with id rv_bag is missing or not a RecyclerView, naming
        // the field in the message.
        target.rvBag = Utils.findRequiredViewAsType(source, R.id.rv_bag, "field 'rvBag'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        RecycleBagReceiveActivity target = this.target;
        // Target is nulled after the first unbind, so a second call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The field is cleared before the base unbind runs.
        target.rvBag = null;

        super.unbind();
    }
}
