/*
 * Shows education category items in a grid or list of rows, each with its name and an icon loaded
 * through GlideUtils. The items are handed to the base adapter when it is constructed rather than
 * set later.
 */
package com.calrolin.garbage.adapter;

import androidx.annotation.NonNull;

import com.calrolin.garbage.R;
import com.calrolin.garbage.bean.response.EduTypeBean;
import com.calrolin.garbage.utils.GlideUtils;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class EduTypeAdapter extends BaseAdapter<EduTypeBean.ItemBean> {
    public EduTypeAdapter(List<EduTypeBean.ItemBean> data) {
        super(R.layout.item_edu_icon, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, EduTypeBean.ItemBean item) {
        holder.setText(R.id.name, item.getName());
        GlideUtils.displayImage(item.getIcon(), holder.getView(R.id.icon));
    }
}
