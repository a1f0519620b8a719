/*
 * Binds PatrolRecordActivity's recycler view on top of the base activity's bindings and clears it
 * again on unbind. The one-argument constructor searches the whole window's decor view. unbind
 * nulls the field and then clears the base bindings, and calling it twice throws.
 */
package com.calrolin.garbage.ui.patrollerside.mine;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.calrolin.garbage.R;
import com.calrolin.garbage.ui.base.BaseActivity_ViewBinding;

public class PatrolRecordActivity_ViewBinding extends BaseActivity_ViewBinding {
    private PatrolRecordActivity target;

    @UiThread
    public PatrolRecordActivity_ViewBinding(PatrolRecordActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PatrolRecordActivity_ViewBinding(PatrolRecordActivity target, View source) {
        // The base bindings are made first, before this class binds its own field.
        super(target, source);

        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        PatrolRecordActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the field drops the activity's reference to the recycler view before the base
        // bindings are cleared.
        target.recyclerView = null;

        super.unbind();
    }
}
