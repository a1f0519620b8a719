/*
 * Shows the points where recycle bags can be picked up near the user, fetched from the station
 * service, with a navigation button on each row that opens a chooser of map apps. The list is
 * requested from the cached location at startup when one exists, and again for every LocationInfo
 * event on the event bus, each response replacing the rows. The map app list is read once in init
 * and reused for every row's navigation dialog.
 */
package com.calrolin.garbage.ui.userside.activity;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.calrolin.garbage.R;
import com.calrolin.garbage.adapter.BagReceiveAdapter;
import com.calrolin.garbage.api.StationServices;
import com.calrolin.garbage.bean.LocationInfo;
import com.calrolin.garbage.bean.response.BagPointBean;
import com.calrolin.garbage.rx.RxTransformer;
import com.calrolin.garbage.ui.base.BaseActivity;
import com.calrolin.garbage.ui.userside.packstation.PackingStationDetailActivity;
import com.calrolin.garbage.utils.UserHelper;
import com.calrolin.garbage.widget.dialog.NaviChoiceDialog;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RecycleBagReceiveActivity extends BaseActivity {

    @BindView(R.id.rv_bag)
    RecyclerView rvBag;
    
    private BagReceiveAdapter adapter;
    private NaviChoiceDialog naviChoiceDialog;
    private ArrayList<String> mapList;
    
    
    @Override
    protected boolean isUseEventBus() {
        // Opting into the event bus is what lets the @Subscribe method below receive location
        // updates.
        return true;
    }

    @Override
    protected void init() {
        naviChoiceDialog = new NaviChoiceDialog(this);
        mapList = PackingStationDetailActivity.getNaviAppList(this);
        
        setTitle("环保袋领取");
        
        rvBag.setAdapter(adapter = new BagReceiveAdapter());
        // Only the child view with id nav reacts; the tapped row's latitude and longitude are
        // turned into strings and passed with its detail text and the map app list to the dialog.
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            if (view.getId() == R.id.nav) {
                BagPointBean item = adapter.getItem(position);
                naviChoiceDialog.showDialog(mapList, String.valueOf(item.getLatitude()),String.valueOf(item.getLongitude()),
                        item.getDetail());
            }
        });
        LocationInfo locationInfo = UserHelper.getLocationInfo();
        // With no cached location nothing is requested here, and the list stays empty until a
        // LocationInfo event arrives.
        if (locationInfo != null){
            bagPoint(locationInfo.latitude,locationInfo.longitude);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void location(LocationInfo info){
        // Runs on the main thread, and each event starts a new request whose result replaces the
        // list.
        bagPoint(info.latitude,info.longitude);
    }
    
    
    //获得环保袋放置点
    private void bagPoint(double latitude, double longitude) {
        // Asks for page 0 with size 10, passing longitude before latitude, the reverse of this
        // method's parameter order; the records returned replace the adapter's data.
        doHttp(StationServices.class).bagPoints(0,10,longitude,latitude)
                .compose(RxTransformer.transformerUnProgress())
                .subscribe(model -> adapter.setNewData(model.getData().getRecords()));
    }

    @Override
    protected int provideRootLayout() {
        return R.layout.activity_recycle_bag_receive;
    }
    
}
