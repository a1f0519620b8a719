/*
 * Connects CommentActivity's annotated fields and its confirm click handler to views in the
 * layout, and undoes all of it in unbind. The one-argument constructor searches the activity's
 * decor view, so it must run after the content view is set.
 */
package com.calrolin.garbage.ui.userside.mine;

import android.view.View;
import android.widget.RatingBar;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrolin.garbage.R;
import com.calrolin.garbage.ui.base.BaseActivity_ViewBinding;
import com.noober.background.view.BLButton;
import com.noober.background.view.BLEditText;

public class CommentActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CommentActivity target;

  private View view7f0900b3;

  @UiThread
  public CommentActivity_ViewBinding(CommentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommentActivity_ViewBinding(final CommentActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view is not of the requested type, so a layout
    // mismatch fails at bind time rather than on first use.
    target.ratingScore = Utils.findRequiredViewAsType(source, R.id.rating_score, "field 'ratingScore'", RatingBar.class);
    target.ratingPro = Utils.findRequiredViewAsType(source, R.id.rating_f, "field 'ratingPro'", RatingBar.class);
    target.ratingAttitude = Utils.findRequiredViewAsType(source, R.id.rating_t, "field 'ratingAttitude'", RatingBar.class);
    target.tags = Utils.findRequiredViewAsType(source, R.id.tags, "field 'tags'", RecyclerView.class);
    target.etComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'etComment'", BLEditText.class);
    view = Utils.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'onViewClicked'");
    target.confirm = Utils.castView(view, R.id.confirm, "field 'confirm'", BLButton.class);
    // The confirm view is kept here so unbind can detach its listener after the activity's field
    // has been nulled.
    view7f0900b3 = view;
    // The debouncing listener drops repeat taps that arrive before it re-arms, which cuts down on
    // duplicate comment submissions from quick double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    CommentActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ratingScore = null;
    target.ratingPro = null;
    target.ratingAttitude = null;
    target.tags = null;
    target.etComment = null;
    target.confirm = null;

    view7f0900b3.setOnClickListener(null);
    view7f0900b3 = null;

    super.unbind();
  }
}
