/*
 * Drives the server side of a recycling order through the app and the backend reached at
 * StandIn.server().url(). The setup logs in as a personal user, places a one-item paper order at a
 * street name unique to the run, sets a location, and logs the app in again as a server. poolRow
 * finds this test's order in a shared pool by that street suffix. Tests mix UI clicks with direct
 * HTTP calls through the helpers imported from AppointmentRecycleActivityTest, and wait with
 * StandIn.until wherever an answer from the network must arrive before the next step.
 */
package com.calrolin.garbage.ui.serverside.gbg;

import static com.calrolin.garbage.ui.userside.garbage.AppointmentRecycleActivityTest.addDefaultAddress;
import static com.calrolin.garbage.ui.userside.garbage.AppointmentRecycleActivityTest.answer;
import static com.calrolin.garbage.ui.userside.garbage.AppointmentRecycleActivityTest.api;
import static com.calrolin.garbage.ui.userside.garbage.AppointmentRecycleActivityTest.call;
import static com.calrolin.garbage.ui.userside.garbage.AppointmentRecycleActivityTest.placeOrder;
import static com.calrolin.garbage.StandIn.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.calrolin.garbage.R;
import com.calrolin.garbage.StandIn;
import com.calrolin.garbage.adapter.OrderShoppingCartItemAdapter;
import com.calrolin.garbage.bean.LocationInfo;
import com.calrolin.garbage.bean.UserType;
import com.calrolin.garbage.bean.response.OrderBean;
import com.calrolin.garbage.ui.main.MainActivity;
import com.calrolin.garbage.ui.serverside.activity.AuthenticationActivity;
import com.calrolin.garbage.ui.serverside.home.Door2doorRecyclingFragment;
import com.calrolin.garbage.ui.serverside.home.ServerHomePageFragment;
import com.calrolin.garbage.ui.serverside.settlement.SettlementActivity;
import com.calrolin.garbage.ui.serverside.settlement.SettlementItemActivity;
import com.calrolin.garbage.utils.UserHelper;
import com.calrolin.garbage.widget.dialog.GbgSettlementDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The server's side of a recycling order: the pool, the grab, settlement items and the end. */
@RunWith(RobolectricTestRunner.class)
public class ServerGbgOrderDetailActivityTest {
    /**
     * Controller for the app's main screen; created in the setup and closed in closeTheApp, and
     * paused and resumed by tests to make its tabs reload.
     */
    private ActivityController<MainActivity> main;
    private String userMobile;
    private String orderId;
    private String street;
    private String paper;

    /**
     * Order matters: the user login must come before any api() call, since api() sends whatever
     * token UserHelper currently holds.
     */
    @Before
    public void aUserOrdersThenAServerLogsIn() throws Exception {
        main = StandIn.launch();
        StandIn.acceptPrivacy(main.get());
        StandIn.loginAs(StandIn.server(), main, UserType.user_person);
        // Read while still logged in as the user; later used to check the user's balance and to
        // log the user in over OAuth.
        userMobile = UserHelper.getAccountInfo().getUser().getMobile();
        // nanoTime % 100000 is 0 to 99999, so a value ending in 12345 gives 学府路12345号; this keeps
        // poolRow from matching orders left by earlier runs.
        street = "学府路" + (System.nanoTime() % 100000) + "号";
        addDefaultAddress(street);
        // The id of the first child of the first root type under rootType 1; it is added to the
        // cart with weight 10 and reused by order().
        paper = api("gbg/clt/gbgType/cn/chTypes", "rootType", "1").getAsJsonArray("data").get(0).getAsJsonObject()
                .getAsJsonArray("children").get(0).getAsJsonObject().get("id").getAsString();
        // placeOrder orders whatever the cart cache holds, so the item must be cached first.
        api("gbg/clt/gbgOrder/ca/addCacheItem", "typeId", paper, "weight", "10", "estimateValue", "0");
        orderId = placeOrder().get("id").getAsString();

        // Puts the device beside the coordinates addDefaultAddress stores (114.3655, 30.5431), so
        // the order falls inside the pool shown around the server.
        LocationInfo here = new LocationInfo();
        here.longitude = 114.366;
        here.latitude = 30.543;
        here.address = "东湖路";
        UserHelper.locationSuccess(here);
        // After this login, api() calls go out with the token this login leaves in UserHelper.
        StandIn.loginAs(StandIn.server(), main, UserType.server);
    }

    @After
    public void closeTheApp() {
        if (main != null) main.close();
    }

