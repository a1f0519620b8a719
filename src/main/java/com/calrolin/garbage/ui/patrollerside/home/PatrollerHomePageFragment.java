/*
 * Shows a paged list of packing stations near the user's last known position and opens a station's
 * detail page when a row is tapped. init sizes the status-bar spacer, sets up the adapter and
 * load-more, takes a cached location if there is one, and requests page 1. Location events from
 * the event bus update the stored coordinates and restart the list from page 1. Every request goes
 * through pkgStations, which reads the shared page counter to decide whether to replace or append
 * rows. Pages hold 20 items.
 */
package com.calrolin.garbage.ui.patrollerside.home;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.calrolin.garbage.R;
import com.calrolin.garbage.adapter.PackingStationListAdapter;
import com.calrolin.garbage.api.StationServices;
import com.calrolin.garbage.bean.LocationInfo;
import com.calrolin.garbage.bean.response.PackingStationBean;
import com.calrolin.garbage.navigation.Navigation;
import com.calrolin.garbage.rx.RxTransformer;
import com.calrolin.garbage.ui.base.BaseFragment;
import com.calrolin.garbage.ui.userside.packstation.PackingStationDetailActivity;
import com.calrolin.garbage.utils.UIUtils;
import com.calrolin.garbage.utils.UserHelper;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PatrollerHomePageFragment extends BaseFragment {

    @BindView(R.id.status_bar)
    View statusBar;

    /**
     * Builds the fragment with an empty arguments bundle, and the fragment reads no arguments
     * itself.
     */
    public static PatrollerHomePageFragment newInstance() {
        Bundle args = new Bundle();

        PatrollerHomePageFragment fragment = new PatrollerHomePageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private PackingStationListAdapter packingStationAdapter;
    /**
     * A 1-based page number shared by the load-more listener, the location handler and both
     * response callbacks.
     */
    private int page = 1;
    /**
     * Both stay 0.0 until a location is known at init() or a LocationInfo event arrives.
     */
    private double longitude;
    private double latitude;

    @Override
    protected void init() {
        // The spacer view gets the status bar's height so the content starts below the status bar,
        // and MATCH_PARENT keeps the spacer full width.
        statusBar.setLayoutParams(new LinearLayoutCompat.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getStatusBarHeight(requireContext())));

        rvPackingStation.setAdapter(packingStationAdapter = new PackingStationListAdapter());
        // Load-more increments page before the request, so pkgStations fetches the next page and
        // its callback appends the rows instead of replacing them.
        packingStationAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            page++;
            pkgStations(latitude, longitude);
        });
        packingStationAdapter.setOnItemClickListener((adapter, view, position) -> {
            //跳转到详情页
            PackingStationBean item = packingStationAdapter.getItem(position);
            // The detail page receives id 0 when the adapter has no item at the tapped position.
            Navigation.of(this).activity(PackingStationDetailActivity.class)
                    .extras("pkgStationId", item != null ? item.getId() : 0L)
                    .navigation();
        });
        // Without a cached location, the first request is sent with 0.0 for both coordinates.
        if (UserHelper.getLocationInfo() != null) {
            latitude = UserHelper.getLocationInfo().latitude;
            longitude = UserHelper.getLocationInfo().longitude;
        }
        pkgStations(latitude, longitude);
    }

    /**
     * Delivered on the main thread. It stores the new position and reloads from page 1, so the
     * new position's list replaces the old one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void location(LocationInfo event) {
        longitude = event.longitude;
        latitude = event.latitude;
        page = 1;
        pkgStations(latitude, longitude);
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    private void pkgStations(double latitude, double longitude) {
        // The service call takes longitude before latitude, and 20 is the page size. The size
        // check in the callback depends on that page size.
        doHttp(StationServices.class).pkgStations(page, 20, longitude, latitude)
                .compose(RxTransformer.transformerUnProgress())
                .subscribe(model -> {
                    List<PackingStationBean> list = model.getData().getRecords();
                    // Page 1 replaces the whole list and any later page appends to it. For
                    // example, after two load-mores page is 3, and its rows are added after the
                    // first 40.
                    if (page == 1) {
                        packingStationAdapter.setNewData(list);
                    } else {
                        packingStationAdapter.addData(list);
                    }
                    // A short page ends load-more. For example, 13 rows calls loadMoreEnd, while a
                    // full 20 lets the next scroll to the bottom request another page.
                    if (list.size() < 20)
                        packingStationAdapter.getLoadMoreModule().loadMoreEnd();
                    else
                        packingStationAdapter.getLoadMoreModule().loadMoreComplete();
                }, throwable -> {
                    // A failed later page is taken back, so retrying load-more asks for it again.
                    if (page > 1) {
                        // On page 1 a failure changes nothing, so the list keeps whatever it
                        // showed before.
                        page--;
                        packingStationAdapter.getLoadMoreModule().loadMoreFail();
                    }
                });
    }

    /**
     * Tells the base fragment that this fragment uses the event bus, which the location subscriber
     * needs.
     */
    @Override
    protected boolean isUseEventBus() {
        return true;
    }

    @BindView(R.id.rv_packing_station)
    RecyclerView rvPackingStation;

    @Override
    protected int provideRootLayout() {
        return R.layout.activity_patroller_home_page;
    }
}
