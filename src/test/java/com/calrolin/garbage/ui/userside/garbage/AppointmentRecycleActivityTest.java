/*
 * Tests the user's recycling flow, from the appointment screen's cart to placing, cancelling,
 * finishing and rating an order, and provides the static helpers ServerGbgOrderDetailActivityTest
 * imports: HTTP calls, address and order setup, dialog and sheet helpers, and a certified server
 * login. Each test logs in as a personal user, adds a default address, and opens
 * AppointmentRecycleActivity for rootType 1, waiting until 3 classes and 2 items are shown. UI
 * actions are checked against the server through the cart cache and order endpoints; api() sends
 * the token UserHelper holds, while call() takes any Authorization header.
 */
package com.calrolin.garbage.ui.userside.garbage;

import static com.calrolin.garbage.StandIn.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.calrolin.garbage.R;
import com.calrolin.garbage.StandIn;
import com.calrolin.garbage.adapter.ShoppingCartItemAdapter;
import com.calrolin.garbage.bean.UserType;
import com.calrolin.garbage.ui.main.MainActivity;
import com.calrolin.garbage.utils.UserHelper;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** The user's recycling order: the cart of the appointment screen, the order, its detail. */
@RunWith(RobolectricTestRunner.class)
public class AppointmentRecycleActivityTest {
    /**
     * Both controllers are made in the setup and closed in closeTheApp, the appointment screen
     * first.
     */
    private ActivityController<MainActivity> main;
    private ActivityController<AppointmentRecycleActivity> screen;

    @Before
    public void logInWithADefaultAddress() throws Exception {
        // The login comes before addDefaultAddress because the address call goes out with the
        // logged-in user's token.
        main = StandIn.launch();
        StandIn.acceptPrivacy(main.get());
        StandIn.loginAs(StandIn.server(), main, UserType.user_person);
        addDefaultAddress("3栋101");
        screen = Robolectric.buildActivity(AppointmentRecycleActivity.class,
                new Intent().putExtra("title", "可再生垃圾回收").putExtra("rootType", 1)).setup();
        // Waits for the first class's items to load as well as the classes.
        StandIn.until("the categories", () -> rows(R.id.rv_classification) == 3 && rows(R.id.rv_item) == 2);
    }

    @After
    public void closeTheApp() {
        if (screen != null) screen.close();
        if (main != null) main.close();
    }

    /** Adds the logged-in user's default address in 东湖小区 (beside the seeded 东湖打包站). */
    public static void addDefaultAddress(String detail) throws Exception {
        // defaultAddr 1 makes this the address placeOrder fetches from the default-address
        // endpoint.
        api("gbg/clt/addr/ca/addAddr", "concatUser", "王五", "concatMobile", "13900000001", "province", "湖北省", "city", "武汉市",
                "district", "武昌区", "village", "东湖小区", "detail", detail, "longitude", "114.3655", "latitude", "30.5431", "defaultAddr", "1");
    }

    /** Calls the stand-in server's API as the logged-in user (the way other screens would). */
    public static JsonObject api(String path, String... kv) throws Exception {
        // The token is read at each call, so after a new login the same helper speaks for the new
        // account.
        return call("Bearer " + UserHelper.getToken(), path, kv);
    }

    /** A certified server of the stand-in, logged in outside the app: its Authorization header. */
    public static String certifiedServer(String mobile) throws Exception {
        StandIn.server().createAccount(mobile, "abc123", 1 | 4);
        // Logs in over OAuth's password grant, certifies the account, and returns the Bearer
        // header for later calls.
        String token = "Bearer " + call("Basic emVicmE6emVicmE=", "auth/oauth/token", "grant_type", "password",
                "username", mobile, "password", "abc123").get("access_token").getAsString();
        call(token, "gbg/clt/svUser/ca/certification", "realname", "赵六", "idno", "420101199001011234",
                "idImg1", "a.png", "idImg2", "b.png", "idImg3", "c.png");
        return token;
    }

