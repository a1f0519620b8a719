/*
 * Lists products for paged loading, each row with the main image, the title and the price.
 */
package com.calrolin.garbage.adapter;

import androidx.annotation.NonNull;

import com.calrolin.garbage.R;
import com.calrolin.garbage.bean.response.ProductListBean;
import com.calrolin.garbage.utils.GlideUtils;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class ProductAdapter extends BaseAdapter<ProductListBean> implements LoadMoreModule {
    public ProductAdapter() {
        super(R.layout.item_product);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ProductListBean item) {
        GlideUtils.displayImage(item.getMainImage(), helper.getView(R.id.iv_image));
        // The price's own text is followed directly by the unit 环保金, with no space between them.
        helper.setText(R.id.tv_name, item.getTitle())
                .setText(R.id.tv_price, item.getPrice() + "环保金");
    }
}
