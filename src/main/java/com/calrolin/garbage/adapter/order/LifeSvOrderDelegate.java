/*
 * Binds life service orders (type 3) into the errand row layout and, after init, opens the life
 * service detail screen for any tapped row. convert maps the status code to a label and icon,
 * hides the price view, and shows the subject and the creation time.
 */
package com.calrolin.garbage.adapter.order;

import androidx.fragment.app.FragmentActivity;

import com.calrolin.garbage.R;
import com.calrolin.garbage.bean.response.OrderBean;
import com.calrolin.garbage.navigation.Navigation;
import com.calrolin.garbage.ui.userside.lifeservice.LifeOrderDetailActivity;
import com.calrolin.garbage.utils.DateUtils;
import com.calrolin.garbage.utils.GlideUtils;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class LifeSvOrderDelegate extends CommonOrderTypeDelegate{
    @Override
    public int getLayout() {
        return R.layout.item_order_errand;
    }
    @Override
    public void convert(BaseViewHolder holder, OrderBean bean) {

        int  redId = 0;
        String text = "--";

        // LS1 shows 待支付, LS2 待上门, LS5 待确认, LS7 待评价 and LS8/LS9 已完成, each with the life services
        // icon. Every other code, such as LS3, falls through to 已取消 with the cancel icon.
        switch (bean.getOrderStatus()){
            case "LS1":
                redId = R.drawable.order_life_services;
                text = "待支付";
                break;
            case "LS2":
                text = "待上门";
                redId = R.drawable.order_life_services;
                break;
            case "LS5":
                text = "待确认";
                redId = R.drawable.order_life_services;
                break;
            case "LS7":
                text = "待评价";
                redId = R.drawable.order_life_services;
                break;
            case "LS8":
            case "LS9":
                text = "已完成";
                redId = R.drawable.order_life_services;
                break;
            default:
                text = "已取消";
                redId = R.drawable.order_cancel;
                break;
        }

        GlideUtils.displayImage(redId,holder.getView(R.id.iv_status));
        holder.setText(R.id.tv_comment,text);
        // setGone(true) removes the price view from the layout, so no total shows for these rows.
        holder.setGone(R.id.tv_price,true);
        holder.setText(R.id.tv_type, bean.getSubject());
        // getLifeSvOrderDetail() must be non-null.
        holder.setText(R.id.tv_time, "下单时间："+ DateUtils.stampToDate(bean.getLifeSvOrderDetail().getCreateTime(),"yyyy-MM-dd HH-mm"));
    }

    @Override
    public void init(CommonOrderListAdapter commonOrderListAdapter) {
        // Replaces any earlier item click listener on the adapter.
        commonOrderListAdapter.setOnItemClickListener((adapter, view, position) -> {
            Navigation.of((FragmentActivity) view.getContext()).activity(LifeOrderDetailActivity.class)
                    .extras(OrderBean.class.getSimpleName(), commonOrderListAdapter.getItem(position)).navigation();
        });

    }
}