    /**
     * The pool list lives in a Door2doorRecyclingFragment nested in ServerHomePageFragment's child
     * manager; returns null until that child has a view, which callers polling with StandIn.until
     * tolerate.
     */
    private RecyclerView pool() {
        for (Fragment f : main.get().getSupportFragmentManager().getFragments()) {
            if (!(f instanceof ServerHomePageFragment)) continue;
            for (Fragment c : f.getChildFragmentManager().getFragments()) {
                if (c instanceof Door2doorRecyclingFragment && c.getView() != null) return c.getView().findViewById(R.id.recyclerView);
            }
        }
        return null;
    }

    /** The pool's row of this test's order (its address is unique), or null. */
    private View poolRow() {
        RecyclerView pool = pool();
        // The pool != null guard makes a missing pool yield null instead of throwing.
        for (int i = 0; pool != null && i < pool.getChildCount(); i++) {
            TextView address = pool.getChildAt(i).findViewById(R.id.tv_address);
            // endsWith rather than equals, because the shown address puts the province, city and
            // estate before the street.
            if (address != null && address.getText().toString().endsWith(street)) return pool.getChildAt(i);
        }
        return null;
    }

    /**
     * Drains the application's queue of started activities until one targets cls; intents checked
     * before it are consumed, so a later call will not see them.
     */
    private static boolean opened(Class<?> cls) {
        Intent i;
        while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (cls.getName().equals(i.getComponent().getClassName())) return true;
        }
        return false;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * The server's own count of the order's items; the grab test polls it to know when each delete
     * has been applied.
     */
    private int orderItems() throws Exception {
        return api("gbg/clt/order/ca/orderItemBySvr", "orderId", orderId).getAsJsonObject("data")
                .getAsJsonObject("gbgOrderDetail").getAsJsonArray("orderItems").size();
    }

    /**
     * Returns the response code as a string; the grab test expects "0" once certified.
     */
    private static String certify() throws Exception {
        return api("gbg/clt/svUser/ca/certification", "realname", "赵六", "idno", "420101199001011234",
                "idImg1", "a.png", "idImg2", "b.png", "idImg3", "c.png").get("code").getAsString();
    }

