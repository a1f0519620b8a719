package com.calrolin.garbage.adapter;

import androidx.annotation.NonNull;

import com.calrolin.garbage.R;
import com.calrolin.garbage.bean.response.BagPointBean;
import com.calrolin.garbage.utils.StringUtils;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * Lists points by joining city, district, village detail and detail into one line, shows each
 * point's distance in km, and sends taps on the nav view to the child-click listener.
 */
public class BagReceiveAdapter extends BaseAdapter<BagPointBean> {
    public BagReceiveAdapter() {
        super(R.layout.item_bag);
        addChildClickViewIds(R.id.nav);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, BagPointBean item) {
        // The parts are joined with no separator, and the distance is formatted by
        // StringUtils.double2Str.
        holder.setText(R.id.tv_name, item.getCity() + item.getDistrict() + item.getVillageDetail() + item.getDetail())
                .setText(R.id.tv_distance, "距离" + StringUtils.double2Str(item.getDistance()) + "km");
    }
}
