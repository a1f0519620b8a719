/*
 * Binds each string as an image address into a rounded image view through GlideUtils.
 */
package com.calrolin.garbage.adapter;

import androidx.annotation.NonNull;

import com.calrolin.garbage.R;
import com.calrolin.garbage.utils.GlideUtils;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class SimpleImageAdapter extends BaseAdapter<String> {

  public SimpleImageAdapter(List<String> data) {
    super(R.layout.item_simple_iamge, data);
  }

  @Override
  protected void convert(@NonNull BaseViewHolder helper, String item) {
    // Null entries return early and leave the recycled view showing whatever it was last bound to.
    if (item == null) return;

    GlideUtils.displayRoundImage(item.trim(), helper.getView(R.id.image), 5);
  }
}