    /**
     * One order from pool to payment: an uncertified grab is refused, certification lets the grab
     * through, items are edited, and ending the order pays the user and shows in today's totals.
     */
    @Test
    public void aCertifiedServerGrabsSettlesAndEndsTheOrderAndTheUserIsPaid() throws Exception {
        StandIn.until("the order in the pool", () -> poolRow() != null);
        // Tapped before certification, the grab opens AuthenticationActivity instead, and the
        // server still reports the order as GB1.
        poolRow().findViewById(R.id.tv_receipt).performClick();
        StandIn.until("the certification screen", () -> opened(AuthenticationActivity.class));
        assertEquals("GB1", api("gbg/clt/order/ca/getGbgOrderInPoolByOrderId", "orderId", orderId).getAsJsonObject("data")
                .get("orderStatus").getAsString());
        assertEquals("0", certify());
        // The same tap after certification takes the order, so its row leaves the pool.
        poolRow().findViewById(R.id.tv_receipt).performClick();
        StandIn.until("the row leaving the pool", () -> poolRow() == null);

        // Built directly with the order id as a long extra, since Robolectric does not start
        // activities from their intents.
        ActivityController<ServerGbgOrderDetailActivity> page = Robolectric.buildActivity(ServerGbgOrderDetailActivity.class,
                new Intent().putExtra("orderId", Long.parseLong(orderId))).setup();
        ServerGbgOrderDetailActivity detail = page.get();
        StandIn.until("the taken order", () -> "抢单成功".equals(text(detail, R.id.order_status)));
        assertEquals("回收地址：武汉市武昌区东湖小区" + street, text(detail, R.id.user_address));
        // Each next screen is built from the intent StandIn.started reports for it: the settlement
        // cards, then the recyclable card's item sheet.
        detail.findViewById(R.id.tv_edit).performClick();
        Activity cards = Robolectric.buildActivity(SettlementActivity.class, StandIn.started(SettlementActivity.class)).setup().get();
        cards.findViewById(R.id.cv_renewable_waste_recycling).performClick();
        SettlementItemActivity items = Robolectric.buildActivity(SettlementItemActivity.class,
                StandIn.started(SettlementItemActivity.class)).setup().get();
        RecyclerView kinds = items.findViewById(R.id.rv_item);
        // Two kinds in the first class, and a count of 1, which is the user's paper estimate
        // carried over.
        StandIn.until("the types and the order's item", () -> kinds.getChildCount() == 2 && "1".equals(text(items, R.id.tv_count)));
        // Tapping a priced kind asks for a quantity; the answer adds a second paper entry, taking
        // the count from 1 to 2.
        kinds.getChildAt(0).performClick(); // 废纸
        answer("2");
        StandIn.until("a second 废纸", () -> "2".equals(text(items, R.id.tv_count)));
        kinds.getChildAt(1).performClick(); // 纸箱, weighed at the door
        // A lone "." is refused with a toast and nothing is added; the retry with 8 takes the
        // count to 3.
        answer(".");
        StandIn.until("the refused weight", () -> "请输入称重".equals(toast()));
        kinds.getChildAt(1).performClick();
        answer("8");
        StandIn.until("the added item", () -> "3".equals(text(items, R.id.tv_count)));
        RecyclerView classes = items.findViewById(R.id.rv_classification);
        // Class row 2 is 酒类, whose first kind asks for a price; "." is refused the same way.
        classes.getChildAt(2).performClick(); // 酒类
        StandIn.until("白酒, priced at the door", () -> StandIn.texts(kinds).contains("白酒"));
        kinds.getChildAt(0).performClick();
        answer(".");
        StandIn.until("the refused price", () -> "请输入回收价格".equals(toast()));
        // The user's estimate (废纸) and the second 废纸 are struck from the cart sheet, the second
        // before the first answer comes; then the network goes, so the sheet can't reload: it
        // shows the 纸箱 the server keeps.
        RecyclerView cart = items.findViewById(R.id.rv_items);
        // Row indexes below refer to these three rows, which stay in place because the sheet does
        // not reload between the taps.
        StandIn.until("the cart rows", () -> cart.getChildCount() == 3);
        // The delete is confirmed by polling the server, not the view, so the second tap lands on
        // the old list's row 1, the second paper.
        cart.getChildAt(0).findViewById(R.id.tv_delete).performClick();
        while (orderItems() != 2) Thread.sleep(10);
        cart.getChildAt(1).findViewById(R.id.tv_delete).performClick();
        while (orderItems() != 1) Thread.sleep(10);
        // With the network off, the sheet cannot fetch its list again, so its data shows only what
        // the two delete answers removed.
        StandIn.offline();
        OrderShoppingCartItemAdapter rows = (OrderShoppingCartItemAdapter) cart.getAdapter();
        StandIn.until("both answers", () -> rows.getData().size() == 1);
        assertEquals("纸箱", rows.getItem(0).getType().getTypeName());
        // StandIn.server() is called again before the server-side check.
        StandIn.server();
        JsonObject order = api("gbg/clt/order/ca/orderItemBySvr", "orderId", orderId).getAsJsonObject("data");
        assertEquals("纸箱", order.getAsJsonObject("gbgOrderDetail").getAsJsonArray("orderItems").get(0).getAsJsonObject()
                .getAsJsonObject("type").get("typeName").getAsString());

        // Pausing and resuming the detail page, then idling the main looper, runs its reload
        // before complete is tapped.
        page.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        detail.findViewById(R.id.complete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Stays null if no GbgSettlementDialog is attached, which fails at setText.
        View form = null;
        for (Fragment f : detail.getSupportFragmentManager().getFragments()) {
            if (f instanceof GbgSettlementDialog) form = ((GbgSettlementDialog) f).getDialog().getWindow().getDecorView();
        }
        ((EditText) form.findViewById(R.id.weight)).setText("8");
        ((EditText) form.findViewById(R.id.money)).setText("9.6");
        // Ending with weight 8 and money 9.6 credits the user 9.6, checked to within 0.001.
        form.findViewById(R.id.confirm).performClick();
        StandIn.until("the detail closing", detail::isFinishing);
        assertEquals("订单已完成", toast());
        assertEquals(9.6, StandIn.server().balance(userMobile), 0.001);
        // The finished order offers no cancel.
        ServerGbgOrderDetailActivity done = Robolectric.buildActivity(ServerGbgOrderDetailActivity.class,
                new Intent().putExtra("orderId", Long.parseLong(orderId))).setup().get();
        StandIn.until("the finished order", () -> "订单已完成".equals(text(done, R.id.order_status)));
        // Built afresh so it loads the finished status from the server.
        assertEquals(View.GONE, done.findViewById(R.id.cancel).getVisibility());

        // The home tab counts today's finished order.
        main.pause().resume();
        // The home tab shows one finished order and 8.0kg, matching the weight sent in the
        // settlement form.
        StandIn.until("today's totals", () -> StandIn.texts(main.get().getWindow().getDecorView()).contains("已完成1单"));
        assertTrue(StandIn.texts(main.get().getWindow().getDecorView()).contains("8.0kg"));
        page.close();
    }

    /**
     * Grabs over the API, then cancels from the detail screen with a reason.
     */
    @Test
    public void aServerCancellingAfterTheGrabClosesTheOrderWithItsReason() throws Exception {
        // The code is ignored here; the grab that follows returns 0 only for a certified server.
        certify();
        assertEquals(0, api("gbg/clt/gbgOrder/ca/getGbgOrderBySvr", "orderId", orderId).get("code").getAsInt());
        // Taken orders are nobody else's to take.
        assertEquals(1, api("gbg/clt/gbgOrder/ca/getGbgOrderBySvr", "orderId", orderId).get("code").getAsInt());
        ActivityController<ServerGbgOrderDetailActivity> page = Robolectric.buildActivity(ServerGbgOrderDetailActivity.class,
                new Intent().putExtra("orderId", Long.parseLong(orderId))).setup();
        ServerGbgOrderDetailActivity detail = page.get();
        StandIn.until("the taken order", () -> "抢单成功".equals(text(detail, R.id.order_status)));
        // Cancel opens a dialog for the reason, filled by answer.
        detail.findViewById(R.id.cancel).performClick();
        answer("车坏了");
        StandIn.until("the closed order", () -> "订单关闭".equals(text(detail, R.id.order_status)));
        assertEquals("取消原因：车坏了", text(detail, R.id.cancel_reason));
        // A closed order can be neither ended nor taken again.
        assertEquals(1, api("gbg/clt/gbgOrder/ca/endGbgOrderBySvr", "orderId", orderId, "price", "1", "weight", "1").get("code").getAsInt());
        assertEquals(1, api("gbg/clt/order/ca/getGbgOrderInPoolByOrderId", "orderId", orderId).get("code").getAsInt());
        page.close();
    }

    /**
     * Fills a far-away pool with 21 orders, pages through it, adds one more, and checks the
     * reloaded list holds all 22 with no id twice.
     */
    @Test
    public void thePoolLoadedPageByPageStartsAgainWhenTheServerComesBack() throws Exception {
        // The app is logged in as the server, so the user's token is fetched over OAuth with the
        // user's mobile and password abc123, and call() is used in place of api().
        String user = "Bearer " + call("Basic emVicmE6emVicmE=", "auth/oauth/token", "grant_type", "password",
                "username", userMobile, "password", "abc123").get("access_token").getAsString();
        // This test's orders stay out of the other tests' pools: the first one is cancelled, the
        // others are made at a new address far away, where the server now is.
        call(user, "gbg/clt/gbgOrder/ca/cancelGbgOrderByUser", "orderId", orderId, "reason", "改约");
        call(user, "gbg/clt/addr/ca/addAddr", "concatUser", "王五", "concatMobile", "13900000001", "province", "北京市", "city", "北京市",
                "district", "东城区", "village", "和平里", "detail", street, "longitude", "116.41", "latitude", "39.95", "defaultAddr", "1");
        String addr = call(user, "gbg/clt/addr/ca/defaultAddr").getAsJsonObject("data").get("id").getAsString();
        // The device moves to the new address's coordinates, so the pool shows only the orders
        // made there.
        LocationInfo there = new LocationInfo();
        there.longitude = 116.41;
        there.latitude = 39.95;
        UserHelper.locationSuccess(there);
        // 21 orders is one more than the 20 the first page is awaited with, so scrolling to
        // position 20 brings a second page of one.
        for (int i = 0; i < 21; i++) order(user, addr);
        main.pause().resume();
        StandIn.until("the pool's first page", () -> pool() != null && orders().size() >= 20);
        pool().scrollToPosition(20);
        StandIn.until("the second page", () -> orders().size() == 21);
        // A 22nd order and a resume make the pool start again from page one; the wait on != 21
        // catches the list being reset.
        order(user, addr);
        main.pause().resume();
        StandIn.until("the pool reloaded", () -> orders().size() != 21);
        // Scrolling to the end of the reloaded list makes it fetch the rest; distinct ids show no
        // page was added twice.
        pool().scrollToPosition(orders().size());
        StandIn.until("both pages, each order once", () -> orders().size() == 22
                && orders().stream().map(OrderBean::getId).distinct().count() == 22);
    }

    /**
     * The same as placeOrder but with an explicit token and address id: the slot starts 86,400,000
     * ms (24 h) from now and ends 7,200,000 ms (2 h) later.
     */
    private void order(String user, String addr) throws Exception {
        long tomorrow = System.currentTimeMillis() + 24 * 3600_000L;
        call(user, "gbg/clt/gbgOrder/ca/addCacheItem", "typeId", paper, "weight", "10", "estimateValue", "0");
        call(user, "gbg/clt/gbgOrder/ca/order", "addrId", addr, "svStartTime", String.valueOf(tomorrow),
                "svEndTime", String.valueOf(tomorrow + 7200_000L));
    }

    /**
     * Reads the adapter's data, not the visible children, so rows scrolled out of view still
     * count.
     */
    private List<OrderBean> orders() {
        return ((BaseQuickAdapter<OrderBean, ?>) pool().getAdapter()).getData();
    }
}
