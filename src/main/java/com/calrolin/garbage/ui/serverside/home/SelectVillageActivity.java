/*
 * Lets the service side choose villages to serve from a paged list near the device location.
 * Tapping a village asks for confirmation and then binds or unbinds it. After either change the
 * list reloads from page 1. getVillage serves both the first load and load-more, deciding from
 * page whether to replace or append rows.
 */
package com.calrolin.garbage.ui.serverside.home;

import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.calrolin.garbage.R;
import com.calrolin.garbage.adapter.VillageAdapter;
import com.calrolin.garbage.api.StationServices;
import com.calrolin.garbage.bean.LocationInfo;
import com.calrolin.garbage.bean.response.VillageBean;
import com.calrolin.garbage.rx.RxTransformer;
import com.calrolin.garbage.ui.base.BaseActivity;
import com.calrolin.garbage.utils.UserHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.List;

public class SelectVillageActivity extends BaseActivity {
    @BindView(R.id.villages)
    RecyclerView villages;

    VillageAdapter villageAdapter;

    /**
     * The page to fetch next, starting at 1. Load-more raises it and a bind change resets it to 1.
     */
    private int page = 1;

    @Override
    protected int provideRootLayout() {
        return R.layout.activity_select_village;
    }


    @Override
    protected void init() {
        setTitle("选择服务小区");

        villageAdapter = new VillageAdapter();
        villages.setAdapter(villageAdapter);
        // The page is raised before fetching, so getVillage requests the next page.
        villageAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            ++page;
            getVillage();
        });
        villageAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                VillageBean item = villageAdapter.getItem(position);
                // A village whose getBind() is positive is offered unbinding; any other value is
                // offered binding.
                if (item.getBind() > 0) {
                    unBind(item);
                } else {
                    bind(item);
                }
            }
        });
        getVillage();
    }

    private void bind(VillageBean item) {
        new AlertDialog.Builder(this)
                .setMessage("是否绑定此小区")
                .setPositiveButton("确认", (dialog, which) -> {
                    dialog.dismiss();
                    doHttp(StationServices.class)
                            .addSvVillage(item.getId())
                            .compose(RxTransformer.transformer())
                            .subscribe(model -> {

                                // Resetting to page 1 makes getVillage replace the list, so the
                                // new binding state shows from the top.
                                page = 1;
                                getVillage();

                            });
                })
                .setNegativeButton("取消", ((dialog, which) -> dialog.dismiss()))
                .show();
    }

    private void unBind(VillageBean item) {
        new AlertDialog.Builder(this)
                .setMessage("是否解绑此小区")
                .setPositiveButton("确认", (dialog, which) -> {
                    dialog.dismiss();
                    doHttp(StationServices.class)
                            .delSvVillage(item.getId())
                            .compose(RxTransformer.transformer())
                            .subscribe(model -> {

                                page = 1;
                                getVillage();

                            });
                })
                .setNegativeButton("取消", ((dialog, which) -> dialog.dismiss()))
                .show();
    }

    private void getVillage() {
        // With no location, 0 is sent for both coordinates.
        double longitude = 0, latitude = 0;
        LocationInfo location = UserHelper.getLocationInfo();
        if (location != null) {
            longitude = location.longitude;
            latitude = location.latitude;
        }

        doHttp(StationServices.class)
                .svVillages(page, 20, longitude, latitude)
                .compose(RxTransformer.transformer())
                .subscribe(model -> {
                    List<VillageBean> records = model.getData().getRecords();
                    // Page 1 replaces the rows; later pages append to them.
                    if (page == 1) {
                        villageAdapter.setNewData(records);
                    } else {
                        villageAdapter.addData(records);
                    }
                    // A page shorter than the 20 requested ends load-more. For example, 7 records
                    // calls loadMoreEnd, while exactly 20 calls loadMoreComplete, so another page
                    // may still be requested.
                    if (records.size() < 20) {
                        villageAdapter.getLoadMoreModule().loadMoreEnd();
                    } else {
                        villageAdapter.getLoadMoreModule().loadMoreComplete();
                    }
                });
    }

}
