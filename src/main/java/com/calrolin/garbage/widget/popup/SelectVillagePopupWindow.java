/*
 * The constructor fills the list with the first set of tips, and `setData` swaps in later results
 * without recreating the window. Each `setData` hands the adapter its own copy of the list, so the
 * caller may change or reuse its list afterwards. A null list throws. Taps outside the window
 * close it.
 */
package com.calrolin.garbage.widget.popup;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.core.util.Consumer;
import androidx.recyclerview.widget.RecyclerView;

import com.calrolin.garbage.R;
import com.calrolin.garbage.adapter.BaseAdapter;
import com.calrolin.garbage.bean.response.InputtipsBean;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Drop-down list of the place tips matching the typed village name. A tapped tip goes to the
 * consumer, then the list closes. It does not take focus, so typing goes on while it is shown.
 */
public class SelectVillagePopupWindow extends PopupWindow {

    private final TipsAdapter adapter;

    public SelectVillagePopupWindow(Activity activity, List<InputtipsBean.TipsBean> data,
                                    Consumer<InputtipsBean.TipsBean> consumer) {
        super(activity);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);
        setFocusable(false);
        setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
        View view = LayoutInflater.from(activity).inflate(R.layout.popup_select_village, null);
        RecyclerView rvVillage = view.findViewById(R.id.rv_village);
        rvVillage.setAdapter(adapter = new TipsAdapter());
        adapter.setOnItemClickListener((a, v, position) -> {
            // The consumer is called without a null check, so it must be non-null.
            consumer.accept(adapter.getItem(position));
            dismiss();
        });
        setData(data);
        setContentView(view);
    }

    public void setData(List<InputtipsBean.TipsBean> data) {
        // The list is copied so the adapter never shares the caller's list.
        adapter.setNewData(new ArrayList<>(data));
    }

    private static class TipsAdapter extends BaseAdapter<InputtipsBean.TipsBean> {
        TipsAdapter() {
            super(R.layout.item_select_village);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, InputtipsBean.TipsBean item) {
            // Each row shows only the tip's name.
            holder.setText(R.id.tv_name, item.getName());
        }
    }
}
