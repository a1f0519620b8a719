/*
 * Drives the user-side bag flows through a logged-in MainActivity and the server that StandIn
 * hands back. The flows are claiming a bag by scanning its code, seeing it in MyBagActivity,
 * scanning it again to start recycling, listing pickup points by distance, and refusing bags that
 * are unknown or held by another user. Each test starts from logIn, which logs in a person user
 * and grants the camera permission before any scan button is tapped. closeTheApp clears
 * UserHelper's static location, so a position set by one test does not reach the next.
 */
package com.calrolin.garbage.ui.userside.mine;

import static com.calrolin.garbage.StandIn.drain;
import static com.calrolin.garbage.StandIn.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.calrolin.garbage.R;
import com.calrolin.garbage.StandIn;
import com.calrolin.garbage.bean.UserType;
import com.calrolin.garbage.ui.common.ScanQRActivity;
import com.calrolin.garbage.ui.main.MainActivity;
import com.calrolin.garbage.bean.LocationInfo;
import com.calrolin.garbage.ui.userside.activity.RecycleBagReceiveActivity;
import com.calrolin.garbage.ui.userside.garbage.GarbageToBagActivity;
import com.calrolin.garbage.ui.userside.home.UserHomePageFragment;
import com.calrolin.garbage.utils.UserHelper;

import java.lang.reflect.Field;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import standin.server.StandInServer;

/** Recycling bags: a user claims a printed bag by scanning it, sees it listed, and recycles with it. */
@RunWith(RobolectricTestRunner.class)
public class MyBagActivityTest {
    /**
     * The launched home screen; scanAtHome and the pickup test search its fragment manager for the
     * home tab.
     */
    private ActivityController<MainActivity> main;
    private StandInServer server;

    @Before
    public void logIn() throws Exception {
        server = StandIn.server();
        main = StandIn.launch();
        StandIn.acceptPrivacy(main.get());
        StandIn.loginAs(server, main, UserType.user_person);
        // Granted before any test taps a scan button; the tests expect that tap to start
        // ScanQRActivity.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    @After
    public void closeTheApp() throws Exception {
        // Runs the main looper's queued work before the activity closes, so nothing the test
        // posted runs against a closed screen.
        shadowOf(Looper.getMainLooper()).idle();
        if (main != null) main.close();
        // The location is a static of UserHelper: later tests start without one, as the app does.
        Field location = UserHelper.class.getDeclaredField("locationInfo");
        location.setAccessible(true);
        location.set(null, null);
    }



    /** Taps the home tab's scan button and hands the text back as ScanQRActivity does. */
    private void scanAtHome(String text) {
        UserHomePageFragment home = null;
        // Keeps the last UserHomePageFragment among the added fragments; if none is found, home
        // stays null and the click below throws.
        for (Fragment f : main.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof UserHomePageFragment) home = (UserHomePageFragment) f;
        }
        // Clears any ScanQRActivity start left over, so the drain after the tap returns the one
        // this tap made.
        drain(ScanQRActivity.class);
        home.getView().findViewById(R.id.tv_scan).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent scan = drain(ScanQRActivity.class);
        // The scanned text travels back under the extra key "String" with request code 0x88 and
        // result code 0, the shape the home screen reads back.
        shadowOf(main.get()).receiveResult(scan, 0x88, new Intent().putExtra("String", text));
    }

    @Test
    public void aScannedBagIsClaimedListedAndThenUsedForRecycling() throws Exception {
        String bag = server.addBag();
        // Bag codes are scanned with the "bn_" prefix; the last test shows a code without it
        // ("uid_1") gets 错误的二维码 in MyBagActivity.
        scanAtHome("bn_" + bag);
        StandIn.until("the claim", () -> "领取成功".equals(toast()));

        // Built only after the claim's toast, so its first load already includes the claimed bag
        // as 已绑定环保袋:<bag>.
        MyBagActivity mine = Robolectric.buildActivity(MyBagActivity.class).setup().get();
        StandIn.until("the bag listed", () -> StandIn.texts(mine.findViewById(R.id.recyclerView)).contains("已绑定环保袋:" + bag));

        // Scanned again, the user's own free bag opens the recycling choice for it.
        scanAtHome("bn_" + bag);
        StandIn.until("the recycling screen", () -> drain(GarbageToBagActivity.class) != null);
    }

    @Test
    public void bagPickupPointsAreListedNearestFirst() throws Exception {
        LocationInfo here = new LocationInfo();
        here.longitude = 114.3301;
        here.latitude = 30.4902;
        // Sets the position the pickup list measures from; closeTheApp clears it again afterwards.
        UserHelper.locationSuccess(here);
        UserHomePageFragment home = null;
        for (Fragment f : main.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof UserHomePageFragment) home = (UserHomePageFragment) f;
        }
        home.getView().findViewById(R.id.tv_bag).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecycleBagReceiveActivity points = Robolectric.buildActivity(RecycleBagReceiveActivity.class, drain(RecycleBagReceiveActivity.class)).setup().get();
        // Two points of three texts each (address, distance, 导航) make six.
        StandIn.until("the bag points", () -> StandIn.texts(points.findViewById(R.id.rv_bag)).size() == 6);
        // The order is part of the check: the point 0.05km away must come before the one 6.78km
        // away.
        assertEquals(Arrays.asList("武汉市洪山区南湖花园北门岗亭", "距离0.05km", "导航", "武汉市武昌区东湖小区3栋楼下", "距离6.78km", "导航"),
                StandIn.texts(points.findViewById(R.id.rv_bag)));
    }

    @Test
    public void someoneElsesOrAnUnknownBagIsNotTheUsers() throws Exception {
        String taken = server.addBag();
        scanAtHome("bn_" + taken);
        StandIn.until("the claim", () -> "领取成功".equals(toast()));
        // Logging in again as a new person user leaves the claimed bag belonging to the previous
        // account.
        StandIn.loginAs(server, main, UserType.user_person);

        scanAtHome("bn_" + taken);
        // A refused scan opens no screen, so there is nothing to wait for; settling lets pending
        // replies land before the null check.
        StandIn.settle();
        assertNull("another user's bag opens nothing", drain(GarbageToBagActivity.class));
        scanAtHome("bn_NOSUCHBAG");
        StandIn.until("the refusal", () -> "环保袋不存在".equals(toast()));

        MyBagActivity mine = Robolectric.buildActivity(MyBagActivity.class).setup().get();
        // This user holds no bag, so the list shows its empty text 暂无订单 and never the other user's
        // bag.
        StandIn.until("the empty list", () -> StandIn.texts(mine.findViewById(R.id.recyclerView)).contains("暂无订单"));
        assertTrue(StandIn.texts(mine.findViewById(R.id.recyclerView)).stream().noneMatch(t -> t.contains(taken)));
        mine.findViewById(R.id.scan).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A code without the "bn_" prefix is answered with 错误的二维码 right after the result, without
        // waiting.
        shadowOf(mine).receiveResult(drain(ScanQRActivity.class), 0x88, new Intent().putExtra("String", "uid_1"));
        assertEquals("错误的二维码", toast());
    }
}
