/*
 * Lists transfer stations in pages of 20, sending the user's stored location when one exists and
 * 0, 0 coordinates otherwise. The list loads in init and again from page 1 on every resume.
 * Load-more raises the page and requests the next one, and a failed request rolls the page back.
 * Tapping a station opens the detail activity with that station's id as the "pkgStationId" extra.
 */
package com.calrolin.garbage.ui.userside.packstation;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.calrolin.garbage.R;
import com.calrolin.garbage.adapter.PackingStationListAdapter;
import com.calrolin.garbage.api.StationServices;
import com.calrolin.garbage.bean.response.PackingStationBean;
import com.calrolin.garbage.navigation.Navigation;
import com.calrolin.garbage.rx.RxTransformer;
import com.calrolin.garbage.ui.base.BaseFragment;
import com.calrolin.garbage.utils.UIUtils;
import com.calrolin.garbage.utils.UserHelper;

import java.util.List;

/**
 * 描述:中转站
 */
public class PackingStationFragment extends BaseFragment {
    @BindView(R.id.rv_packing_station)
    RecyclerView rvPackingStation;
    @BindView(R.id.status_bar)
    View statusBar;

    private PackingStationListAdapter packingStationAdapter;
    /**
     * The 1-based page shared by init, resume and load-more. The response handler reads it when
     * the response arrives to decide between replacing and appending.
     */
    private int page = 1;

    /**
     * Puts no arguments in the bundle. The fragment needs no arguments.
     */
    public static PackingStationFragment newInstance() {
        PackingStationFragment fragment = new PackingStationFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected void init() {
        // Sizes the placeholder to the system status bar height.
        statusBar.setLayoutParams(new LinearLayoutCompat.LayoutParams(LinearLayoutCompat.LayoutParams.MATCH_PARENT, UIUtils.getStatusBarHeight(requireContext())));
        rvPackingStation.setAdapter(packingStationAdapter = new PackingStationListAdapter());
        packingStationAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            page++;
            // The location is read again on each load-more, so a location stored since the last
            // page is used. Without one, 0, 0 is sent.
            if (UserHelper.getLocationInfo() != null) {
                pkgStations(UserHelper.getLocationInfo().latitude, UserHelper.getLocationInfo().longitude);
            } else {
                pkgStations(0, 0);
            }
        });
        packingStationAdapter.setOnItemClickListener((baseQuickAdapter, view, i) -> {
            PackingStationBean item = packingStationAdapter.getItem(i);
            Navigation.of(PackingStationFragment.this).activity(PackingStationDetailActivity.class)
                    .extras("pkgStationId", item != null ? item.getId() : 0)
                    .navigation();
        });
        if (UserHelper.getLocationInfo() != null) {
            pkgStations(UserHelper.getLocationInfo().latitude, UserHelper.getLocationInfo().longitude);
        } else {
            pkgStations(0, 0);
        }

    }


    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume from the first page, which replaces the list.
        page = 1;
        if (UserHelper.getLocationInfo() != null) {
            pkgStations(UserHelper.getLocationInfo().latitude, UserHelper.getLocationInfo().longitude);
        } else {
            pkgStations(0, 0);
        }

    }

    /**
     * The service takes longitude before latitude, so the order is swapped relative to this
     * method's own parameters.
     */
    private void pkgStations(double latitude, double longitude) {
        doHttp(StationServices.class)
                .pkgStations(page, 20, longitude, latitude)
                .compose(RxTransformer.transformerUnProgress())
                .subscribe(model -> {
                    List<PackingStationBean> records = model.getData().getRecords();
                    if (page == 1) {
                        packingStationAdapter.setNewData(records);
                    } else {
                        packingStationAdapter.addData(records);
                    }
                    // A page of 20 calls loadMoreComplete so another page can be asked for. A page
                    // of, say, 13 calls loadMoreEnd and stops further loads.
                    if (records.size() < 20) {
                        packingStationAdapter.getLoadMoreModule().loadMoreEnd();
                    } else {
                        packingStationAdapter.getLoadMoreModule().loadMoreComplete();
                    }
                }, throwable -> {
                    // A page that failed is asked for again when load-more is retried.
                    if (page > 1) page--;
                    // Puts the load-more footer into its failed state, from which the load can be
                    // tried again.
                    packingStationAdapter.getLoadMoreModule().loadMoreFail();
                });
    }


    @Override
    protected int provideRootLayout() {
        return R.layout.fragment_packing_station;
    }
}
