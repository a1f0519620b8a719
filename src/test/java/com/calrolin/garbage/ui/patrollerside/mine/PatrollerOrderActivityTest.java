/*
 * Tests the patroller's side of a bag settled at a packing station. The @Before method has a user
 * claim a bag and a packer order 2.0 kg against it. It then logs in as patroller with the camera
 * granted and keeps the bag number and the packer's nickname for the checks. Scanning feeds the
 * bag text back to MainActivity as the scanner's result, and the PatrollerOrderActivity that
 * MainActivity starts is built by hand from the started intent. The tests cover confirming an
 * order, reporting one with a reason, paging and deleting reports, and the home tab's station list
 * by position.
 */
package com.calrolin.garbage.ui.patrollerside.mine;

import static com.calrolin.garbage.StandIn.drain;
import static com.calrolin.garbage.StandIn.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.calrolin.garbage.R;
import com.calrolin.garbage.StandIn;
import com.calrolin.garbage.adapter.PackingStationListAdapter;
import com.calrolin.garbage.api.BagExServices;
import com.calrolin.garbage.api.BagServices;
import com.calrolin.garbage.api.PkgStationMngServices;
import com.calrolin.garbage.api.StationServices;
import com.calrolin.garbage.bean.LocationInfo;
import com.calrolin.garbage.bean.UserType;
import com.calrolin.garbage.bean.response.PackingStationBean;
import com.calrolin.garbage.http.RetrofitUtils;
import com.calrolin.garbage.ui.common.ScanQRActivity;
import com.calrolin.garbage.ui.main.MainActivity;
import com.calrolin.garbage.ui.patrollerside.home.PatrollerHomePageFragment;
import com.calrolin.garbage.utils.UserHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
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

/** The patroller browses the stations nearby, scans a bag handed in at one, confirms it or reports it, and keeps the reports. */
@RunWith(RobolectricTestRunner.class)
public class PatrollerOrderActivityTest {
    private final List<ActivityController<?>> screens = new ArrayList<>();
    private ActivityController<MainActivity> main;
    /**
     * The bag number the server added in setup, claimed and settled before each test.
     */
    private String bag;
    /**
     * The nickname of the packer who settled the bag; the order screen must show it.
     */
    private String packer;

    /** A user claims a bag, a packer settles it at the station, then a patroller logs in. */
    @Before
    public void aBagAtTheStation() throws Exception {
        StandInServer server = StandIn.server();
        main = StandIn.launch();
        StandIn.acceptPrivacy(main.get());
        StandIn.loginAs(server, main, UserType.user_person);
        bag = server.addBag();
        // Claims the bag while logged in as user_person, so the station order below has an owner.
        RetrofitUtils.create(BagServices.class).getBag(bag).blockingFirst();
        StandIn.loginAs(server, main, UserType.packer);
        packer = UserHelper.getAccountInfo().getUser().getNickname();
        // The id of the first type offered to staff, used as the item of the station order.
        long paper = RetrofitUtils.create(StationServices.class).stationTypesByStaff(1).blockingFirst().getData().get(0).getId();
        // This order passes user id 0 together with the bag number, where the packer test's orders
        // pass a user and no bag. The item string is 2.0 kg at 1.2, which the order screen shows
        // as 2.4元.
        RetrofitUtils.create(PkgStationMngServices.class).order(0, bag, paper + ":2.0:1.2;").blockingFirst();
        StandIn.loginAs(server, main, UserType.patroller);
        // The scan tab opens ScanQRActivity, which uses the camera.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    @After
    public void closeTheApp() {
        shadowOf(Looper.getMainLooper()).idle();
        for (ActivityController<?> c : screens) c.close();
        if (main != null) main.close();
    }



    /** The patroller's centre tab opens the scanner; the scanned text comes back to MainActivity. */
    private void scan(String text) {
        drain(ScanQRActivity.class);
        ((ViewGroup) main.get().findViewById(R.id.tab_layout)).getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Uses the same request code 0x88 and "String" extra as the packer's scan helper.
        shadowOf(main.get()).receiveResult(drain(ScanQRActivity.class), 0x88, new Intent().putExtra("String", text));
    }

    private <T extends android.app.Activity> T open(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent);
        screens.add(c);
        return c.setup().get();
    }

    private PatrollerOrderActivity scanTheBag() throws Exception {
        scan("bn_" + bag);
        // A one-slot array lets the lambda store the intent it drains, since a local variable
        // captured by a lambda must be effectively final.
        Intent[] started = new Intent[1];
        // Polls until the order screen has been started, because the bag lookup answers after the
        // scan returns.
        StandIn.until("the bag's order", () -> (started[0] = drain(PatrollerOrderActivity.class)) != null);
        return open(PatrollerOrderActivity.class, started[0]);
    }

