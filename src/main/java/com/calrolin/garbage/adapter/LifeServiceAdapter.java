/*
 * Shows life-service categories as simple rows. Each row binds the type name to a text view and
 * loads the type icon through GlideUtils into the row's background image view.
 */
package com.calrolin.garbage.adapter;

import androidx.annotation.NonNull;

import com.calrolin.garbage.R;
import com.calrolin.garbage.bean.response.LifeSvsBean;
import com.calrolin.garbage.utils.GlideUtils;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class LifeServiceAdapter extends BaseAdapter<LifeSvsBean> {
    public LifeServiceAdapter() {
        super(R.layout.item_life_service);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, LifeSvsBean item) {
        holder.setText(R.id.name, item.getTypeName());
        GlideUtils.displayImage(item.getTypeIcon(), holder.getView(R.id.bg));
    }
}
