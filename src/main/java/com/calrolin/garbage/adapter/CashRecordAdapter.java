package com.calrolin.garbage.adapter;

import androidx.annotation.NonNull;

import com.calrolin.garbage.R;
import com.calrolin.garbage.bean.response.AccountRecordBean;
import com.calrolin.garbage.utils.DateUtils;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * Lists account records with paging support, showing each record's description, creation time and
 * signed amount.
 */
public class CashRecordAdapter extends BaseAdapter<AccountRecordBean> implements LoadMoreModule {

    public CashRecordAdapter() {
        super(R.layout.item_recharge_record);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, AccountRecordBean item) {
        // amountType 1 gives a plus sign and any other value a minus. For example, amountType 1
        // with amount 20 shows "+￥20".
        holder.setText(R.id.rcdDesc, item.getRcdDesc())
                .setText(R.id.createTime, DateUtils.stampToDate(item.getCreateTime(), "yyyy-MM-dd HH:mm"))
                .setText(R.id.amount, (item.getAmountType() == 1 ? "+￥" : "-￥") + item.getAmount());
    }
}