    /** The alert dialog shown last (the progress dialogs of the requests aside). */
    private static AlertDialog dialog() {
        AlertDialog last = null;
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof AlertDialog && d.isShowing()) last = (AlertDialog) d;
        }
        return last;
    }

    @Test
    public void theBagsStationOrderIsShownAndConfirmingFreesTheBag() throws Exception {
        PatrollerOrderActivity order = scanTheBag();
        List<String> seen = StandIn.texts(order.getWindow().getDecorView());
        // 2.0 kg at 1.2 per kg shows as 2.4元, next to the nickname of the packer who settled it.
        assertTrue(seen.toString(), seen.contains("2.0公斤") && seen.contains("价格：2.4元") && seen.contains(packer));

        // clear confirms the order; the screen toasts and then finishes.
        order.findViewById(R.id.clear).performClick();
        StandIn.until("the confirmation", () -> "提交成功".equals(toast()) && order.isFinishing());
        scan("bn_" + bag);
        // Once confirmed, the bag has no bound order, so a new scan is refused with this toast.
        StandIn.until("the freed bag", () -> "该环保袋未绑定订单".equals(toast()));
    }

    @Test
    public void aReportNeedsAReasonIsListedAndCanBeDeleted() throws Exception {
        PatrollerOrderActivity order = scanTheBag();
        order.findViewById(R.id.error).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog ask = dialog();
        // Submitting with no reason typed is refused, so the dialog has to be opened again.
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StandIn.until("the refusal", () -> "请输入异常原因".equals(toast()));
        order.findViewById(R.id.error).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog again = dialog();
        StandIn.editText(again.getWindow().getDecorView()).setText("袋子破损");
        again.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StandIn.until("the report", () -> "提交成功".equals(toast()) && order.isFinishing());

        // Opened with no intent, the screen loads the logged-in patroller's reports.
        PatrolRecordActivity records = open(PatrolRecordActivity.class, null);
        RecyclerView list = records.findViewById(R.id.recycler_view);
        StandIn.until("the report listed", () -> StandIn.texts(list).contains("重量：2.0公斤"));
        assertTrue(StandIn.texts(list).contains("垃圾类别：废纸"));
        // Deletes the only report, and the empty text takes its place.
        list.getChildAt(0).findViewById(R.id.del).performClick();
        StandIn.until("the deletion", () -> "删除成功".equals(toast()) && StandIn.texts(list).contains("暂无有效记录"));
    }

    @Test
    public void reportsWithoutAnOrderDoNotEndTheList() throws Exception {
        BagExServices reports = RetrofitUtils.create(BagExServices.class);
        // 21 reports in all: the two on the bag are the first and the last made, with 19 on bag
        // "0" between them.
        reports.addEx(bag, "袋子破损", 1, "[]").blockingFirst();
        for (int i = 0; i < 19; i++) reports.addEx("0", "暂未收到", 2, "[]").blockingFirst();
        reports.addEx(bag, "袋子破损", 1, "[]").blockingFirst();
        // The first page holds 20 reports, one with an order: the older one is on the second.
        PatrolRecordActivity records = open(PatrolRecordActivity.class, null);
        BaseQuickAdapter<?, ?> shown = (BaseQuickAdapter<?, ?>) ((RecyclerView) records.findViewById(R.id.recycler_view)).getAdapter();
        // Only the two reports on the bag's order are shown. Reaching two means the list went on
        // to the second page even though the first page kept just one row.
        StandIn.until("both reports on the bag's order", () -> shown.getData().size() == 2);
    }

    /** The home tab lists the stations nearest the known position, page by page; a move starts it again. */
    @Test
    public void theHomeTabListsTheStationsNearTheDevice() throws Exception {
        // The server is used here to add 25 stations, 0.001 degrees of longitude apart, running
        // east from 121.47, 31.23.
        StandInServer server = StandIn.server();
        for (int i = 0; i < 25; i++) server.addStation("巡查站" + i, 121.47 + i * 0.001, 31.23);
        // The known position sits exactly at 巡查站0, so that station sorts first.
        UserHelper.locationSuccess(at(121.47, 31.23));
        // The login comes after the position is set, and the home tab it shows is the one read
        // below.
        StandIn.loginAs(server, main, UserType.patroller);
        RecyclerView list = null;
        for (Fragment f : main.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof PatrollerHomePageFragment) list = f.getView().findViewById(R.id.rv_packing_station);
        }
        PackingStationListAdapter stations = (PackingStationListAdapter) list.getAdapter();
        StandIn.until("the first page", () -> stations.getData().size() == 20);
        StandIn.settle();
        assertEquals("巡查站0", stations.getData().get(0).getStationName());
        // Scrolling to row 20, past the first page, loads the next page.
        list.scrollToPosition(20);
        // 28 is the 25 added plus 3 more on the server: 20 rows on page one and 8 on page two.
        StandIn.until("the second page", () -> stations.getData().size() == 28);
        // 28 distinct names means the second page repeats none of the first.
        assertEquals(28, stations.getData().stream().map(PackingStationBean::getStationName).distinct().count());

        // A new position restarts the list from a first page of 20, nearest the new spot.
        UserHelper.locationSuccess(at(114.3301, 30.4902));
        StandIn.until("the list from 南湖", () -> stations.getData().size() == 20
                && "南湖打包站".equals(stations.getData().get(0).getStationName()));
    }

    /**
     * Takes longitude first, then latitude, in the same order as the addStation calls above.
     */
    private static LocationInfo at(double longitude, double latitude) {
        LocationInfo here = new LocationInfo();
        here.longitude = longitude;
        here.latitude = latitude;
        return here;
    }
}
