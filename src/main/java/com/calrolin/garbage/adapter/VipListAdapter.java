/*
 * Shows membership levels, each row's icon taken from a selected or an unselected drawable set;
 * setSelect stores the chosen level and getSelect returns it.
 */
package com.calrolin.garbage.adapter;

import androidx.annotation.NonNull;

import com.calrolin.garbage.R;
import com.calrolin.garbage.bean.response.VipListBean;
import com.calrolin.garbage.utils.GlideUtils;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class VipListAdapter extends BaseAdapter<VipListBean> {
    /**
     * Both arrays are indexed by row position and hold three entries, so row 0 uses vip1 or
     * vip1un.
     */
    private int[] select = {R.drawable.vip1, R.drawable.vip2, R.drawable.vip3};
    private int[] unSelect = {R.drawable.vip1un, R.drawable.vip2un, R.drawable.vip3un};
    private VipListBean selected;

    public VipListAdapter(List<VipListBean> data) {
        super(R.layout.item_vip_list, data);
    }

    public VipListBean getSelect() {
        return selected;
    }

    public void setSelect(VipListBean select) {
        this.selected = select;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, VipListBean item) {
        helper.setText(R.id.name, item.getLevelName());
        // Selection matches by level number, so a different instance with the same level still
        // highlights.
        if (selected !=null && item.getLevel() == selected.getLevel()){
            GlideUtils.displayImage(select[helper.getLayoutPosition()], helper.getView(R.id.icon));
        }else {
            GlideUtils.displayImage(unSelect[helper.getLayoutPosition()], helper.getView(R.id.icon));
        }

    }
}
