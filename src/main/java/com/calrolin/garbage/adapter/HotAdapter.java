package com.calrolin.garbage.adapter;

import androidx.annotation.NonNull;

import com.calrolin.garbage.R;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * Popular search words on the speech-recognition screen, one chip each.
 */
public class HotAdapter extends BaseAdapter<String> {
    public HotAdapter() {
        super(R.layout.item_hot);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, String item) {
        holder.setText(R.id.tv_hot, item);
    }
}
