package com.calrolin.garbage.ui.userside.packstation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.calrolin.garbage.R;
import com.calrolin.garbage.StandIn;
import com.calrolin.garbage.adapter.PackingStationListAdapter;
import com.calrolin.garbage.bean.LocationInfo;
import com.calrolin.garbage.bean.response.PackingStationBean;
import com.calrolin.garbage.ui.main.MainActivity;
import com.calrolin.garbage.utils.UserHelper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import standin.server.StandInServer;

/** The 打包站 tab's stations, page by page, and a station's detail. */
@RunWith(RobolectricTestRunner.class)
public class PackingStationTest {
    private final List<ActivityController<?>> opened = new ArrayList<>();
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = StandIn.server();
    }

    @After
    public void closeTheApp() {
        for (ActivityController<?> c : opened) c.close();
        server.closeStation("新开打包站");
    }

    @Test
    public void theListLoadsPageByPageAndStartsAgainWhenShownAgain() throws Exception {
        for (int i = 0; i < 20; i++) server.addStation("新开打包站", 120 + i * 0.01, 36);
        int twoPages = Math.min(server.rows("stations").size(), 40); // more than a page in all
        UserHelper.logout();
        ActivityController<MainActivity> main = StandIn.launch();
        opened.add(main);
        StandIn.acceptPrivacy(main.get());
        ViewGroup tabs = main.get().findViewById(R.id.tab_layout);
        tabs.getChildAt(1).performClick();
        StandIn.settle(); // the tab's first page, asked for when it was made and again when it is shown
        RecyclerView list = main.get().findViewById(R.id.rv_packing_station);
        PackingStationListAdapter adapter = (PackingStationListAdapter) list.getAdapter();
        StandIn.until("the first page", () -> adapter.getData().size() == 20);

        // At the end of the list the next page is asked for: it fails once, and comes on the retry.
        StandIn.failNextPageThenRetry(server, "gbg/clt/pkgStation/cn/pkgStations", list);
        StandIn.until("the second page", () -> adapter.getData().size() == twoPages);

        // Back on the tab after another one, the list starts again: each station once.
        tabs.getChildAt(0).performClick();
        tabs.getChildAt(1).performClick();
        StandIn.settle();
        List<Long> ids = new ArrayList<>();
        for (PackingStationBean station : adapter.getData()) ids.add(station.getId());
        assertEquals(new HashSet<>(ids).size(), ids.size());
    }

    @Test
    public void navigationWaitsForTheStation() throws Exception {
        // A map app is installed and the device's position known, but the station does not load (no network).
        PackageInfo map = new PackageInfo();
        map.packageName = "com.autonavi.minimap";
        map.applicationInfo = new ApplicationInfo();
        map.applicationInfo.packageName = map.packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(map);
        long id = (long) server.rows("stations").get(0).get("id");
        LocationInfo here = new LocationInfo();
        here.longitude = 114.3650;
        here.latitude = 30.5430;
        UserHelper.locationSuccess(here);
        StandIn.offline();
        ActivityController<PackingStationDetailActivity> detail = Robolectric.buildActivity(PackingStationDetailActivity.class,
                new Intent().putExtra("pkgStationId", id)).setup();
        opened.add(detail);
        StandIn.settle();
        detail.get().findViewById(R.id.nav).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull("no chooser without a station", ShadowDialog.getLatestDialog());
    }
}
