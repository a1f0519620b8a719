package com.calrolin.garbage.adapter;

import androidx.annotation.NonNull;

import com.calrolin.garbage.R;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * Popular search words on the environmental-education screen, one text chip each.
 */
public class HotTextAdapter extends BaseAdapter<String> {
    public HotTextAdapter() {
        super(R.layout.item_hot_text);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, String item) {
        holder.setText(R.id.tv_hot, item);
    }
}
