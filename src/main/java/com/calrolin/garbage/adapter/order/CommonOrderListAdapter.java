/*
 * Lists orders in a RecyclerView with paged loading, picking each row's layout from its order type
 * and binding rows through a delegate chosen by the list's type. The constructor fixes that
 * delegate, lets it install the click listener, then registers layouts for order types 0 to 9.
 * convert forwards every row to the one delegate, which for type 0 dispatches again by row type.
 */
package com.calrolin.garbage.adapter.order;

import androidx.annotation.NonNull;

import com.calrolin.garbage.bean.response.OrderBean;
import com.calrolin.garbage.widget.LoadMoreView;
import com.chad.library.adapter.base.BaseDelegateMultiAdapter;
import com.chad.library.adapter.base.delegate.BaseMultiTypeDelegate;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class CommonOrderListAdapter extends BaseDelegateMultiAdapter<OrderBean, BaseViewHolder> implements LoadMoreModule{


    /**
     * Set once in the constructor and used to bind every row, whatever the row's own type.
     */
    private CommonOrderTypeDelegate delegate;

    public CommonOrderListAdapter(int type) {
        super(null);
        // For type 0 this is AllOrderDelegate, which hands each row to its own type's delegate;
        // for any other type this single delegate binds all rows.
        delegate = CommonOrderTypeDelegate.get(type);
        delegate.init(this);
        getLoadMoreModule().setLoadMoreView(LoadMoreView.newInstance().loadEndText("没有更多订单"));
        setMultiTypeDelegate(new BaseMultiTypeDelegate<OrderBean>() {
            @Override
            public int getItemType(@NonNull List<? extends OrderBean> list, int i) {
                // The bean's orderType is the view type, so it must be one of the numbers 0 to 9
                // registered below to have a layout.
                return list.get(i).getOrderType();
            }
        });

        getMultiTypeDelegate()
                .addItemType(0,CommonOrderTypeDelegate.get(0).getLayout())
                .addItemType(1,CommonOrderTypeDelegate.get(1).getLayout())
                .addItemType(2,CommonOrderTypeDelegate.get(2).getLayout())
                .addItemType(3,CommonOrderTypeDelegate.get(3).getLayout())
                .addItemType(4,CommonOrderTypeDelegate.get(4).getLayout())
                .addItemType(5,CommonOrderTypeDelegate.get(5).getLayout())
                .addItemType(6,CommonOrderTypeDelegate.get(6).getLayout())
                .addItemType(7,CommonOrderTypeDelegate.get(7).getLayout())
                .addItemType(8,CommonOrderTypeDelegate.get(8).getLayout())
                .addItemType(9,CommonOrderTypeDelegate.get(9).getLayout());
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, OrderBean orderBean) {
        delegate.convert(baseViewHolder,orderBean);
    }

}
