/*
 * Lists packing stations for paged loading, each row with the station's name and its distance.
 */
package com.calrolin.garbage.adapter;

import androidx.annotation.NonNull;

import com.calrolin.garbage.R;
import com.calrolin.garbage.bean.response.PackingStationBean;
import com.calrolin.garbage.utils.StringUtils;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class PackingStationListAdapter extends BaseAdapter<PackingStationBean> implements LoadMoreModule {
    public PackingStationListAdapter() {
        super(R.layout.item_packing_station);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, PackingStationBean item) {
        // The distance text is 距离, then StringUtils.double2Str of the distance, then km; the
        // helper decides how the number is formatted.
        helper.setText(R.id.tv_name, item.getStationName())
                .setText(R.id.tv_distance, "距离" + StringUtils.double2Str(item.getDistance()) + "km");
    }
}
