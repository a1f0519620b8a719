/*
 * Binds garbage orders (type 2) into the recycler row layout and, once init runs, sends every tap
 * in the list to the garbage order detail screen. convert turns the order's status code into a
 * label and icon, then fills in the subject, the total and the creation time.
 */
package com.calrolin.garbage.adapter.order;

import androidx.fragment.app.FragmentActivity;

import com.calrolin.garbage.R;
import com.calrolin.garbage.bean.response.OrderBean;
import com.calrolin.garbage.navigation.Navigation;
import com.calrolin.garbage.ui.userside.garbage.GarbageOrderDetailActivity;
import com.calrolin.garbage.utils.DateUtils;
import com.calrolin.garbage.utils.GlideUtils;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class GbgOrderDelegate extends CommonOrderTypeDelegate{
    @Override
    public int getLayout() {
        return R.layout.item_order_gbg_recycler;
    }


    @Override
    public void convert(BaseViewHolder holder, OrderBean bean) {
        int redId = 0;
        String text = "--";
        // GB1/GB2 show 待接单, GB3/GB4 待上门, GB5 待评价 and GB6 已完成, all with the recycle icon; any other
        // code shows 已取消 with the cancel icon. A null status throws NullPointerException, because
        // a string switch hashes its value.
        switch (bean.getOrderStatus()){
            case "GB1":
                text = "待接单";
                redId = R.drawable.order_recycle_status;
                break;
            case "GB2":
                text = "待接单";
                redId = R.drawable.order_recycle_status;
                break;
            case "GB3":
                text = "待上门";
                redId = R.drawable.order_recycle_status;
                break;
            case "GB4":
                text = "待上门";
                redId = R.drawable.order_recycle_status;
                break;
            case "GB5":
                text = "待评价";
                redId = R.drawable.order_recycle_status;
                break;
            case "GB6":
                text = "已完成";
                redId = R.drawable.order_recycle_status;
                break;
            default:
                text = "已取消";
                redId = R.drawable.order_cancel;
                break;
        }
        GlideUtils.displayImage(redId,holder.getView(R.id.iv_status));
        holder.setText(R.id.tv_comment,text);
        holder.setText(R.id.tv_type, bean.getSubject());
        // A positive total prints as a number, e.g. 12.5 gives 总计: ￥12.5; zero or less prints 面议
        // instead.
        holder.setText(R.id.tv_price, "总计: ￥"+(bean.getTotalAmount()>0.00?bean.getTotalAmount():"面议"));
        // getGbgOrderDetail() must be non-null for these rows.
        holder.setText(R.id.tv_time, "下单时间："+ DateUtils.stampToDate(bean.getGbgOrderDetail().getCreateTime(),"yyyy-MM-dd HH-mm"));

    }

    @Override
    public void init(CommonOrderListAdapter commonOrderListAdapter) {

        // Replaces any earlier listener; every row opens GarbageOrderDetailActivity, whatever its
        // type.
        commonOrderListAdapter.setOnItemClickListener((adapter, view, position) -> {
            Navigation.of((FragmentActivity) view.getContext()).activity(GarbageOrderDetailActivity.class).extras(OrderBean.class.getSimpleName(), commonOrderListAdapter.getItem(position)).navigation();
        });

    }
}