    /**
     * kv holds key, value pairs; an odd count throws ArrayIndexOutOfBoundsException at kv[i + 1].
     */
    public static JsonObject call(String authorization, String path, String... kv) throws Exception {
        StringBuilder form = new StringBuilder();
        for (int i = 0; i < kv.length; i += 2) {
            // Only values are URL-encoded; "page", "1", "limit", "20" becomes page=1&limit=20.
            form.append(i == 0 ? "" : "&").append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(StandIn.server().url() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Authorization", authorization);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.toString().getBytes(StandardCharsets.UTF_8));
        }
        // HttpURLConnection throws on an HTTP error status here, so a failed request fails the
        // test instead of returning JSON.
        try (InputStream in = c.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    /**
     * Counts only the rows laid out, not the adapter's data.
     */
    private int rows(int id) {
        return ((RecyclerView) screen.get().findViewById(id)).getChildCount();
    }

    private View row(int id, int i) {
        return ((RecyclerView) screen.get().findViewById(id)).getChildAt(i);
    }

    private String count() {
        return ((TextView) screen.get().findViewById(R.id.tv_count)).getText().toString();
    }


    public static <T extends DialogFragment> View sheet(FragmentActivity activity, Class<T> cls) {
        // Idling first lets a just-shown DialogFragment attach before the fragments are searched.
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) return ((DialogFragment) f).getDialog().getWindow().getDecorView();
        }
        // The first fragment of cls is used; none found is an assertion failure.
        throw new AssertionError("no " + cls.getSimpleName());
    }

    /** Types into the latest AlertDialog's text field and taps 确定. */
    public static void answer(String text) {
        // Idles before, so the dialog is showing, and after, so the 确定 click's work has run; the
        // latest dialog must be an AlertDialog or the cast fails.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog d = ShadowDialog.getLatestDialog();
        StandIn.editText(d.getWindow().getDecorView()).setText(text);
        ((AlertDialog) d).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Weighs the item in WeightSelectDialog (its rows: 5, 10, 20 ... kg). */
    private void addByWeight(int item, int weightRow) throws Exception {
        // The count before the tap is the baseline; the wait then looks for exactly one more, so
        // "1" waits for 2.
        String before = count();
        row(R.id.rv_item, item).performClick();
        // The weight sheet is a WeightSelectDialog opened by the item tap.
        RecyclerView weights = sheet(screen.get(), com.calrolin.garbage.widget.dialog.WeightSelectDialog.class).findViewById(R.id.rv_weight);
        weights.getChildAt(weightRow).performClick();
        StandIn.until("the cart growing", () -> Integer.parseInt(count()) == Integer.parseInt(before) + 1);
    }

    /** The cart ordered for tomorrow at the default address (as OrderCreateActivity sends it). */
    public static JsonObject placeOrder() throws Exception {
        // The default address id is fetched first; the slot starts 24 h from now and lasts 2 h, as
        // in order() of the server test.
        long tomorrow = System.currentTimeMillis() + 24 * 3600_000L;
        return api("gbg/clt/gbgOrder/ca/order", "addrId",
                api("gbg/clt/addr/ca/defaultAddr").getAsJsonObject("data").get("id").getAsString(),
                "svStartTime", String.valueOf(tomorrow), "svEndTime", String.valueOf(tomorrow + 7200_000L)).getAsJsonObject("data");
    }

    /**
     * Builds the user's detail screen for an order returned by placeOrder.
     */
    private static GarbageOrderDetailActivity detail(JsonObject order) {
        return Robolectric.buildActivity(GarbageOrderDetailActivity.class,
                new Intent().putExtra("orderId", order.get("id").getAsLong())).setup().get();
    }

    /**
     * Ten kilograms of paper plus two bottles of 白酒 become an order whose totals, subject and
     * items are checked on the server and on the detail screen.
     */
    @Test
    public void aCartOfAWeighedAndAPricedItemBecomesAnOrderAwaitingACollector() throws Exception {
        // 10 kg at 1.2 per kg is 12.0, which with the bottles' 70.0 gives the 82.0 total checked
        // below.
        addByWeight(0, 1); // 废纸, 10 kg at 1.2 per kg
        row(R.id.rv_classification, 2).performClick(); // 酒类
        StandIn.until("the 酒类 items", () -> StandIn.texts(screen.get().findViewById(R.id.rv_item)).contains("白酒"));
        row(R.id.rv_item, 0).performClick();
        // A priced item opens RecycleTypeSelectionActivity for a result, which is built here and
        // its result handed back by receiveResult.
        ShadowActivity.IntentForResult pick = shadowOf(screen.get()).getNextStartedActivityForResult();
        Activity types = Robolectric.buildActivity(RecycleTypeSelectionActivity.class, pick.intent).setup().get();
        TextView price = types.findViewById(R.id.suggestPrice);
        assertEquals("35.0", price.getText().toString());
        RecyclerView options = ((RecyclerView) types.findViewById(R.id.rv_sku)).getChildAt(0).findViewById(R.id.skuItems);
        options.getChildAt(1).performClick(); // 2瓶
        // One bottle suggests 35.0, so choosing 2瓶 doubles it to 70.0.
        assertEquals("70.0", price.getText().toString());
        types.findViewById(R.id.tv_order).performClick();
        shadowOf(screen.get()).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(types).getResultIntent());
        StandIn.until("two cart entries", () -> "2".equals(count()));

        screen.get().findViewById(R.id.tv_order).performClick();
        Intent next = StandIn.started(OrderCreateActivity.class);
        OrderCreateActivity create = Robolectric.buildActivity(OrderCreateActivity.class, next).setup().get();
        TextView total = create.price; // the bound total (the item rows hold views with the same id)
        StandIn.until("the default address and the total", () ->
                "武汉市武昌区东湖小区3栋101".equals(((TextView) create.findViewById(R.id.tv_select_address)).getText().toString())
                        && total.getText().length() > 0);
        assertEquals("82.0", total.getText().toString());
        create.findViewById(R.id.tv_select_time).performClick();
        View time = sheet(create, com.calrolin.garbage.widget.dialog.TimeSelectDialog.class);
        ((RadioButton) ((RadioGroup) time.findViewById(R.id.rg_day)).getChildAt(1)).setChecked(true); // 明天
        ((RadioButton) ((RadioGroup) time.findViewById(R.id.rg_slot)).getChildAt(0)).setChecked(true); // 08:00~10:00
        time.findViewById(R.id.confirm).performClick();
        assertTrue(((TextView) create.findViewById(R.id.tv_select_time)).getText().toString().endsWith("08:00~10:00"));
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes one click per main-loop turn
        create.findViewById(R.id.tv_order).performClick();
        // The dialog asks for the estimated weight; 12.5 is checked as estimateWeight on the
        // server and on the detail screen.
        answer("12.5");

        StandIn.until("the order detail", () -> StandIn.started(GarbageOrderDetailActivity.class) != null);
        // orderType 2 lists recycling orders, newest first, so record 0 is the one just placed.
        JsonObject order = api("gbg/clt/order/ca/myOrdersByUser", "page", "1", "limit", "20", "orderType", "2")
                .getAsJsonObject("data").getAsJsonArray("records").get(0).getAsJsonObject();
        assertEquals("GB1", order.get("orderStatus").getAsString());
        assertEquals("废纸、白酒", order.get("subject").getAsString());
        JsonObject detail = order.getAsJsonObject("gbgOrderDetail");
        assertEquals(82.0, detail.get("estimateMoney").getAsDouble(), 0.001);
        assertEquals(12.5, detail.get("estimateWeight").getAsDouble(), 0.001);
        assertEquals(2, detail.getAsJsonArray("orderItems").size());
        // Ordering empties the cart cache on the server.
        assertEquals(0, api("gbg/clt/gbgOrder/ca/cacheItemList").getAsJsonArray("data").size());

        GarbageOrderDetailActivity shown = Robolectric.buildActivity(GarbageOrderDetailActivity.class,
                new Intent().putExtra("orderId", order.get("id").getAsLong())).setup().get();
        StandIn.until("the waiting order", () -> StandIn.texts(shown.getWindow().getDecorView()).contains("等待中"));
        assertTrue(StandIn.texts(shown.getWindow().getDecorView()).contains("预计重量：12.5公斤"));
    }

    /**
     * Covers deletes that overlap their answers, a cleared cart being refused, and a waiting order
     * being cancelled with a reason.
     */
    @Test
    public void quickDeletesTakeTheTappedRowsAndAClearedCartCannotBeOrderedAndAWaitingOrderCanBeCancelled() throws Exception {
        // Of 废纸, 纸箱, 废纸 the first two are deleted, the second before the first answer comes;
        // then the network goes, so the cart can't reload: it shows the last 废纸, as the server
        // has it.
        addByWeight(0, 0);
        addByWeight(1, 0);
        addByWeight(0, 0);
        RecyclerView cart = screen.get().findViewById(R.id.rv_items);
        StandIn.until("the cart rows", () -> cart.getChildCount() == 3);
        // Each delete is confirmed by polling the server's cart, not the list, so the second tap
        // lands on the old list's row 1.
        cart.getChildAt(0).findViewById(R.id.tv_delete).performClick();
        while (api("gbg/clt/gbgOrder/ca/cacheItemList").getAsJsonArray("data").size() != 2) Thread.sleep(10);
        cart.getChildAt(1).findViewById(R.id.tv_delete).performClick();
        while (api("gbg/clt/gbgOrder/ca/cacheItemList").getAsJsonArray("data").size() != 1) Thread.sleep(10);
        // Offline, the cart cannot fetch its list again, so its rows show only what the two delete
        // answers removed.
        StandIn.offline();
        ShoppingCartItemAdapter rows = (ShoppingCartItemAdapter) cart.getAdapter();
        StandIn.until("both answers", () -> rows.getData().size() == 1);
        assertEquals("废纸", rows.getItem(0).getType().getTypeName());
        StandIn.server();
        // Back online, a resume reloads the cart from the server.
        screen.pause().resume();
        StandIn.until("the cart reloaded", () -> "1".equals(count()));

        addByWeight(1, 0); // 纸箱, 5 kg
        // Clearing empties the cart, and ordering from an empty cart is refused with a toast.
        screen.get().findViewById(R.id.tv_clear).performClick();
        StandIn.until("the empty cart", () -> "0".equals(count()));
        screen.get().findViewById(R.id.tv_order).performClick();
        assertEquals("请添加待回收垃圾", toast());

        // One item is added again so placeOrder has something to order.
        addByWeight(1, 0);
        JsonObject order = placeOrder();
        GarbageOrderDetailActivity shown = detail(order);
        // (The layout's button reads 取消订单 before the order is loaded.)
        StandIn.until("the waiting order", () -> "等待中".equals(((TextView) shown.findViewById(R.id.order_status)).getText().toString()));
        // While the order waits, the operation button cancels it through a reason dialog.
        shown.findViewById(R.id.operation).performClick();
        answer("改天再约");
        TextView reason = shown.findViewById(R.id.cancel_reason);
        StandIn.until("the closed order", () -> "取消原因：改天再约".equals(reason.getText().toString()) && reason.getVisibility() == View.VISIBLE);
        assertTrue(StandIn.texts(shown.getWindow().getDecorView()).contains("订单关闭"));
        // A closed order can't be cancelled again.
        assertEquals(1, api("gbg/clt/gbgOrder/ca/cancelGbgOrderByUser", "orderId", order.get("id").getAsString(), "reason", "").get("code").getAsInt());
    }

    /**
     * An order grabbed and ended by a certified server pays the user and counts its weight; the
     * user rates it once.
     */
    @Test
    public void aFinishedOrderPaysTheUserCountsItsWeightAndIsRatedOnce() throws Exception {
        addByWeight(0, 1);
        String id = placeOrder().get("id").getAsString();
        // 137 followed by nanoTime % 100,000,000 padded to 8 digits, e.g. a remainder of 12345
        // gives 13700012345, a fresh mobile for each run.
        String svr = certifiedServer(String.format("137%08d", System.nanoTime() % 100_000_000L));
        // The server grabs, then ends the order at 11.5 for 9.6 kg; the user's balance becomes
        // 11.5 and the total weight reads "9.60".
        call(svr, "gbg/clt/gbgOrder/ca/getGbgOrderBySvr", "orderId", id);
        call(svr, "gbg/clt/gbgOrder/ca/endGbgOrderBySvr", "orderId", id, "price", "11.5", "weight", "9.6");
        String mobile = UserHelper.getAccountInfo().getUser().getMobile();
        assertEquals(11.5, StandIn.server().balance(mobile), 0.001);
        assertEquals("9.60", api("gbg/clt/gbgOrder/ca/gbgOrderStatistics").getAsJsonObject("data").get("totalWeight").getAsString());

        ActivityController<GarbageOrderDetailActivity> page = Robolectric.buildActivity(GarbageOrderDetailActivity.class,
                new Intent().putExtra("orderId", Long.parseLong(id))).setup();
        GarbageOrderDetailActivity shown = page.get();
        // Once finished, the operation button offers a rating.
        StandIn.until("the finished order", () -> "去评价".equals(((TextView) shown.findViewById(R.id.operation)).getText().toString()));
        assertEquals("回收价格：11.5元", ((TextView) shown.findViewById(R.id.estimateMoney)).getText().toString());
        assertEquals("跑腿人员：赵六", ((TextView) shown.findViewById(R.id.server_name)).getText().toString());
        shown.findViewById(R.id.operation).performClick();
        Intent next = StandIn.started(com.calrolin.garbage.ui.userside.mine.CommentActivity.class);
        Activity comment = Robolectric.buildActivity(com.calrolin.garbage.ui.userside.mine.CommentActivity.class, next).setup().get();
        ((android.widget.RatingBar) comment.findViewById(R.id.rating_score)).setRating(5);
        ((android.widget.RatingBar) comment.findViewById(R.id.rating_f)).setRating(4);
        ((android.widget.RatingBar) comment.findViewById(R.id.rating_t)).setRating(5);
        ((EditText) comment.findViewById(R.id.et_comment)).setText("准时上门");
        // Sending the ratings and the comment closes the comment screen with a toast.
        comment.findViewById(R.id.confirm).performClick();
        StandIn.until("the comment sent", comment::isFinishing);
        assertEquals("评论成功", toast());

        // A resume reloads the detail, which then marks the order as rated.
        page.pause().resume();
        StandIn.until("the rated order", () -> ((TextView) shown.findViewById(R.id.order_info)).getText().toString().equals("已评价"));
        // A rated order still counts, and it can't be rated twice.
        assertEquals("9.60", api("gbg/clt/gbgOrder/ca/gbgOrderStatistics").getAsJsonObject("data").get("totalWeight").getAsString());
        // A second rating of the same order returns code 1.
        assertEquals(1, api("gbg/clt/gbgOrder/ca/commentGbgOrderByUser", "orderId", id, "stars", "5").get("code").getAsInt());
    }
}
