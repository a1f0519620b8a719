/*
 * Binds station pack orders (type 9) into the pack row layout and, after init, opens the pack
 * garbage detail screen on tap. Every row gets the same recycle icon and no status text, because
 * the comment view is hidden.
 */
package com.calrolin.garbage.adapter.order;

import androidx.fragment.app.FragmentActivity;

import com.calrolin.garbage.R;
import com.calrolin.garbage.bean.response.OrderBean;
import com.calrolin.garbage.navigation.Navigation;
import com.calrolin.garbage.ui.userside.garbage.PackGarbageOrderDetailActivity;
import com.calrolin.garbage.utils.DateUtils;
import com.calrolin.garbage.utils.GlideUtils;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class StationOrderDelegate extends CommonOrderTypeDelegate{
    @Override
    public int getLayout() {
        return R.layout.item_order_pakge;
    }


    @Override
    public void convert(BaseViewHolder holder, OrderBean bean) {
        GlideUtils.displayImage(R.drawable.order_recycle_status,holder.getView(R.id.iv_status));
        holder.setGone(R.id.tv_comment,true);
        holder.setText(R.id.tv_type, bean.getSubject());
        // Same price rule as the garbage rows: a positive total prints as a number, and zero or
        // less prints as 面议.
        holder.setText(R.id.tv_price, "总计: ￥"+(bean.getTotalAmount()>0.00?bean.getTotalAmount():"面议"));
        // getStationOrderDetail() must be non-null.
        holder.setText(R.id.tv_time, "下单时间："+ DateUtils.stampToDate(bean.getStationOrderDetail().getCreateTime(),"yyyy-MM-dd HH-mm"));
    }

    @Override
    public void init(CommonOrderListAdapter commonOrderListAdapter) {
        // Replaces any earlier item click listener.
        commonOrderListAdapter.setOnItemClickListener((adapter, view, position) -> {
            Navigation.of((FragmentActivity) view.getContext()).activity(PackGarbageOrderDetailActivity.class)
                    .extras(OrderBean.class.getSimpleName(), commonOrderListAdapter.getItem(position)).navigation();
        });
    }
}
