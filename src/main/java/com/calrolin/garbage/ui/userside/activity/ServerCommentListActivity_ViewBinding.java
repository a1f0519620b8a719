/*
 * Binds the six view fields of ServerCommentListActivity by their layout ids on top of the base
 * activity binding: three rating bars, the percentage and score texts, and the comment list.
 * unbind clears them all and may run only once. The percentage field is bound to the view with id
 * bfb, so the names of field and id differ.
 */
package com.calrolin.garbage.ui.userside.activity;

import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.calrolin.garbage.R;
import com.calrolin.garbage.ui.base.BaseActivity_ViewBinding;

public class ServerCommentListActivity_ViewBinding extends BaseActivity_ViewBinding {

    private ServerCommentListActivity target;

    @UiThread
    public ServerCommentListActivity_ViewBinding(ServerCommentListActivity target) {
        // Binding from the decor view searches the whole window for the ids.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ServerCommentListActivity_ViewBinding(ServerCommentListActivity target, View source) {
        super(target, source);

        this.target = target;

        // Each lookup throws if its view is missing or of another type, with the quoted field name
        // in the message, so a layout lacking any of these ids fails while binding.
        target.ratingServer = Utils.findRequiredViewAsType(source, R.id.rating_server, "field 'ratingServer'", RatingBar.class);
        target.ratingZhuanye = Utils.findRequiredViewAsType(source, R.id.rating_zhuanye, "field 'ratingZhuanye'", RatingBar.class);
        target.ratingTaidu = Utils.findRequiredViewAsType(source, R.id.rating_taidu, "field 'ratingTaidu'", RatingBar.class);
        target.percentage = Utils.findRequiredViewAsType(source, R.id.bfb, "field 'percentage'", TextView.class);
        target.comments = Utils.findRequiredViewAsType(source, R.id.comments, "field 'comments'", RecyclerView.class);
        target.score = Utils.findRequiredViewAsType(source, R.id.score, "field 'score'", TextView.class);
    }

    @Override
    public void unbind() {
        ServerCommentListActivity target = this.target;
        // Target is nulled after the first unbind, so calling it again throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // All six fields are released before the base binding is unbound.
        target.ratingServer = null;
        target.ratingZhuanye = null;
        target.ratingTaidu = null;
        target.percentage = null;
        target.comments = null;
        target.score = null;

        super.unbind();
    }
}
