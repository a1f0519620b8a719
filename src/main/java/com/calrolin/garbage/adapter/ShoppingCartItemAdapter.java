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

/**
 * Rows are deleted through the server first; only tv_delete is registered as a child click view,
 * so only it reaches the listener below.
 */
public class ShoppingCartItemAdapter extends BaseAdapter<GarbageCacheItemBean> {
  public ShoppingCartItemAdapter() {
    super(R.layout.item_shopping_cart);
    addChildClickViewIds(R.id.tv_delete);
    setOnItemChildClickListener((adapter, view, position) -> {
      if (view.getId() == R.id.tv_delete) {
        delete(getItem(position).getId(), position);
      }
    });
  }

  /**
   * 删除购物车条目
   */
  private void delete(long id, int position) {
    // The row is removed only when the server answers with true data; otherwise the list is left
    // unchanged. The item shown at click time is the one removed, wherever earlier deletions have
    // moved it.
    GarbageCacheItemBean item = getItem(position);
    RetrofitUtils.create(GarbageServices.class).delCacheItem(id)
        .compose(RxTransformer.transformerUnProgress())
        .subscribe(model -> {
          if (model.getData()) {
            remove(item);
            // ShoppingCountEvent is posted only after a successful removal.
            EventBus.getDefault().post(new ShoppingCountEvent());
          }
        });
  }

  @Override
  protected void convert(@NonNull BaseViewHolder helper, GarbageCacheItemBean item) {
    helper.setText(R.id.typeName, item.getType().getTypeName());
    GlideUtils.displayImage(item.getType().getTypeIcon(), helper.getView(R.id.typeIcon));
  }
}
