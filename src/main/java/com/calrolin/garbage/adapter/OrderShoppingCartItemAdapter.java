/*
 * Lists the items in an existing order's cart and lets the user delete them through the server. A
 * tap on a row's delete view passes that row's cart id to delete. delete asks the server to drop
 * the item from the order held in orderId. Only a true answer removes the row and posts a
 * ShoppingCountEvent on the default EventBus.
 */
package com.calrolin.garbage.adapter;

import androidx.annotation.NonNull;

import com.calrolin.garbage.R;
import com.calrolin.garbage.api.GarbageServices;
import com.calrolin.garbage.bean.response.GarbageCacheItemBean;
import com.calrolin.garbage.event.ShoppingCountEvent;
import com.calrolin.garbage.http.RetrofitUtils;
import com.calrolin.garbage.rx.RxTransformer;
import com.calrolin.garbage.utils.GlideUtils;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import org.greenrobot.eventbus.EventBus;

public class OrderShoppingCartItemAdapter extends BaseAdapter<GarbageCacheItemBean> {

    /**
     * The order whose items are listed; it is sent with every delete request.
     */
    private long orderId;

    public OrderShoppingCartItemAdapter(long id) {
        super(R.layout.item_shopping_cart);
        this.orderId = id;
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
        RetrofitUtils.create(GarbageServices.class)
                .delOrderItemBySvr(orderId, cartId)
                .compose(RxTransformer.transformerUnProgress())
                .subscribe(model -> {
                    // A false result leaves the row in place and posts no event.
                    if (model.getData()) {
                        remove(item);
                        EventBus.getDefault().post(new ShoppingCountEvent());
                    }
                });
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, GarbageCacheItemBean item) {
        // Each row shows only the item's type name and icon.
        helper.setText(R.id.typeName, item.getType().getTypeName());
        GlideUtils.displayImage(item.getType().getTypeIcon(), helper.getView(R.id.typeIcon));
    }
}
