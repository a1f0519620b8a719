/*
 * Shows garbage categories as a single-choice list. One item is held as selected, and its row is
 * marked selected during binding. Each change of selection goes to an optional callback. Loading
 * new data selects the first item at once, and a tap selects the tapped item and redraws the list
 * so the old row loses its highlight.
 */
package com.calrolin.garbage.adapter;

import androidx.annotation.NonNull;

import com.calrolin.garbage.R;
import com.calrolin.garbage.bean.response.GarbageTypeBean;
import com.calrolin.garbage.utils.LogUtils;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import io.reactivex.functions.Consumer;

import java.util.List;

public class ClassificationAdapter extends BaseAdapter<GarbageTypeBean> {

    /**
     * This is the current choice; convert marks a row selected when its item equals this bean.
     */
    private GarbageTypeBean selected;
    private Consumer<GarbageTypeBean> onSelectCallBack;


    public ClassificationAdapter() {
        super(R.layout.item_recycle_classification);
        setOnItemClickListener((adapter, view, position) -> {
            selected = getItem(position);
            if (null != onSelectCallBack) {
                try {
                    onSelectCallBack.accept(selected);
                } catch (Exception e) {
                    LogUtils.e(e);
                }
            }
            // All rows are rebound because both the previously selected row and the newly selected
            // row must change state.
            notifyDataSetChanged();
        });
    }

    @Override
    public void setNewData(List<GarbageTypeBean> data) {
        super.setNewData(data);
        if (data != null && !data.isEmpty()) {
            selected = data.get(0);
            try {
                onSelectCallBack.accept(selected);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void setOnSelectCallBack(Consumer<GarbageTypeBean> onSelectCallBack) {
        this.onSelectCallBack = onSelectCallBack;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, GarbageTypeBean item) {
        holder.setText(R.id.text, item.getTypeName());
        holder.itemView.setSelected(item.equals(selected));
    }
}
