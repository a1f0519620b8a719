/*
 * Lists the user's bound eco bags with load-more paging support, each row showing the bag number
 * and when it was bound.
 */
package com.calrolin.garbage.adapter;

import androidx.annotation.NonNull;

import com.calrolin.garbage.R;
import com.calrolin.garbage.bean.response.MyBagBean;
import com.calrolin.garbage.utils.DateUtils;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class MyBagAdapter extends BaseAdapter<MyBagBean> implements LoadMoreModule {

    public MyBagAdapter() {
        super(R.layout.item_my_bag);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, MyBagBean item) {
        // The bind time is formatted as a date only, with year, month and day.
        holder.setText(R.id.rcdDesc, "已绑定环保袋:" + item.getBagNum())
                .setText(R.id.createTime, "环保袋绑定时间:" + DateUtils.stampToDate(item.getCreateTime(), "yyyy年MM月dd日"));
    }
}
