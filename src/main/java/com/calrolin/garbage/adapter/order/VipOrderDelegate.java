/*
 * Supplies the VIP order row layout, item_order_vip, to the shared order list as a
 * CommonOrderTypeDelegate.
 */
package com.calrolin.garbage.adapter.order;

import com.calrolin.garbage.R;
import com.calrolin.garbage.bean.response.OrderBean;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class VipOrderDelegate extends CommonOrderTypeDelegate {

    @Override
    public int getLayout() {
        return R.layout.item_order_vip;
    }

    @Override
    public void convert(BaseViewHolder helper, OrderBean item) {

    }
}
