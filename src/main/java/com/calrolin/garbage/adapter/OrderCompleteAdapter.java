/*
 * Binds completed orders of three kinds into one scrolling list, each kind with its own row
 * layout. The constructor sets up scale-in animation, diffing through OrderDiffer and a load-more
 * footer. It also wires a row-type delegate that reads each order's type field and registers
 * layouts for types 1, 2 and 3. convert then switches on the row's view type and fills that layout
 * from the order's matching detail object, using the private helpers to format weight and time.
 */
package com.calrolin.garbage.adapter;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.calrolin.garbage.R;
import com.calrolin.garbage.bean.response.OrderBean;
import com.calrolin.garbage.utils.DateUtils;
import com.calrolin.garbage.utils.GlideUtils;
import com.calrolin.garbage.utils.Lists;
import com.calrolin.garbage.utils.OrderDiffer;
import com.calrolin.garbage.widget.LoadMoreView;
import com.chad.library.adapter.base.BaseDelegateMultiAdapter;
import com.chad.library.adapter.base.animation.ScaleInAnimation;
import com.chad.library.adapter.base.delegate.BaseMultiTypeDelegate;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class OrderCompleteAdapter extends BaseDelegateMultiAdapter<OrderBean, BaseViewHolder>
        implements LoadMoreModule {

    public OrderCompleteAdapter() {
        super(null);
        setAdapterAnimation(new ScaleInAnimation());
        setDiffCallback(new OrderDiffer());
        // The footer is built with 没有更多订单 as its load-end text.
        getLoadMoreModule().setLoadMoreView(LoadMoreView.newInstance().loadEndText("没有更多订单"));
        setMultiTypeDelegate(new BaseMultiTypeDelegate<OrderBean>() {
            @Override
            public int getItemType(@NonNull List<? extends OrderBean> data, int position) {
                // The view type is the order's own type value, which selects among the layouts
                // registered for 1, 2 and 3 below.
                return data.get(position).getOrderType();
            }
        });
        // Taps on the cancel and settlement views are reported through the adapter's child-click
        // listener rather than the row click.
        addChildClickViewIds(R.id.cancel,R.id.settlement);
        // 1: 代劳, 2: 上门回收, 3: 生活服务
        getMultiTypeDelegate()
                .addItemType(1, R.layout.item_server_subsitute)
                .addItemType(2, R.layout.item_server_to_be_completed)
                .addItemType(3, R.layout.item_server_life);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, OrderBean item) {
        // Both action views are hidden first for every row, whatever its type; since holders are
        // reused, this also clears the visibility a recycled row carried.
        helper.setGone(R.id.cancel,true).setGone(R.id.settlement,true);
        switch (helper.getItemViewType()) {
            case 1: {
                String address = item.getSvOrderDetail().getAddr().getAddress();
                double totalMoney = item.getTotalAmount();
                // A positive total shows as ￥ plus Java's double text, so 25 gives ￥25.0; zero or
                // less shows 面议. An empty or null note shows 无.
                helper.setText(R.id.tv_name, "代劳：" + item.getSubject())
                        .setImageResource(R.id.iv_icon, R.drawable.ic_server_subsitute)
                        .setText(R.id.price, totalMoney > 0 ? ("￥" + totalMoney) : "面议")
                        .setText(R.id.address, "地址：" + address)
                        .setText(R.id.remark, "备注："+(TextUtils.isEmpty(item.getSvOrderDetail().getOrderDetail()) ? "无" : item.getSvOrderDetail().getOrderDetail()))
                        .setText(R.id.id, "订单号：" + item.getId());
                break;
            }

            case 2: {
                // Door-to-door recycling rows read the garbage order detail: its first picture,
                // estimated weight and creation time.
                List<String> images = item.getGbgOrderDetail().getGbgImages();
                // Only the first picture is shown; when Lists.isEmpty reports the list empty, an
                // empty string goes to the image loader.
                GlideUtils.displayImage(Lists.isEmpty(images) ? "" : images.get(0), helper.getView(R.id.mainImage));
                helper.setText(R.id.tv_name, item.getSubject())
                        .setText(R.id.id, "订单号：" + item.getId())
                        .setText(R.id.price, item.getTotalAmount() > 0 ? ("￥" + item.getTotalAmount()) : "面议")
                        .setImageResource(R.id.iv_icon, R.drawable.ic_server_recycle)
                        .setText(R.id.estimateWeight, getPredictWeight(item.getGbgOrderDetail().getEstimateWeight()))
                        .setText(R.id.time, getPredictTime(item.getGbgOrderDetail().getCreateTime()));
                break;
            }

            case 3: {
                String addresst =item.getLifeSvOrderDetail().getAddr().getAddress();
                double totalMoney = item.getTotalAmount();
                String username=item.getLifeSvOrderDetail().getConcatUser();
                // Life-service rows put the contact user, not an order note, in the remark view,
                // prefixed 联系人：.
                helper.setText(R.id.tv_name, item.getSubject())
                        .setImageResource(R.id.iv_icon, R.drawable.ic_server_life)
                        .setText(R.id.price, totalMoney > 0 ? ("￥" + totalMoney) : "面议")
                        .setText(R.id.address, "地址：" + addresst)
                        .setText(R.id.remark, "联系人："+username)
                        .setText(R.id.id, "订单号：" + item.getId());
                break;
            }
        }
    }

    /**
     * 获取预估价
     *
     * @param estimatePrice 预估价
     */
    private String getPredictPrice(double estimatePrice) {
        // For example, 8.5 gives 预估价值：8.5元; zero or a negative value gives 预估价值：面议.
        return estimatePrice > 0 ? ("预估价值：" + estimatePrice + "元") : "预估价值：面议";
    }

    private String getPredictWeight(double weight) {
        // For example, 3.5 gives 预估重量：3.5公斤; a weight of zero or less is shown as one piece,
        // 重量：1件, instead of a weight.
        return weight > 0 ? ("预估重量：" + weight + "公斤") : "重量：1件";
    }

    /**
     * 获取预估时间
     */
    private String getPredictTime(long time) {
        // The label 时间： sits inside the pattern passed to DateUtils, so the returned text already
        // carries it.
        return DateUtils.stampToDate(time, "时间：yyyy年MM月dd日  HH:mm");
    }
}
