/*
 * Shows service types as a single-choice list, keeping one selected item that each row compares
 * with equals when drawn.
 */
package com.calrolin.garbage.adapter;

import android.widget.TextView;

import androidx.annotation.NonNull;

import com.calrolin.garbage.R;
import com.calrolin.garbage.bean.response.SvsBean;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class SvServiceAdapter extends BaseAdapter<SvsBean> {
  private SvsBean svsBean;

  public SvServiceAdapter() {
    super(R.layout.item_sv_service);
  }

  public void select(SvsBean svsBean) {
    this.svsBean = svsBean;
    // Every row is redrawn, since the previous highlight can be on any row.
    notifyDataSetChanged();
  }

  @Override
  public void setNewData(List<SvsBean> data) {
    // Non-empty new data preselects its first item; null or empty data keeps the earlier
    // selection.
    if (data != null && !data.isEmpty()) this.svsBean = data.get(0);
    super.setNewData(data);
  }

  @Override
  protected void convert(@NonNull BaseViewHolder helper, SvsBean item) {
    helper.setText(R.id.text, item.getTypeName());
    TextView textView = helper.getView(R.id.text);
    textView.setSelected(svsBean.equals(item));
  }
}
