package com.calrolin.garbage.adapter;

import com.calrolin.garbage.R;
import com.calrolin.garbage.bean.response.ExBean;
import com.calrolin.garbage.bean.response.OrderBean;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * Patrol records; each row shows the order wrapped in the ExBean.
 */
public class PatrolRecordAdapter extends BaseAdapter<ExBean> implements LoadMoreModule {
    public PatrolRecordAdapter() {
        super(R.layout.item_patrol_record);
        // Only the click id is registered here; the handling of del is set by the adapter's user.
        addChildClickViewIds(R.id.del);

    }

    @Override
    protected void convert(BaseViewHolder helper, ExBean item) {
        OrderBean orderBean = item.getOrderVO();
        // A bag handed in at a packing station has a station order: no address, its own weight.
        boolean station = orderBean.getGbgOrderDetail() == null;
        helper.setText(R.id.price, "价格：" + orderBean.getTotalAmount() + "元")
                .setText(R.id.address, station ? "" : orderBean.getGbgOrderDetail().getAddr().getAddress())
                .setGone(R.id.address, station)
                .setText(R.id.type, "垃圾类别：" + orderBean.getSubject())
                .setText(R.id.weight, "重量：" + (station ? orderBean.getStationOrderDetail().getTotalWeight() : orderBean.getGbgOrderDetail().getTotalWeight()) + "公斤");
        // Any exception while reading the recycler's name hides the name view instead of failing
        // the bind; a row with a name shows the view again (rows are reused).
        try {
            helper.setText(R.id.name, "回收员：" + orderBean.getGbgOrderDetail().getSvUser().getRealname())
                    .setVisible(R.id.name, true);
        } catch (Exception e) {
            helper.setVisible(R.id.name, false);
        }

    }
}
