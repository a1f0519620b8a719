/*
 * Binds the villages RecyclerView of SelectVillageActivity by resource id and clears it in unbind,
 * which throws if called a second time.
 */
package com.calrolin.garbage.ui.serverside.home;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.calrolin.garbage.R;
import com.calrolin.garbage.ui.base.BaseActivity_ViewBinding;

public class SelectVillageActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SelectVillageActivity target;

  @UiThread
  public SelectVillageActivity_ViewBinding(SelectVillageActivity target) {
    // Searches the activity's window content through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectVillageActivity_ViewBinding(SelectVillageActivity target, View source) {
    super(target, source);

    this.target = target;

    target.villages = Utils.findRequiredViewAsType(source, R.id.villages, "field 'villages'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SelectVillageActivity target = this.target;
    // A cleared target marks the binding as already undone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.villages = null;

    super.unbind();
  }
}
