/*
 * Binds mall goods orders (type 4) into the mall row layout and, after init, opens the goods order
 * detail screen on any tap. convert first sets the status icon and text from the status code. It
 * then shows the goods main image and creation time from getGoodsOrderDetail() and the subject
 * from the order itself.
 */
package com.calrolin.garbage.adapter.order;

import androidx.fragment.app.FragmentActivity;

import com.calrolin.garbage.R;
import com.calrolin.garbage.bean.response.OrderBean;
import com.calrolin.garbage.navigation.Navigation;
import com.calrolin.garbage.ui.userside.mall.GoodsOrderDetailActivity;
import com.calrolin.garbage.utils.DateUtils;
import com.calrolin.garbage.utils.GlideUtils;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class GoodsOrderDelegate extends CommonOrderTypeDelegate{
    @Override
    public int getLayout() {
        return R.layout.item_order_mall;
    }

    @Override
    public void convert(BaseViewHolder holder, OrderBean bean) {

        // SP codes use the normal mall marker and ESP codes use the cancel marker. SP1 is unpaid,
        // SP2/SP3 awaiting shipment, SP4 shipped, SP5/SP6 receipt confirmed and SP7 completed;
        // ESP1 to ESP3 are cancelled and ESP4/ESP5 refused.
        switch (bean.getOrderStatus()){
            case "SP1":
                GlideUtils.displayImage(R.drawable.order_marker_mall,holder.getView(R.id.iv_status));
                holder.setText(R.id.order_status,"订单未支付");
                break;
            case "ESP1":
            case "ESP2":
            case "ESP3":
                GlideUtils.displayImage(R.drawable.order_marker_mall_cancel,holder.getView(R.id.iv_status));
                holder.setText(R.id.order_status,"订单已取消");
                break;
            case "SP2":
            case "SP3":
                GlideUtils.displayImage(R.drawable.order_marker_mall,holder.getView(R.id.iv_status));
                holder.setText(R.id.order_status,"订单待发货");
                break;
            case "SP4":
                GlideUtils.displayImage(R.drawable.order_marker_mall,holder.getView(R.id.iv_status));
                holder.setText(R.id.order_status,"订单已发货");
                break;
            case "SP5":
            case "SP6":
                GlideUtils.displayImage(R.drawable.order_marker_mall,holder.getView(R.id.iv_status));
                holder.setText(R.id.order_status,"已确认收货");
                break;
            case "ESP4":
            case "ESP5":
                GlideUtils.displayImage(R.drawable.order_marker_mall_cancel,holder.getView(R.id.iv_status));
                holder.setText(R.id.order_status,"订单已拒收");
                break;
            case "SP7":
                GlideUtils.displayImage(R.drawable.order_marker_mall,holder.getView(R.id.iv_status));
                holder.setText(R.id.order_status,"订单已完成");
                break;
            // An unlisted code sets neither view, so a recycled holder keeps the icon and text it
            // showed for its previous order.
            default:
                break;
        }

        // getGoodsOrderDetail() and its getGoods() must both be non-null, or binding throws
        // NullPointerException.
        GlideUtils.displayImage(bean.getGoodsOrderDetail().getGoods().getMainImage(),holder.getView(R.id.image));
        holder.setText(R.id.title, bean.getSubject());
        // Formats the detail's createTime with the pattern yyyy-MM-dd HH-mm, so hours and minutes
        // are joined by a hyphen.
        holder.setText(R.id.pay_time,"付款时间："+ DateUtils.stampToDate(bean.getGoodsOrderDetail().getCreateTime(),"yyyy-MM-dd HH-mm"));

       }

    @Override
    public void init(CommonOrderListAdapter commonOrderListAdapter) {

        // Overrides any listener set earlier; each tap passes the tapped bean under the key
        // "OrderBean".
        commonOrderListAdapter.setOnItemClickListener((adapter, view, position) -> {
            Navigation.of((FragmentActivity) view.getContext()).activity(GoodsOrderDetailActivity.class)
                    .extras(OrderBean.class.getSimpleName(), commonOrderListAdapter.getItem(position)).navigation();
        });
    }
}
