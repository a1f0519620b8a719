/*
 * Lists addresses with a formatted distance in kilometres and a bound or unbound status, paging
 * through the load-more module.
 */
package com.calrolin.garbage.adapter;

import androidx.annotation.NonNull;

import com.calrolin.garbage.R;
import com.calrolin.garbage.bean.response.VillageBean;
import com.calrolin.garbage.utils.StringUtils;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class VillageAdapter extends BaseAdapter<VillageBean> implements LoadMoreModule {
  public VillageAdapter() {
    super(R.layout.item_packing_station);
  }

  @Override
  protected void convert(@NonNull BaseViewHolder helper, VillageBean item) {
    // A bind value above zero shows the bound text; zero or negative shows unbound.
    helper.setText(R.id.tv_name, item.getAddress())
        .setText(R.id.tv_distance, "距离" + StringUtils.double2Str(item.getDistance()) + "km")
        .setText(R.id.status, item.getBind() > 0 ? "已绑定" : "未绑定");

  }
}
