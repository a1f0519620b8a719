/*
 * Fills one life-service order row in the shared order list and opens the order's detail screen
 * when the row is tapped. convert sets the status label, status icon, subject, amount and creation
 * time on views from the layout that getLayout names, and init installs the click listener on the
 * adapter.
 */
package com.calrolin.garbage.adapter.order;

import androidx.fragment.app.FragmentActivity;

import com.calrolin.garbage.R;
import com.calrolin.garbage.bean.response.OrderBean;
import com.calrolin.garbage.navigation.Navigation;
import com.calrolin.garbage.ui.userside.sv.SvOrderDetailActivity;
import com.calrolin.garbage.utils.DateUtils;
import com.calrolin.garbage.utils.GlideUtils;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class SvOrderDelegate extends CommonOrderTypeDelegate {

    @Override
    public void convert(BaseViewHolder helper, OrderBean item) {
        // A switch on a String throws NullPointerException when getOrderStatus() is null. Any
        // status not listed, such as SV4, falls to default and is shown as cancelled with the
        // cancel icon.
        switch (item.getOrderStatus()) {
            case "SV1":
            case "SV2":
                helper.setText(R.id.tv_comment, "已下单");
                GlideUtils.displayImage(R.drawable.order_substitute_status, helper.getView(R.id.iv_status));
                break;
            case "SV3":
            case "SV7":
                helper.setText(R.id.tv_comment, "已接单");
                GlideUtils.displayImage(R.drawable.order_substitute_status, helper.getView(R.id.iv_status));
                break;
            case "SV8":
                helper.setText(R.id.tv_comment, "待评价");
                GlideUtils.displayImage(R.drawable.order_substitute_status, helper.getView(R.id.iv_status));
                break;
            case "SV9":
                helper.setText(R.id.tv_comment, "已完成");
                GlideUtils.displayImage(R.drawable.order_substitute_status, helper.getView(R.id.iv_status));
                break;
            default:
                helper.setText(R.id.tv_comment, "已取消");
                GlideUtils.displayImage(R.drawable.order_cancel, helper.getView(R.id.iv_status));
        }

        // getSvOrderDetail() must not be null here. The creation stamp uses the pattern yyyy-MM-dd
        // HH-mm, so hour and minute are joined by a hyphen.
        helper
                .setText(R.id.tv_type, item.getSubject())
                .setText(R.id.tv_price, "金额: ￥" + item.getTotalAmount())
                .setText(R.id.tv_time, "下单时间：" + DateUtils.stampToDate(item.getSvOrderDetail().getCreateTime(), "yyyy-MM-dd HH-mm"));
    }

    @Override
    public void init(CommonOrderListAdapter adapter) {
        // The cast needs the list to be shown inside a FragmentActivity, or a tap throws
        // ClassCastException. The clicked order is passed as an extra keyed by the simple class
        // name, the string OrderBean, so it must be read back under that key.
        adapter.setOnItemClickListener((a, view, position) -> Navigation.of(((FragmentActivity) view.getContext()))
                .activity(SvOrderDetailActivity.class)
                .extras(OrderBean.class.getSimpleName(), adapter.getItem(position))
                .navigation());
    }

    @Override
    public int getLayout() {
        // Reuses the errand row layout, which must contain every view id that convert sets.
        return R.layout.item_order_errand;
    }
}
