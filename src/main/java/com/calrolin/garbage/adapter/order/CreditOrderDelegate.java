/*
 * Supplies the VIP recharge layout for order type 6; convert binds nothing, so rows show that
 * layout as inflated.
 */
package com.calrolin.garbage.adapter.order;

import com.calrolin.garbage.R;
import com.calrolin.garbage.bean.response.OrderBean;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class CreditOrderDelegate extends CommonOrderTypeDelegate{
    @Override
    public int getLayout() {
        return R.layout.item_order_vip_recharge;
    }
    @Override
    public void convert(BaseViewHolder holder, OrderBean bean) {

    }

}
