/*
 * Shows a paged list of garbage orders from the pool near the device location and lets the service
 * side take one. It plugs into ServerHomeItemFragment by supplying the adapter, the page request
 * and a push type. newOrderInPool fetches a single pooled order by id and merges it into the rows
 * already shown.
 */
package com.calrolin.garbage.ui.serverside.home;

import com.calrolin.garbage.R;
import com.calrolin.garbage.adapter.BaseAdapter;
import com.calrolin.garbage.adapter.Door2doorRecyclingAdapter;
import com.calrolin.garbage.api.CommonOrderServices;
import com.calrolin.garbage.api.GarbageServices;
import com.calrolin.garbage.bean.LocationInfo;
import com.calrolin.garbage.bean.response.ApiModel;
import com.calrolin.garbage.bean.response.OrderBean;
import com.calrolin.garbage.bean.response.PageBean;
import com.calrolin.garbage.http.ApiException;
import com.calrolin.garbage.navigation.Navigation;
import com.calrolin.garbage.rx.RxTransformer;
import com.calrolin.garbage.ui.serverside.activity.AuthenticationActivity;
import com.calrolin.garbage.ui.serverside.gbg.GrabGbgOrderActivity;
import com.calrolin.garbage.utils.UserHelper;

import io.reactivex.Observable;

import java.util.Collections;
import java.util.List;

public class Door2doorRecyclingFragment extends ServerHomeItemFragment {


    @Override
    protected void newOrderInPool(long orderId, String message) {
        LocationInfo location = UserHelper.getLocationInfo();
        // With no stored location, both coordinates are sent as the string "0".
        String longitude = location == null ? "0" : String.valueOf(location.longitude);
        String latitude = location == null ? "0" : String.valueOf(location.latitude);

        doHttp(CommonOrderServices.class)
                .getGbgOrderInPoolByOrderId(orderId, longitude, latitude)
                .compose(RxTransformer.transformerUnProgress())
                .subscribe(
                        model -> {
                            List<OrderBean> data = adapter.getData();
                            data.add(model.getData());
                            // The new order is appended, then the whole list is re-sorted by
                            // OrderBean's natural ordering and fully redrawn. OrderBean must
                            // therefore be Comparable.
                            Collections.sort(data);
                            adapter.notifyDataSetChanged();
                        }
                );

    }

    @Override
    protected BaseAdapter<OrderBean> provideAdapter() {
        Door2doorRecyclingAdapter adapter = new Door2doorRecyclingAdapter();
        adapter.setOnItemChildClickListener((a, v, p) -> {
            // Only the tv_receipt child view is handled. On success the row at the clicked
            // position p is removed.
            if (v.getId() == R.id.tv_receipt) {
                doHttp(GarbageServices.class)
                        .getGbgOrderBySvr(adapter.getItem(p).getId())
                        .compose(RxTransformer.transformer())
                        .subscribe(model -> adapter.remove(p), e -> {
                            if (e instanceof ApiException) {
                                // An ApiException with code 990029 opens AuthenticationActivity.
                                // Other errors are not handled here.
                                if (((ApiException) e).getCode() == 990029) {
                                    Navigation.of(this).activity(AuthenticationActivity.class).navigation();
                                }
                            }
                        });
            }
        });

        // A tap on a row opens GrabGbgOrderActivity, passing the OrderBean under the key of its
        // simple class name.
        adapter.setOnItemClickListener((a, view, position) -> {
            Navigation.of(requireActivity())
                        .extras(OrderBean.class.getSimpleName(), adapter.getItem(position))
                        .activity(GrabGbgOrderActivity.class)
                        .navigation();
        });

        return adapter;
    }

    @Override
    protected Observable<ApiModel<PageBean<OrderBean>>> provideData() {
        // Pages are 20 items, using the base class's page counter and the shared
        // ServerHomePageFragment.dis distance. Without a location the request uses 0.0, 0.0.
        if (UserHelper.getLocationInfo() != null) {
            return doHttp(CommonOrderServices.class)
                    .orderPoolBySvr(UserHelper.getLocationInfo().longitude, UserHelper.getLocationInfo().latitude, ServerHomePageFragment.dis, page, 20, 2);
        }
        return doHttp(CommonOrderServices.class)
                .orderPoolBySvr(0.0, 0.0, ServerHomePageFragment.dis, page, 20, 2);

    }

    @Override
    protected int providePushType() {
        // Push type handed to the base class for this tab.
        return 1;
    }

}
