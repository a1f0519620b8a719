/*
 * Lists the garbage items being settled, each with its type's rounded icon, type name, amount and
 * value in yuan.
 */
package com.calrolin.garbage.adapter;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.calrolin.garbage.R;
import com.calrolin.garbage.bean.response.GarbageCacheItemBean;
import com.calrolin.garbage.utils.GlideUtils;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class GarbageSettlementAdapter extends BaseAdapter<GarbageCacheItemBean> {

    public GarbageSettlementAdapter() {
        super(R.layout.item_garbage_settlement);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, GarbageCacheItemBean item) {
        // An item with a non-empty SKU counts as one piece; without one it is weighed. The label
        // and amount therefore switch between 1件 and the total weight in kg, so 2.5 gives 2.5kg.
        boolean hasSku = !TextUtils.isEmpty(item.getSku());
        GlideUtils.displayRoundImage(item.getType().getTypeIcon(), holder.getView(R.id.icon),5);
        holder.setText(R.id.item_name, item.getType().getTypeName())
                .setText(R.id.label_weight, hasSku ? "数量：（件）" : "重量：（kg）")
                .setText(R.id.weight, hasSku ? "1件" : item.getTotalWeight() + "kg")
                .setText(R.id.price, item.getItemValue() + "元");
    }
}
