/*
 * Lists orders with paging support. Each row shows the creation time, subject and a two-colour
 * price, plus a nested list of the order's items. Time and items come from gbgOrderDetail when it
 * is present, otherwise from stationOrderDetail, so one of the two must be non-null.
 */
package com.calrolin.garbage.adapter;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.calrolin.garbage.R;
import com.calrolin.garbage.bean.response.GarbageCacheItemBean;
import com.calrolin.garbage.bean.response.OrderBean;
import com.calrolin.garbage.utils.DateUtils;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class BeneficialAdapter extends BaseAdapter<OrderBean> implements LoadMoreModule {

    public BeneficialAdapter() {
        super(R.layout.item_benefical_data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, OrderBean item) {
        holder
                .setText(R.id.time, getTime(item))
                .setText(R.id.subject, item.getSubject())
                .setText(R.id.price, getPrice(item.getTotalAmount()));
        RecyclerView recyclerView = holder.getView(R.id.items);
        // A new nested adapter is built each time a row is bound, so a recycled row always shows
        // the current order's items.
        recyclerView.setAdapter(new ItemAdapter(getOrderItems(item)));

    }

    /**
     * gbgOrderDetail takes priority. When it is null, stationOrderDetail is read without a check.
     */
    private List<GarbageCacheItemBean> getOrderItems(OrderBean item) {
        if (null != item.getGbgOrderDetail()) {
            return item.getGbgOrderDetail().getOrderItems();
        } else {
            return item.getStationOrderDetail().getOrderItems();
        }
    }

    private String getTime(OrderBean item) {
        if (null != item.getGbgOrderDetail()) {
            return DateUtils.stampToDate(item.getGbgOrderDetail().getCreateTime(), "yyyy年MM月dd日 HH:mm");
        } else {
            return DateUtils.stampToDate(item.getStationOrderDetail().getCreateTime(), "yyyy年MM月dd日 HH:mm");
        }
    }

    private CharSequence getPrice(double price) {
        // %s prints the double through its toString. For example, 12.5 shows as "价格：12.5元" and
        // 12.0 as "价格：12.0元". The first three characters, the label and colon, are dark, and the
        // rest is blue.
        SpannableStringBuilder builder = new SpannableStringBuilder(String.format("价格：%s元", price));
        builder.setSpan(new ForegroundColorSpan(0xFF2B2B2B), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(0xFF22B9EC), 3, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }


    private static class ItemAdapter extends BaseAdapter<GarbageCacheItemBean> {

        ItemAdapter(@Nullable List<GarbageCacheItemBean> data) {
            super(R.layout.item_garbage_item, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, GarbageCacheItemBean item) {
            // The weight view is hidden when the total weight is 0 or less, though its text is
            // still set.
            holder.setText(R.id.item_name, item.getType().getTypeName())
                    .setText(R.id.item_price, item.getTruthValue() + "元")
                    .setGone(R.id.item_widget, item.getTotalWeight() <= 0)
                    .setText(R.id.item_widget, item.getTotalWeight() + "公斤");
        }
    }
}
