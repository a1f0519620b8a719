/*
 * Shows selectable weights in kilograms.
 */
package com.calrolin.garbage.adapter;

import androidx.annotation.NonNull;

import com.calrolin.garbage.R;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class WeightSelectAdapter extends BaseAdapter<Integer> {
  public WeightSelectAdapter(List<Integer> data) {
    super(R.layout.item_weight_select, data);
  }

  @Override
  protected void convert(@NonNull BaseViewHolder helper, Integer item) {
    // The value 70 gets an "or more" suffix and reads "70公斤以上", while 30 reads "30公斤".
    if (item == 70) {
      helper.setText(R.id.value, item + "公斤以上");
    } else {
      helper.setText(R.id.value, item + "公斤");
    }
  }
}
