/*
 * Lists door-to-door recycling orders, one row per order with image, subject, distance, estimated
 * weight and value, booking time and address. Rows animate in with a scale effect and list updates
 * are diffed by OrderDiffer. Taps on a row's receipt button are delivered as child clicks for the
 * host to handle.
 */
package com.calrolin.garbage.adapter;

import androidx.annotation.NonNull;

import com.calrolin.garbage.R;
import com.calrolin.garbage.bean.response.OrderBean;
import com.calrolin.garbage.utils.DateUtils;
import com.calrolin.garbage.utils.GlideUtils;
import com.calrolin.garbage.utils.Lists;
import com.calrolin.garbage.utils.OrderDiffer;
import com.calrolin.garbage.utils.StringUtils;
import com.calrolin.garbage.widget.LoadMoreView;
import com.chad.library.adapter.base.animation.ScaleInAnimation;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class Door2doorRecyclingAdapter extends BaseAdapter<OrderBean> implements LoadMoreModule {
    public Door2doorRecyclingAdapter() {
        super(R.layout.item_server_order_pool);
        setAdapterAnimation(new ScaleInAnimation());
        setDiffCallback(new OrderDiffer());
        // When paging has nothing more to load, the footer shows a no-more-orders message.
        getLoadMoreModule().setLoadMoreView(LoadMoreView.newInstance().loadEndText("没有更多订单"));
        addChildClickViewIds(R.id.tv_receipt);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, OrderBean item) {
        // Only the first image is used. With no images, the icon is cleared (rows are reused).
        if (!Lists.isEmpty(item.getGbgOrderDetail().getGbgImages()))
            GlideUtils.displayImage(item.getGbgOrderDetail().getGbgImages().get(0), holder.getView(R.id.iv_icon));
        else
            GlideUtils.displayImage((String) null, holder.getView(R.id.iv_icon));
        // Distance comes from StringUtils.getDistance applied to the order address coordinates and
        // is shown in km.
        holder.setText(R.id.tv_name, item.getSubject())
                .setText(R.id.tv_distance, "距离:" + StringUtils.getDistance(item.getGbgOrderDetail().getAddr().getLatitude(), item.getGbgOrderDetail().getAddr().getLongitude()) + "km")
                .setText(R.id.tv_predict_weight, getPredictWeight(item.getGbgOrderDetail().getEstimateWeight()))
                .setText(R.id.tv_predict_price, getPredictPrice(item.getGbgOrderDetail().getEstimateMoney()))
                .setText(R.id.tv_predict_time, getPredictTime(item.getGbgOrderDetail().getCreateTime()))
                .setText(R.id.tv_address, item.getGbgOrderDetail().getAddr().getAddress());
    }

    private String getPredictTime(long createTime) {
        return DateUtils.stampToDate(createTime, "预约时间：yyyy年MM月dd日  HH:mm");
    }

    /**
     * A positive estimate shows the amount in yuan, so 12.5 gives 预估价值：12.5元. Zero or a negative
     * value shows the negotiable-price text instead.
     */
    private String getPredictPrice(double estimateMoney) {
        return estimateMoney > 0 ? "预估价值：" + estimateMoney + "元" : "预估价值：面议";
    }

    /**
     * A positive weight is shown in kilograms, so 3.0 gives 预估重量：3.0kg. Otherwise the row falls
     * back to a quantity of one piece.
     */
    private String getPredictWeight(double estimateWeight) {
        return estimateWeight > 0 ? "预估重量：" + estimateWeight + "kg" : "预估数量：1件";
    }
}
