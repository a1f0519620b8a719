/*
 * Server-side home screen: a header with today's totals, the current address and the chosen pickup
 * radius, above a ViewPager of order tabs from ServerHomeAdapter. In init it asks for the server's
 * villages and opens SelectVillageActivity when none come back, and each onResume reloads the
 * statistics. The static `dis` is the radius in km that SvServiceFragment sends with every pool
 * query. Choosing a distance updates `dis` and then posts RefreshEvevt, which makes every
 * subscribed list reset to page 1 and fetch again. LocationInfo events update the address line.
 */
package com.calrolin.garbage.ui.serverside.home;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.calrolin.garbage.R;
import com.calrolin.garbage.adapter.ServerHomeAdapter;
import com.calrolin.garbage.api.CommonOrderServices;
import com.calrolin.garbage.api.StationServices;
import com.calrolin.garbage.bean.LocationInfo;
import com.calrolin.garbage.event.RefreshEvevt;
import com.calrolin.garbage.navigation.Navigation;
import com.calrolin.garbage.rx.RxTransformer;
import com.calrolin.garbage.ui.base.BaseFragment;
import com.calrolin.garbage.ui.serverside.activity.MyCompleteOrderActivity;
import com.calrolin.garbage.utils.UIUtils;
import com.calrolin.garbage.utils.UserHelper;
import com.calrolin.garbage.widget.dialog.DistanceSelectDialog;
import com.google.android.material.tabs.TabLayout;

import java.text.MessageFormat;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ServerHomePageFragment extends BaseFragment {

	@BindView(R.id.status_bar)
	View statusBar;
	@BindView(R.id.tabs)
	TabLayout tabLayout;
	@BindView(R.id.tv_address)
	TextView tvAddress;
	@BindView(R.id.view_pager)
	ViewPager viewPager;
	@BindView(R.id.totalWeight)
	TextView totalWeight;
	@BindView(R.id.succNum)
	TextView succNum;
	@BindView(R.id.tv_distance)
	TextView tvDistance;
	/**
	 * Radius in km, read by SvServiceFragment.provideData on each fetch; being static it outlives
	 * this fragment, starts at 3 and changes only through the distance dialog.
	 */
	public static Integer dis = 3;

	/**
	 * The bundle carries no arguments.
	 */
	public static ServerHomePageFragment newInstance() {
		ServerHomePageFragment fragment = new ServerHomePageFragment();
		Bundle bundle = new Bundle();
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public void onResume() {
		// The statistics are fetched on every resume, not only in init, so the header is refreshed
		// each time the screen returns.
		statisticInfoBySvr();
		super.onResume();
	}

	private void statisticInfoBySvr() {
		doHttp(CommonOrderServices.class)
				.statisticInfoBySvr()
				.compose(RxTransformer.transformerUnProgress())
				.subscribe(model -> {
					// With %s the value is printed as returned, e.g. 12.5 becomes "12.5kg".
					totalWeight.setText(String.format("%skg", model.getData().getTotalWeight()));
					// Zero finished orders shows a fixed message; otherwise MessageFormat inserts
					// the count, e.g. 3 gives "已完成3单", and it groups large numbers, so 1234 prints
					// as "1,234".
					if (model.getData().getSuccNum() == 0) {
						succNum.setText("今日暂未完成订单");
					} else {
						succNum.setText(MessageFormat.format("已完成{0}单", model.getData().getSuccNum()));
					}
				});
	}

	@Override
	protected boolean isUseEventBus() {
		return true;
	}

	@Override
	protected int provideRootLayout() {
		return R.layout.fragment_page_home_server;
	}

	@Override
	protected void init() {
		getServerVillage();
		statusBar.setLayoutParams(new LinearLayoutCompat.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				UIUtils.getStatusBarHeight(requireContext())));
		viewPager.setAdapter(new ServerHomeAdapter(getChildFragmentManager()));
		// An offscreen limit equal to the page count keeps every tab fragment created instead of
		// destroying off-screen ones, so each keeps its list.
		viewPager.setOffscreenPageLimit(viewPager.getAdapter().getCount());
		tabLayout.setupWithViewPager(viewPager);
		// Starts on the tab at index 1 rather than the first.
		viewPager.setCurrentItem(1);
		// Without a cached location the address stays blank until a LocationInfo event arrives.
		if (UserHelper.getLocationInfo() != null)
			tvAddress.setText(String.format("我在：%s", UserHelper.getLocationInfo().address));
	}

	private void getServerVillage() {
		doHttp(StationServices.class)
				.mySvVillage()
				.compose(RxTransformer.transformer())
				.subscribe(model -> {
					// A null list and an empty list are both treated as having no village.
					if (model.getData() == null || model.getData().isEmpty()) {
						Navigation.of(this)
								.activity(SelectVillageActivity.class)
								.navigation();
					}
				});
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void location(LocationInfo locationInfo) {
		// The event can arrive while the view is not bound, so the field may be null.
		if (tvAddress != null)
			tvAddress.setText(String.format("我在：%s", locationInfo.address));
	}

	@OnClick({R.id.ll_complete, R.id.tv_distance})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.ll_complete:
				Navigation.of(this)
						.activity(MyCompleteOrderActivity.class)
						.navigation();
				break;
			case R.id.tv_distance:
				DistanceSelectDialog distanceSelectDialog = new DistanceSelectDialog(requireContext());
				// Choosing 5 sets dis to 5 and shows "接单距离：5km ↓"; choosing 0 sets dis to 100 and
				// shows "超过10" in the label.
				distanceSelectDialog.setConsumer(km -> {
					String num;
					// 0 stands for "more than 10 km"; a wide radius is used instead
					if (km == 0) {
						dis = 100;
						num = "超过10";
					} else {
						num = km.toString();
						dis = km;
					}
					// dis must be set before posting: a MAIN-mode subscriber posted to from the
					// main thread runs right away, so the lists refetch at once and read the new
					// radius.
					EventBus.getDefault().post(new RefreshEvevt());
					tvDistance.setText("接单距离：" + num + "km ↓");
				});
				distanceSelectDialog.show();
				break;
		}
	}
}
