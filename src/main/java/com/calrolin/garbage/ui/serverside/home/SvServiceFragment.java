/*
 * Order-pool tab: provideData asks orderPoolBySvr for the current page of 20 orders near the
 * cached location (0, 0 without one) within ServerHomePageFragment.dis. Tapping the receipt button
 * claims the order with getSvOrderBySvr and removes its row on success; tapping a row opens
 * GrabSvOrderActivity with that OrderBean. A pushed new-order event with type 2 fetches that
 * single order and inserts it into the list in sorted order.
 */
package com.calrolin.garbage.ui.serverside.home;

import android.view.View;

import com.calrolin.garbage.R;
import com.calrolin.garbage.adapter.SubstituteServiceAdapter;
import com.calrolin.garbage.api.CommonOrderServices;
import com.calrolin.garbage.api.SvOrderServices;
import com.calrolin.garbage.bean.LocationInfo;
import com.calrolin.garbage.bean.response.ApiModel;
import com.calrolin.garbage.bean.response.OrderBean;
import com.calrolin.garbage.bean.response.PageBean;
import com.calrolin.garbage.http.ApiException;
import com.calrolin.garbage.navigation.Navigation;
import com.calrolin.garbage.rx.RxTransformer;
import com.calrolin.garbage.ui.serverside.activity.AuthenticationActivity;
import com.calrolin.garbage.ui.serverside.sv.GrabSvOrderActivity;
import com.calrolin.garbage.utils.UserHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import io.reactivex.Observable;

import java.util.Collections;
import java.util.List;

public class SvServiceFragment extends ServerHomeItemFragment {
	@Override
	protected void newOrderInPool(long id, String message) {
		final LocationInfo locationInfo = UserHelper.getLocationInfo();
		String longitude;
		String latitude;
		// Without a cached location both coordinates are sent as "0", like the 0.0 fallback in
		// provideData.
		if (locationInfo == null) {
			longitude = "0";
		} else {
			longitude = String.valueOf(locationInfo.longitude);
		}
		if (locationInfo != null) {
			latitude = String.valueOf(locationInfo.latitude);
		} else {
			latitude = "0";
		}

		doHttp(CommonOrderServices.class)
				.getSvOrderInPoolByOrderId(id, longitude, latitude)
				.compose(RxTransformer.transformerUnProgress())
				.subscribe(model -> {
					// The order is added straight into the adapter's backing list and sorted by
					// OrderBean's natural ordering; the adapter is not told about that change, so
					// notifyDataSetChanged redraws every row.
					final List<OrderBean> adapterData = adapter.getData();
					adapterData.add(model.getData());
					Collections.sort(adapterData);
					adapter.notifyDataSetChanged();
				});
	}

	@Override
	protected BaseQuickAdapter<OrderBean, BaseViewHolder> provideAdapter() {
		// This local adapter, not the inherited field, is captured by the click lambdas; init
		// assigns the field from this method's return value.
		final SubstituteServiceAdapter adapter = new SubstituteServiceAdapter();
		adapter.setOnItemChildClickListener((adapter1, view, position) -> {
			if (view.getId() == R.id.tv_receipt) {
				doHttp(SvOrderServices.class)
						.getSvOrderBySvr(adapter.getItem(position).getId())
						.compose(RxTransformer.transformer())
						.subscribe(model -> adapter.remove(position),
								e -> {
									// Errors that are not ApiException, and any other code, are
									// not handled here.
									if (e instanceof ApiException) {
										final int code = ((ApiException) e).getCode();
										// the server asks for identity verification first
										if (code == 990029) {
											Navigation.of(this)
													.activity(AuthenticationActivity.class)
													.navigation();
										}
									}
								});
			}
		});
		// The order is passed under the key "OrderBean", its class's simple name.
		adapter.setOnItemClickListener((adapter1, view, position) -> Navigation
				.of(requireActivity())
				.extras(OrderBean.class.getSimpleName(), adapter.getItem(position))
				.activity(GrabSvOrderActivity.class)
				.navigation()
		);
		return adapter;
	}

	@Override
	protected Observable<ApiModel<PageBean<OrderBean>>> provideData() {
		// page is read when the request is built, so after two load-mores this asks for page 3
		// with 20 per page, i.e. records 41 to 60.
		if (UserHelper.getLocationInfo() != null) {
			return doHttp(CommonOrderServices.class)
					.orderPoolBySvr(UserHelper.getLocationInfo().longitude,
							UserHelper.getLocationInfo().latitude, ServerHomePageFragment.dis,
							page, 20, 1);
		} else {
			return doHttp(CommonOrderServices.class)
					.orderPoolBySvr(0.0, 0.0, ServerHomePageFragment.dis
							, page, 20, 1);
		}
	}

	@Override
	protected int providePushType() {
		// Only NewOrderInPoolEvent with this push type reaches newOrderInPool in this list.
		return 2;
	}
}
