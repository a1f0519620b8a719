/*
 * Lists substitute-service orders with address, distance, subject and estimated total, loading
 * further pages through the load-more module. Rows scale in, updates can be diffed with
 * OrderDiffer, and taps on tv_receipt reach the child-click listener.
 */
package com.calrolin.garbage.adapter;

import androidx.annotation.NonNull;

import com.calrolin.garbage.R;
import com.calrolin.garbage.bean.response.OrderBean;
import com.calrolin.garbage.utils.OrderDiffer;
import com.calrolin.garbage.utils.StringUtils;
import com.calrolin.garbage.widget.LoadMoreView;
import com.chad.library.adapter.base.animation.ScaleInAnimation;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * @Description 代劳服务列表
 */
public class SubstituteServiceAdapter extends BaseAdapter<OrderBean> implements LoadMoreModule {
  public SubstituteServiceAdapter() {
    super(R.layout.item_substitute_service);
    setAdapterAnimation(new ScaleInAnimation());
    setDiffCallback(new OrderDiffer());
    // Once no more pages load, the footer reads "no more orders".
    getLoadMoreModule().setLoadMoreView(LoadMoreView.newInstance().loadEndText("没有更多订单"));
    addChildClickViewIds(R.id.tv_receipt);
  }

  @Override
  protected void convert(@NonNull BaseViewHolder helper, OrderBean item) {
    // A missing address gives placeholder text for both address and distance, and that distance
    // has no "km" suffix; otherwise getDistance receives the address latitude and longitude.
    String addrDetail = item.getSvOrderDetail().getAddr() == null ? "未知地址" : item.getSvOrderDetail().getAddr().getAddress();
    String distance = item.getSvOrderDetail().getAddr() == null ? "未知" : StringUtils.getDistance(item.getSvOrderDetail().getAddr().getLatitude(), item.getSvOrderDetail().getAddr().getLongitude()) + "km";
    helper.setText(R.id.tv_address, addrDetail)
        .setText(R.id.type, "代劳服务：" + item.getSubject())
        .setText(R.id.tv_distance, "距离:" + distance)
        .setText(R.id.suggestPrice, "预估价格：" + item.getTotalAmount() + "元");
  }

}
