package com.calrolin.garbage.utils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.calrolin.garbage.bean.response.OrderBean;

import java.util.Objects;

/**
 * Diffs order lists: an order is the same item by id; its row is unchanged while its kind,
 * status, subject, amount and last update stay the same.
 */
public class OrderDiffer extends DiffUtil.ItemCallback<OrderBean> {
    @Override
    public boolean areItemsTheSame(@NonNull OrderBean oldItem, @NonNull OrderBean newItem) {
        return oldItem.getId() == newItem.getId();
    }

    @Override
    public boolean areContentsTheSame(@NonNull OrderBean oldItem, @NonNull OrderBean newItem) {
        return oldItem.getOrderType() == newItem.getOrderType()
                && oldItem.getStatus() == newItem.getStatus()
                && Objects.equals(oldItem.getOrderStatus(), newItem.getOrderStatus())
                && Objects.equals(oldItem.getSubject(), newItem.getSubject())
                && Double.compare(oldItem.getTotalAmount(), newItem.getTotalAmount()) == 0
                && oldItem.getUpdateTime() == newItem.getUpdateTime();
    }
}
