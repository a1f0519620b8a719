/*
 * Lists mall orders with load-more paging, and the paging footer shows a no-more-orders message
 * once loading ends. Each row binds only the product's main image, taken from the goods inside the
 * order's goods detail and loaded through GlideUtils.
 */
package com.calrolin.garbage.adapter;

import androidx.annotation.NonNull;

import com.calrolin.garbage.R;
import com.calrolin.garbage.bean.response.OrderBean;
import com.calrolin.garbage.utils.GlideUtils;
import com.calrolin.garbage.widget.LoadMoreView;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class MallOrderListAdapter extends BaseAdapter<OrderBean> implements LoadMoreModule {

    public MallOrderListAdapter() {
        super(R.layout.item_mall_order);
        getLoadMoreModule().setLoadMoreView(LoadMoreView.newInstance().loadEndText("没有更多订单"));
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, OrderBean item) {
        GlideUtils.displayImage(item.getGoodsOrderDetail().getGoods().getMainImage(), holder.getView(R.id.iv_product_image));
    }
}
