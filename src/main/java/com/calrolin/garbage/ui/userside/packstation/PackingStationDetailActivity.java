/*
 * Shows one transfer station: an image banner, name, address, village, distance, service time and
 * accepted types, plus a button to navigate there in an installed map app. The station id comes
 * from the launching intent. A detail request is sent with the user's location, either at init
 * from the stored location or whenever a LocationInfo event arrives on the event bus. The loaded
 * station is kept in data so the navigation button can pass its coordinates and name to the
 * chooser dialog.
 */
package com.calrolin.garbage.ui.userside.packstation;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calrolin.garbage.R;
import com.calrolin.garbage.adapter.StationTypeAdapter;
import com.calrolin.garbage.api.StationServices;
import com.calrolin.garbage.bean.LocationInfo;
import com.calrolin.garbage.bean.response.ApiModel;
import com.calrolin.garbage.bean.response.PackingStationBean;
import com.calrolin.garbage.rx.RxTransformer;
import com.calrolin.garbage.ui.base.BaseActivity;
import com.calrolin.garbage.utils.GlideUtils;
import com.calrolin.garbage.utils.StringUtils;
import com.calrolin.garbage.utils.UserHelper;
import com.calrolin.garbage.widget.dialog.NaviChoiceDialog;
import com.blankj.utilcode.util.ToastUtils;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoader;
import com.youth.banner.transformer.ZoomOutSlideTransformer;

import java.util.ArrayList;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述: 中转站详情
 */
public class PackingStationDetailActivity extends BaseActivity {

    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.tv_station_name)
    TextView tvStationName;
    @BindView(R.id.tv_station_address)
    TextView tvStationAddress;
    @BindView(R.id.tv_business_hours)
    TextView tvBusinessHours;
    @BindView(R.id.rv_types)
    RecyclerView rvTypes;
    @BindView(R.id.tv_station_village)
    TextView tvStationVillage;
    @BindView(R.id.tv_station_distance)
    TextView tvStationDistance;

    /**
     * Id of the station to show, read from the "pkgStationId" extra. It is 0 when the extra is
     * missing.
     */
    private long pkgStationId;
    private StationTypeAdapter typeAdapter;
    /**
     * The last station returned by the server. It stays null until the first detail response,
     * which the navigation click checks.
     */
    private PackingStationBean data;
    private NaviChoiceDialog naviChoiceDialog;

    //判断是否安装了百度地图和高德地图客户端
    public static ArrayList<String> getNaviAppList(Context context) {

        // Checks two map-app package names in a fixed order and adds a display label for each one
        // that is installed. The list is empty when neither is found.
        ArrayList<String> pkgNameList = new ArrayList<>();
        if (checkApkExist(context, "com.baidu.BaiduMap")) {
            pkgNameList.add("百度地图");
        }
        if (checkApkExist(context, "com.autonavi.minimap")) {
            pkgNameList.add("高德地图");
        }
        return pkgNameList;
    }

    public static boolean checkApkExist(Context context, String packageName) {

        // A null or empty name returns false without asking the package manager.
        if (packageName == null || "".equals(packageName))
            return false;
        try {
            // The lookup throws NameNotFoundException for an unknown package, which is turned into
            // false. If it returns normally, the package counts as present.
            context.getPackageManager().getApplicationInfo(packageName,
                    PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Override
    protected void initializationData(Intent argsIntent) {
        super.initializationData(argsIntent);
        naviChoiceDialog = new NaviChoiceDialog(this);
        pkgStationId = argsIntent.getLongExtra("pkgStationId", 0);

    }

    @Override
    protected void init() {
        setTitle("中转站详情", false);
        rvTypes.setAdapter(typeAdapter = new StationTypeAdapter());
        // At init only a stored location, if there is one, starts a load. Otherwise the detail
        // waits for a location event.
        if (UserHelper.getLocationInfo() != null) {
            location(UserHelper.getLocationInfo());
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Runs on the main thread for each LocationInfo posted on the bus. Each new location requests
     * the detail again and redraws the screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void location(LocationInfo info) {
        getDetail(pkgStationId, info);
    }

    private void getDetail(long pkgStationId, LocationInfo info) {
        // A null location sends no request.
        if (info != null) {
            doHttp(StationServices.class).pkgStationDetails(pkgStationId, info.longitude, info.latitude)
                    .compose(RxTransformer.<ApiModel<PackingStationBean>>transformerUnProgress())
                    .subscribe(model -> load(model.getData()));
        }
    }

    private void load(PackingStationBean data) {
        // The stored station is what onViewClicked later reads for its coordinates and name.
        this.data = data;
        // The banner shows the station images with rounded corners of radius 7, switching every
        // 4000 ms with a zoom-out slide animation.
        banner.setImages(data.getImages()).setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                GlideUtils.displayRoundImage(path, imageView, 7);
            }
        }).setDelayTime(4000).setBannerAnimation(ZoomOutSlideTransformer.class).start();
        tvStationName.setText(data.getStationName());

        tvStationAddress.setText(data.getAddr().getDetail());
        tvStationVillage.setText(data.getAddr().getVillage());
        // The distance is formatted by StringUtils.double2Str and followed by the kilometre unit.
        tvStationDistance.setText(String.format(Locale.getDefault(), "%s公里", StringUtils.double2Str(data.getDistance())));

        // Only the service start time is put into the hours view.
        tvBusinessHours.setText(data.getServTimeStart());
        typeAdapter.setNewData(data.getTypes());
    }

    @OnClick(R.id.nav)
    public void onViewClicked() {

        ArrayList<String> apks = getNaviAppList(this);
        // If no supported map app is installed, a toast is shown instead of the chooser. Until the
        // detail has loaded there is nowhere to go, and a tap does nothing.
        if (apks.size() == 0) {
            ToastUtils.showLong("手机没有安装地图app,无法导航");
        } else if (data != null) {
            // The dialog gets the latitude before the longitude, both as strings, then the station
            // name.
            naviChoiceDialog.showDialog(apks, String.valueOf(data.getAddr().getLatitude()), String.valueOf(data.getAddr().getLongitude()), data.getStationName());
        }
    }

    @Override
    protected boolean isUseEventBus() {
        // location() is an event-bus subscriber, and this flag tells the base activity that the
        // screen uses the bus.
        return true;
    }

    @Override
    protected int provideRootLayout() {
        return R.layout.activity_packing_station_detail;
    }
}
