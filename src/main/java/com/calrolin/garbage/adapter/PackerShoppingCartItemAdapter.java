/*
 * Lists a packing station's cached items and deletes them through the station management service.
 * A tap on the delete view passes that row's cart id to delete, which calls delCacheItem with the
 * id alone, without any order id. When the answer's data is true, the row is removed and a
 * ShoppingCountEvent goes to the default EventBus.
 */
package com.calrolin.garbage.adapter;

import androidx.annotation.NonNull;

import com.calrolin.garbage.R;
import com.calrolin.garbage.api.PkgStationMngServices;
import com.calrolin.garbage.bean.response.GarbageCacheItemBean;
import com.calrolin.garbage.event.ShoppingCountEvent;
import com.calrolin.garbage.http.RetrofitUtils;
import com.calrolin.garbage.rx.RxTransformer;
import com.calrolin.garbage.utils.GlideUtils;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import org.greenrobot.eventbus.EventBus;

public class PackerShoppingCartItemAdapter extends BaseAdapter<GarbageCacheItemBean> {

    public PackerShoppingCartItemAdapter() {
        super(R.layout.item_shopping_cart);
        addChildClickViewIds(R.id.tv_delete);
        setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.tv_delete) {
                long cartId = getItem(position).getId();
                delete(cartId, position);
            }
        });
    }

    private void delete(long cartId, int position) {
        // The item, not its position: rows deleted before the answer comes shift the positions.
        GarbageCacheItemBean item = getItem(position);
        RetrofitUtils.create(PkgStationMngServices.class)
                .delCacheItem(cartId)
                .compose(RxTransformer.transformerUnProgress())
                .subscribe(model -> {
                    // With a false result the row stays and no event is posted.
                    if (model.getData()) {
                        remove(item);
                        EventBus.getDefault().post(new ShoppingCountEvent());
                    }
                });
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, GarbageCacheItemBean item) {
        // Rows show the item's type name and icon, using the same row layout as the order cart
        // adapter.
        helper.setText(R.id.typeName, item.getType().getTypeName());
        GlideUtils.displayImage(item.getType().getTypeIcon(), helper.getView(R.id.typeIcon));
    }
}
