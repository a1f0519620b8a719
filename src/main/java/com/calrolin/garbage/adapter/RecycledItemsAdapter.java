/*
 * Shows cached recycle items with type name, rounded icon, a details line and a two-coloured
 * estimated price. The details line lists the item's SKUs when it has any and falls back to the
 * estimated weight otherwise. The second constructor starts the adapter with a given list.
 */
package com.calrolin.garbage.adapter;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import androidx.annotation.NonNull;

import com.calrolin.garbage.R;
import com.calrolin.garbage.bean.response.GarbageCacheItemBean;
import com.calrolin.garbage.bean.response.SkuBean;
import com.calrolin.garbage.utils.GlideUtils;
import com.calrolin.garbage.utils.Lists;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class RecycledItemsAdapter extends BaseAdapter<GarbageCacheItemBean> {

    public RecycledItemsAdapter() {
        super(R.layout.item_recycled_items);
    }

    public RecycledItemsAdapter(List<GarbageCacheItemBean> orderItemList) {
        super(R.layout.item_recycled_items,orderItemList);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, GarbageCacheItemBean item) {
        SpannableStringBuilder priceSpannable = new SpannableStringBuilder("预估价格：" + (item.getEstimateValue() <= 0
                ? "面议" : (String.valueOf(item.getEstimateValue()) + "元")));
        // The first five characters are the label 预估价格：, so the label gets one colour and
        // everything after it, the amount or 面议, gets the other; for example, 12.5 gives
        // 预估价格：12.5元 with 12.5元 in the second colour.
        priceSpannable.setSpan(new ForegroundColorSpan(0xFF343434), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        priceSpannable.setSpan(new ForegroundColorSpan(0xFFE73030), 5, priceSpannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        StringBuilder stringBuilder = new StringBuilder();
        List<SkuBean> skuList = item.getSkuList();
        if (Lists.isEmpty(skuList)) {
            stringBuilder.append("预估重量：").append(item.getTotalWeight()).append("公斤");
        } else {
            for (SkuBean skuBean : skuList) {
                // Each SKU adds name:description and a space, so two SKUs give "A:x B:y " with a
                // trailing space.
                stringBuilder.append(skuBean.getSkuName()).append(":").append(skuBean.getSkuValue().getDesc()).append(" ");
            }
        }
        helper.setText(R.id.typeName, item.getType().getTypeName())
                .setText(R.id.typeLabel, stringBuilder)
                .setText(R.id.price, priceSpannable);
        GlideUtils.displayRoundImage(item.getType().getTypeIcon(), helper.getView(R.id.typeIcon), 5);
    }
}
