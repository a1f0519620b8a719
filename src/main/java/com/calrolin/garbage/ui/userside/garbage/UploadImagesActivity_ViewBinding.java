/*
 * Connects UploadImagesActivity to its layout by looking up its two required lists by id and
 * casting them into the activity's fields. No click handlers are bound. unbind may run once per
 * binding: it clears both fields before the base binding releases its own.
 */
package com.calrolin.garbage.ui.userside.garbage;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.calrolin.garbage.R;
import com.calrolin.garbage.ui.base.BaseActivity_ViewBinding;

public class UploadImagesActivity_ViewBinding extends BaseActivity_ViewBinding {
  private UploadImagesActivity target;

  @UiThread
  public UploadImagesActivity_ViewBinding(UploadImagesActivity target) {
    // Given only the activity, its window's decor view serves as the root for both lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UploadImagesActivity_ViewBinding(UploadImagesActivity target, View source) {
    super(target, source);
    this.target = target;

    target.images = Utils.findRequiredViewAsType(source, R.id.images, "field 'images'", RecyclerView.class);
    target.items = Utils.findRequiredViewAsType(source, R.id.items, "field 'items'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    UploadImagesActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.images = null;
    target.items = null;

    super.unbind();
  }
}
