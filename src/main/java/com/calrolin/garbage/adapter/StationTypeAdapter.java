/*
 * Shows each type's name, its icon and a price in yuan per kilogram.
 */
package com.calrolin.garbage.adapter;

import androidx.annotation.NonNull;

import com.calrolin.garbage.R;
import com.calrolin.garbage.bean.UserType;
import com.calrolin.garbage.bean.response.TypesBean;
import com.calrolin.garbage.utils.GlideUtils;
import com.calrolin.garbage.utils.UserHelper;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class StationTypeAdapter extends BaseAdapter<TypesBean> {
  public StationTypeAdapter() {
    super(R.layout.item_station_types);
  }

  @Override
  protected void convert(@NonNull BaseViewHolder helper, TypesBean item) {
    // setGone hides the price when the current user type is user_person, so only other user types
    // see it; a price of 1.5 reads "1.5元/公斤".
    helper.setText(R.id.tv_name, item.getTypeName())
        .setGone(R.id.tv_price, UserHelper.getUserType() == UserType.user_person)
        .setText(R.id.tv_price, item.getPrice() + "元/公斤");
    GlideUtils.displayImage(item.getTypeIcon(), helper.getView(R.id.iv_image));

  }
}
