/*
 * Handles the mixed list that holds orders of every type. Each row is bound by handing it to the
 * delegate for that row's own order type. A tap opens the detail screen that matches the row's
 * type and passes the tapped OrderBean as an extra. CommonOrderListAdapter calls init once from
 * its constructor, so the click listener is set before any row is shown; convert then runs for
 * every bound row.
 */
package com.calrolin.garbage.adapter.order;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.calrolin.garbage.bean.response.OrderBean;
import com.calrolin.garbage.navigation.Navigation;
import com.calrolin.garbage.ui.userside.garbage.GarbageOrderDetailActivity;
import com.calrolin.garbage.ui.userside.garbage.PackGarbageOrderDetailActivity;
import com.calrolin.garbage.ui.userside.lifeservice.LifeOrderDetailActivity;
import com.calrolin.garbage.ui.userside.mall.GoodsOrderDetailActivity;
import com.calrolin.garbage.ui.userside.sv.SvOrderDetailActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class AllOrderDelegate extends CommonOrderTypeDelegate{
    @Override
    public int getLayout() {
        // This value is what the adapter registers as the layout for item type 0; rows of other
        // types take their layouts from their own delegates.
        return 0;
    }


    @Override
    public void convert(BaseViewHolder holder, OrderBean bean) {
       // Binds each row with the delegate of its own order type
       CommonOrderTypeDelegate.get(holder.getItemViewType()).convert(holder,bean);
    }

    @Override
    public void init(CommonOrderListAdapter commonOrderListAdapter) {
        super.init(commonOrderListAdapter);
        // The adapter holds one item click listener, so this one replaces any listener set
        // earlier. Types 0, 5, 6, 7, 8 and any unlisted type do nothing on tap.
        commonOrderListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The item view type equals the bean's orderType, as returned by the adapter's
                // getItemType, so each case matches an order type number. view.getContext() is
                // cast to FragmentActivity, so the list must be hosted in a FragmentActivity or
                // the tap throws ClassCastException.
                switch (adapter.getItemViewType(position)){
                    case 1:
                        // The tapped bean goes in under the key "OrderBean", the simple class
                        // name; every case uses this same key.
                        Navigation.of((FragmentActivity) view.getContext()).activity(SvOrderDetailActivity.class).
                                extras(OrderBean.class.getSimpleName(), commonOrderListAdapter.getItem(position)).navigation();

                        break;
                    case 2:
                        Navigation.of((FragmentActivity) view.getContext()).activity(GarbageOrderDetailActivity.class).
                                extras(OrderBean.class.getSimpleName(), commonOrderListAdapter.getItem(position)).navigation();
                        break;
                    case 3:
                        Navigation.of((FragmentActivity) view.getContext()).activity(LifeOrderDetailActivity.class).
                                extras(OrderBean.class.getSimpleName(), commonOrderListAdapter.getItem(position)).navigation();

                        break;
                    case 4:
                        Navigation.of((FragmentActivity) view.getContext()).activity(GoodsOrderDetailActivity.class).
                                extras(OrderBean.class.getSimpleName(), commonOrderListAdapter.getItem(position)).navigation();
                        break;
                    // Type 9 rows open the same pack detail screen that StationOrderDelegate opens
                    // on its own list.
                    case 9:
                        Navigation.of((FragmentActivity) view.getContext()).activity(PackGarbageOrderDetailActivity.class).
                                extras(OrderBean.class.getSimpleName(), commonOrderListAdapter.getItem(position)).navigation();
                        break;
                    default:
                        break;
                }
            }
        });
    }
}
