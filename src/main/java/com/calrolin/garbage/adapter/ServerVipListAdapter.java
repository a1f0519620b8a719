/*
 * Lists membership levels and marks one as selected by swapping its icon. setSelect stores the
 * chosen level and redraws every row. convert compares each row's level number with the stored one
 * and picks the icon by row position.
 */
package com.calrolin.garbage.adapter;

import androidx.annotation.NonNull;

import com.calrolin.garbage.R;
import com.calrolin.garbage.bean.response.LevelListBean;
import com.calrolin.garbage.utils.GlideUtils;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class ServerVipListAdapter extends BaseAdapter<LevelListBean> {

    private int[] select = {R.drawable.vip1, R.drawable.vip2, R.drawable.vip3};

    private int[] unSelect = {R.drawable.vip1un, R.drawable.vip2un, R.drawable.vip3un};

    private LevelListBean selected;

    public LevelListBean getSelect() {
        return selected;
    }

    public void setSelect(LevelListBean selected) {
        this.selected = selected;
        notifyDataSetChanged();
    }

    public ServerVipListAdapter(List<LevelListBean> data) {
        super(R.layout.item_vip_list, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, LevelListBean item) {
        helper.setText(R.id.name, item.getLevelName());
        // Matching is by level number, not by object identity; with nothing selected, every row
        // gets its unselected icon.
        if (selected != null&&item.getLevel()==selected.getLevel()) {
            // Row 0 uses vip1, row 1 vip2 and row 2 vip3, each in its selected or unselected
            // variant.
            GlideUtils.displayImage(select[helper.getLayoutPosition()],helper.getView(R.id.icon));
        }else {
            GlideUtils.displayImage(unSelect[helper.getLayoutPosition()],helper.getView(R.id.icon));
        }

    }
}
