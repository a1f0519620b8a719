/*
 * Lists welfare entries with a title and main image, paging through the load-more module.
 */
package com.calrolin.garbage.adapter;

import androidx.annotation.NonNull;

import com.calrolin.garbage.R;
import com.calrolin.garbage.bean.response.WelfareBean;
import com.calrolin.garbage.utils.GlideUtils;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class WelfareAdapter extends BaseAdapter<WelfareBean> implements LoadMoreModule {
  public WelfareAdapter() {
    super(R.layout.item_welware);
    // Taps on the detail view go to the adapter's child-click listener rather than the row click
    // listener.
    addChildClickViewIds(R.id.detail);
  }

  @Override
  protected void convert(@NonNull BaseViewHolder helper, WelfareBean item) {
    helper.setText(R.id.title, item.getTitle());
    GlideUtils.displayImage(item.getMainImage(), helper.getView(R.id.image));
  }
}
