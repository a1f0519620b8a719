/*
 * Shows a packing station's past orders as rows of date, time, category, weight and money. The
 * date and the time come from the same creation timestamp formatted twice. Weight and money come
 * from the order's station detail, not from the order itself.
 */
package com.calrolin.garbage.adapter;

import androidx.annotation.NonNull;

import com.calrolin.garbage.R;
import com.calrolin.garbage.bean.response.OrderBean;
import com.calrolin.garbage.bean.response.StationOrderDetailBean;
import com.calrolin.garbage.utils.DateUtils;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class PackerHistoryOrderAdapter extends BaseAdapter<OrderBean> implements LoadMoreModule {

    public PackerHistoryOrderAdapter() {
        super(R.layout.item_packer_order);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, OrderBean item) {
        // The station detail is read once and used for both the kg weight and the 元 amount.
        StationOrderDetailBean stationOrderDetailBean = item.getStationOrderDetail();
        helper.setText(R.id.date, DateUtils.stampToDate(item.getCreateTime(), "yyyy年MM月dd日"))
                .setText(R.id.time, DateUtils.stampToDate(item.getCreateTime(), "HH:mm"))
                .setText(R.id.subject, "类别：" + item.getSubject())
                .setText(R.id.weight, "重量：" + stationOrderDetailBean.getTotalWeight() + "kg")
                .setText(R.id.price, "金额：" + stationOrderDetailBean.getTotalMoney() + "元");
    }
}
