/*
 * Drives QuickRecycleActivity under Robolectric against the StandIn server, logged in as a
 * personal user. It checks what a quick order sends and how many bags the bag sheet lists. Each
 * test launches MainActivity into the field main, which the @After method closes. Address, request
 * and sheet lookups go through helpers shared with AppointmentRecycleActivityTest. The first test
 * reads the new order back from the server's order list to check its fields.
 */
package com.calrolin.garbage.ui.userside.garbage;

import static com.calrolin.garbage.ui.userside.garbage.AppointmentRecycleActivityTest.addDefaultAddress;
import static com.calrolin.garbage.ui.userside.garbage.AppointmentRecycleActivityTest.api;
import static com.calrolin.garbage.ui.userside.garbage.AppointmentRecycleActivityTest.sheet;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calrolin.garbage.R;
import com.calrolin.garbage.StandIn;
import com.calrolin.garbage.api.BagServices;
import com.calrolin.garbage.bean.UserType;
import com.calrolin.garbage.http.RetrofitUtils;
import com.calrolin.garbage.ui.main.MainActivity;
import com.calrolin.garbage.widget.dialog.BagsSelectDialog;
import com.calrolin.garbage.widget.dialog.WeightSelectDialog;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import standin.server.StandInServer;

/** 一键回收: an order without a cart, at the default address and the first free time slot. */
@RunWith(RobolectricTestRunner.class)
public class QuickRecycleActivityTest {
    /**
     * Set by each test; it stays null when a test fails before launching, which is why the cleanup
     * checks it.
     */
    private ActivityController<MainActivity> main;

    @After
    public void closeTheApp() {
        // Closing the controller takes MainActivity down, so the next test starts from a fresh
        // app.
        if (main != null) main.close();
    }

    @Test
    public void aQuickOrderCarriesTheTagsAndTheChosenWeight() throws Exception {
        main = StandIn.launch();
        StandIn.acceptPrivacy(main.get());
        StandIn.loginAs(StandIn.server(), main, UserType.user_person);
        // The address is flagged as default ("defaultAddr" "1"), so the quick screen fills it in
        // without a choice; the expected text joins city, district, village and detail, without
        // the province.
        api("gbg/clt/addr/ca/addAddr", "concatUser", "王五", "concatMobile", "13900000001", "province", "湖北省", "city", "武汉市",
                "district", "洪山区", "village", "南湖花园", "detail", "2栋", "longitude", "114.3301", "latitude", "30.4902", "defaultAddr", "1");
        QuickRecycleActivity quick = Robolectric.buildActivity(QuickRecycleActivity.class).setup().get();
        // The default address comes back from the server after setup, so the test waits on the
        // label instead of reading it at once.
        StandIn.until("the default address", () -> "武汉市洪山区南湖花园2栋".equals(((TextView) quick.findViewById(R.id.tv_select_address)).getText().toString()));
        RecyclerView tags = quick.findViewById(R.id.tags);
        tags.getChildAt(1).performClick(); // 大宗物品
        // Running the main looper applies the tag selection before the order button reads it.
        shadowOf(Looper.getMainLooper()).idle();
        // Ordering first opens the weight sheet; picking a weight is what submits the order.
        quick.findViewById(R.id.tv_order).performClick();
        RecyclerView weights = sheet(quick, WeightSelectDialog.class).findViewById(R.id.rv_weight);
        weights.getChildAt(2).performClick(); // 20 kg
        StandIn.until("the order detail", () -> StandIn.started(GarbageOrderDetailActivity.class) != null);

        // Takes the first record of page 1 (20 a page, orderType "2") as the order just placed.
        JsonObject order = api("gbg/clt/order/ca/myOrdersByUser", "page", "1", "limit", "20", "orderType", "2")
                .getAsJsonObject("data").getAsJsonArray("records").get(0).getAsJsonObject();
        JsonObject detail = order.getAsJsonObject("gbgOrderDetail");
        assertEquals("一键回收", order.get("subject").getAsString());
        assertEquals(20.0, detail.get("estimateWeight").getAsDouble(), 0.001);
        assertEquals(1, detail.get("quickOrder").getAsInt());
        // The chosen tag travels in the user's remarks; trim ignores any spaces around it.
        assertEquals("大宗物品", detail.get("userRemarks").getAsString().trim());
        // svStartTime is in epoch milliseconds, and the first free slot must lie after now.
        assertTrue(detail.get("svStartTime").getAsLong() > System.currentTimeMillis());
    }

    @Test
    public void theBagSheetListsAHundredAndOneBags() throws Exception {
        main = StandIn.launch();
        StandIn.acceptPrivacy(main.get());
        StandInServer server = StandIn.server();
        StandIn.loginAs(server, main, UserType.user_person);
        addDefaultAddress("3栋101");
        // i runs from 0 to 100 inclusive, which makes 101 bags; each code the server makes is
        // bound through the app's own BagServices, and blockingFirst waits for each answer.
        for (int i = 0; i <= 100; i++) RetrofitUtils.create(BagServices.class).getBag(server.addBag()).blockingFirst();
        QuickRecycleActivity quick = Robolectric.buildActivity(QuickRecycleActivity.class).setup().get();
        // Lets the screen's start-up loads finish before the bag button is clicked.
        StandIn.settle();
        quick.findViewById(R.id.bt_add_bag).performClick();
        RecyclerView bags = sheet(quick, BagsSelectDialog.class).findViewById(R.id.myBags);
        // Waits on the adapter's item count, not on child views, because a RecyclerView lays out
        // only the rows it has room for.
        StandIn.until("the 101 bags", () -> bags.getAdapter() != null && bags.getAdapter().getItemCount() == 101);
    }
}
