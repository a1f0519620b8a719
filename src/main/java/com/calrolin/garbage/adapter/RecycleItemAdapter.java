/*
 * Shows garbage types, one row each with the type's name and its icon loaded through GlideUtils;
 * the adapter adds no click handling or paging of its own.
 */
package com.calrolin.garbage.adapter;

import androidx.annotation.NonNull;

import com.calrolin.garbage.R;
import com.calrolin.garbage.bean.response.GarbageTypeBean;
import com.calrolin.garbage.utils.GlideUtils;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class RecycleItemAdapter extends BaseAdapter<GarbageTypeBean> {

    public RecycleItemAdapter() {
        super(R.layout.item_recycle_item);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, GarbageTypeBean item) {
        helper.setText(R.id.tv_name, item.getTypeName());
        GlideUtils.displayImage(item.getTypeIcon(), helper.getView(R.id.iv_icon));
    }
}
