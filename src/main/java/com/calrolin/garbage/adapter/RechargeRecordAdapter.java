/*
 * Lists credit records for paged loading, each row with its description, creation time and amount.
 */
package com.calrolin.garbage.adapter;

import androidx.annotation.NonNull;

import com.calrolin.garbage.R;
import com.calrolin.garbage.bean.response.CreditRecordBean;
import com.calrolin.garbage.utils.DateUtils;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class RechargeRecordAdapter extends BaseAdapter<CreditRecordBean> implements LoadMoreModule {
    public RechargeRecordAdapter() {
        super(R.layout.item_recharge_record);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, CreditRecordBean item) {
        // The time is formatted as yyyy-MM-dd HH:mm, and the amount is prefixed with ￥ and
        // otherwise left in its own text form.
        helper.setText(R.id.rcdDesc, item.getRcdDesc())
                .setText(R.id.createTime, DateUtils.stampToDate(item.getCreateTime(), "yyyy-MM-dd HH:mm"))
                .setText(R.id.amount, "￥" + item.getAmount());
    }
}
