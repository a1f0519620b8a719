/*
 * Lists SKU groups, each row nesting its own option list; choosing an option saves it with
 * setSkuValue and reports row position and price to one shared callback. Inner adapters capture
 * that callback when they are built, so set it before rows bind.
 */
package com.calrolin.garbage.adapter;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calrolin.garbage.R;
import com.calrolin.garbage.bean.response.SkuBean;
import com.calrolin.garbage.bean.response.SkuItem;
import com.calrolin.garbage.utils.Lists;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import io.reactivex.functions.BiConsumer;

import java.util.List;

public class SkuAdapter extends BaseAdapter<SkuBean> {
  private BiConsumer<Integer, Double> onOffsetCallback;

  public SkuAdapter(List<SkuBean> data) {
    super(R.layout.item_sku, data);
  }

  /**
   * 每次改变时的回调
   */
  public void setOnOffsetCallback(BiConsumer<Integer, Double> onOffsetCallback) {
    this.onOffsetCallback = onOffsetCallback;
  }

  @Override
  protected void convert(@NonNull BaseViewHolder helper, SkuBean item) {
    helper.setText(R.id.skuName, item.getSkuName());
    RecyclerView skuItems = helper.getView(R.id.skuItems);
    try {
      // A new inner adapter is built on each bind; if its constructor throws, setAdapter is
      // skipped and only the trace is printed.
      skuItems.setAdapter(new SkuItemAdapter(helper.getLayoutPosition(), item, onOffsetCallback));
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  private static class SkuItemAdapter extends BaseAdapter<SkuItem> {
    private SkuItem value;

    SkuItemAdapter(int position, SkuBean skuBean, BiConsumer<Integer, Double> onOffsetCallback) throws Exception {
      super(R.layout.item_sku_item, skuBean.getSkuItem());
      // The stored value's price is reported as soon as the row binds, before any click.
      if (!Lists.isEmpty(skuBean.getSkuItem())) {
        value = skuBean.getSkuValue();
        onOffsetCallback.accept(position, value.getPrice());
      }

      setOnItemClickListener((adapter, view, p) -> {
        value = getItem(p);
        // Saving to skuBean lets a later rebind, which builds a fresh inner adapter, restore this
        // choice.
        skuBean.setSkuValue(value);
        notifyDataSetChanged();
        try {
          onOffsetCallback.accept(position, value.getPrice());
        } catch (Exception e) {
          e.printStackTrace();
        }
      });
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, SkuItem item) {
      TextView view = helper.getView(R.id.text);
      view.setText(item.getDesc());
      // Only the option equal to the current value is drawn selected.
      view.setSelected(item.equals(this.value));
    }

  }
}
