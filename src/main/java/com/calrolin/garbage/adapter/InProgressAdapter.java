/*
 * Shows the orders a service provider is handling, mixing three layouts in one list. The
 * multi-type delegate uses each order's orderType as the view type and maps 1, 2 and 3 to
 * substitute-service, recycling and life-service rows. convert then switches on the holder's view
 * type to fill the fields from the matching type-specific detail object. Rows scale in, updates
 * are diffed by OrderDiffer, and paging ends with a no-more-orders footer. The cancel and
 * settlement buttons report child clicks.
 */
package com.calrolin.garbage.adapter;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.calrolin.garbage.R;
import com.calrolin.garbage.bean.response.AddressBean;
import com.calrolin.garbage.bean.response.OrderBean;
import com.calrolin.garbage.utils.DateUtils;
import com.calrolin.garbage.utils.GlideUtils;
import com.calrolin.garbage.utils.Lists;
import com.calrolin.garbage.utils.OrderDiffer;
import com.calrolin.garbage.utils.StringUtils;
import com.calrolin.garbage.widget.LoadMoreView;
import com.chad.library.adapter.base.BaseDelegateMultiAdapter;
import com.chad.library.adapter.base.animation.ScaleInAnimation;
import com.chad.library.adapter.base.delegate.BaseMultiTypeDelegate;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class InProgressAdapter extends BaseDelegateMultiAdapter<OrderBean, BaseViewHolder> implements LoadMoreModule {

    public InProgressAdapter() {
        // The adapter starts with no data; orders are supplied later.
        super(null);
        setAdapterAnimation(new ScaleInAnimation());
        setDiffCallback(new OrderDiffer());
        getLoadMoreModule().setLoadMoreView(LoadMoreView.newInstance().loadEndText("没有更多订单"));
        setMultiTypeDelegate(new BaseMultiTypeDelegate<OrderBean>() {
            @Override
            public int getItemType(@NonNull List<? extends OrderBean> data, int position) {
                // Layouts are registered below only for types 1, 2 and 3, and convert fills only
                // those three.
                return data.get(position).getOrderType();
            }
        });
        addChildClickViewIds(R.id.cancel, R.id.settlement);
        getMultiTypeDelegate()
                .addItemType(1, R.layout.item_server_subsitute)
                .addItemType(2, R.layout.item_server_to_be_completed)
                .addItemType(3, R.layout.item_server_life);
    }

    /**
     * The hour is kept and the minutes are replaced by a literal 00, so an order placed at 14:37
     * shows 14:00.
     */
    private String getTime(long createTime) {
        return DateUtils.stampToDate(createTime, "下单时间：yyyy年MM月dd日 HH:00");
    }


    @Override
    protected void convert(@NonNull BaseViewHolder holder, OrderBean item) {
        // The price field follows one rule in all three cases: ￥ plus the total when it is above
        // zero, otherwise 面议.
        switch (holder.getItemViewType()) {
            case 1:
                // The substitute detail's address may be null. In that case both the address and
                // the distance show 未知 instead of reading coordinates.
                AddressBean addr = item.getSvOrderDetail().getAddr();
                holder.setText(R.id.tv_name, "代劳：" + item.getSubject())
                        .setText(R.id.time, getTime(item.getSvOrderDetail().getCreateTime()))
                        .setImageResource(R.id.iv_icon, R.drawable.ic_server_subsitute)
                        .setText(R.id.price, item.getTotalAmount() > 0 ? "￥" + item.getTotalAmount() : "面议")
                        .setText(R.id.address, "地址：" + (addr == null ? "未知" : addr.getAddress()))
                        .setText(R.id.remark, "备注：" + (TextUtils.isEmpty(item.getSvOrderDetail().getOrderDetail()) ? "无" : item.getSvOrderDetail().getOrderDetail()))
                        .setText(R.id.id, "距离:" + (addr != null ? StringUtils.getDistance(item.getSvOrderDetail().getAddr().getLatitude(), item.getSvOrderDetail().getAddr().getLongitude()) + "km" : "未知"));
                break;
            case 2:
                // When there are no images, an empty path is passed to GlideUtils rather than
                // indexing an empty list.
                List<String> gbgImages1 = item.getGbgOrderDetail().getGbgImages();
                GlideUtils.displayImage(Lists.isEmpty(gbgImages1) ? "" : gbgImages1.get(0), holder.getView(R.id.mainImage));
                holder.setText(R.id.tv_name, item.getSubject())
                        .setText(R.id.id, "距离:" + StringUtils.getDistance(item.getGbgOrderDetail().getAddr().getLatitude(), item.getGbgOrderDetail().getAddr().getLongitude()) + "km")
                        .setText(R.id.price, item.getTotalAmount() > 0 ? "￥" + item.getTotalAmount() : "面议")
                        .setImageResource(R.id.iv_icon, R.drawable.ic_server_recycle)
                        .setText(R.id.estimateWeight, getPredictWeight(item.getGbgOrderDetail().getEstimateWeight()))
                        .setText(R.id.time, getPredictTime(item.getGbgOrderDetail().getCreateTime()));
                break;
            // Life-service rows put the contact user in the remark field instead of order notes,
            // and take their address and distance from the life detail.
            case 3:
                holder
                        .setText(R.id.tv_name, item.getSubject())
                        .setImageResource(R.id.iv_icon, R.drawable.ic_server_life)
                        .setText(R.id.price, item.getTotalAmount() > 0 ? "￥" + item.getTotalAmount() : "面议")
                        .setText(R.id.address, "地址：" + item.getLifeSvOrderDetail().getAddr().getAddress())
                        .setText(R.id.remark, "联系人：" + item.getLifeSvOrderDetail().getConcatUser())
                        .setText(R.id.id, "距离:" + StringUtils.getDistance(item.getLifeSvOrderDetail().getAddr().getLatitude(), item.getLifeSvOrderDetail().getAddr().getLongitude()) + "km");
                break;

        }
    }

    /**
     * Unlike getTime, this keeps the minutes, so 14:37 stays 14:37.
     */
    private String getPredictTime(long createTime) {
        return DateUtils.stampToDate(createTime, "时间：yyyy年MM月dd日  HH:mm");
    }

    /**
     * A positive weight is shown in kilograms, so 2.5 gives 预估重量：2.5公斤. Zero or less shows a
     * weight of one piece.
     */
    private String getPredictWeight(double estimateWeight) {
        return estimateWeight > 0 ? "预估重量：" + estimateWeight + "公斤" : "重量：1件";
    }
}
