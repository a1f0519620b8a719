/*
 * Runs a packing station's settlement end to end. A packer on the home tab scans a code (uid_ plus
 * a user id, or bn_ plus a bag number) or types an id, then confirms. The started
 * SettlementUserActivity is built by hand, filled with weighed items and ordered. Results are
 * checked in toasts, in the customer's balance on the StandInServer, and in the history and
 * earnings screens opened from the packer's mine tab. Each test gets a fresh server and launched
 * app from the @Before method, and every screen a helper builds is kept so the teardown closes it
 * together with MainActivity.
 */
package com.calrolin.garbage.ui.packerside.settlement;

import static com.calrolin.garbage.StandIn.drain;
import static com.calrolin.garbage.StandIn.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.calrolin.garbage.R;
import com.calrolin.garbage.StandIn;
import com.calrolin.garbage.api.BagServices;
import com.calrolin.garbage.api.PkgStationMngServices;
import com.calrolin.garbage.api.StationServices;
import com.calrolin.garbage.bean.UserType;
import com.calrolin.garbage.http.RetrofitUtils;
import com.calrolin.garbage.ui.common.ScanQRActivity;
import com.calrolin.garbage.ui.main.MainActivity;
import com.calrolin.garbage.ui.packerside.home.PackerHomePageFragment;
import com.calrolin.garbage.ui.packerside.mine.HistoryOrderActivity;
import com.calrolin.garbage.ui.packerside.mine.PackerMineFragment;
import com.calrolin.garbage.ui.userside.mine.BeneficialDataActivity;
import com.calrolin.garbage.utils.UserHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import standin.server.StandInServer;

/** The packing station settles with a customer found by a scanned user code or bag, and pays them. */
@RunWith(RobolectricTestRunner.class)
public class SettlementUserActivityTest {
    /**
     * Static, so it keeps counting across the tests of this class and gives each test a mobile
     * number this class has not used before.
     */
    private static int customers;
    private ActivityController<MainActivity> main;
    /**
     * Every activity controller the helpers build, closed after the test.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();
    private StandInServer server;

    @Before
    public void openTheApp() throws Exception {
        server = StandIn.server();
        main = StandIn.launch();
        StandIn.acceptPrivacy(main.get());
    }

    @After
    public void closeTheApp() {
        // Runs what the last click posted (ButterKnife re-enables clicks from the main loop).
        shadowOf(Looper.getMainLooper()).idle();
        for (ActivityController<?> c : screens) c.close();
        if (main != null) main.close();
    }



    private View home() {
        // Finds the packer's home fragment among the activity's fragments, and the last match
        // wins. The fragment exists only once a packer is logged in, so callers log in as packer
        // first.
        PackerHomePageFragment home = null;
        for (Fragment f : main.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof PackerHomePageFragment) home = (PackerHomePageFragment) f;
        }
        return home.getView();
    }

    /** On the packer's home tab: scan the code, confirm, and open the settlement the app starts. */
    private SettlementUserActivity scanAndConfirm(String code) {
        scan(code);
        return confirm();
    }

    private void scan(String code) {
        // Empties the queue of any earlier scanner start, so the drain after the click returns the
        // one this click started.
        drain(ScanQRActivity.class);
        home().findViewById(R.id.scan).performClick();
        // ButterKnife lets one click through per main-loop turn.
        shadowOf(Looper.getMainLooper()).idle();
        // Hands the scanned text back to MainActivity as the scanner's result under the "String"
        // extra, with request code 0x88 and result code 0, as the patroller's scan helper does.
        shadowOf(main.get()).receiveResult(drain(ScanQRActivity.class), 0x88, new Intent().putExtra("String", code));
    }

    private SettlementUserActivity confirm() {
        home().findViewById(R.id.confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Takes the intent MainActivity started for the settlement off the queue and builds the
        // activity from it, since Robolectric only records the start.
        Intent started = drain(SettlementUserActivity.class);
        ActivityController<SettlementUserActivity> c = Robolectric.buildActivity(SettlementUserActivity.class, started);
        screens.add(c);
        return c.setup().get();
    }

    /** Taps a button on the packer's mine tab and opens the screen the app starts. */
    private <T extends Activity> T fromMine(int button, Class<T> cls) {
        // Same pattern as confirm: find the fragment, click, build the started screen from its
        // intent, and keep its controller for the teardown.
        PackerMineFragment mine = null;
        for (Fragment f : main.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof PackerMineFragment) mine = (PackerMineFragment) f;
        }
        mine.getView().findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ActivityController<T> c = Robolectric.buildActivity(cls, drain(cls));
        screens.add(c);
        return c.setup().get();
    }

    /** The alert dialog shown last (the progress dialogs of the requests aside). */
    private static AlertDialog dialog() {
        // Later dialogs in the shown list replace earlier ones, so the result is the last
        // AlertDialog still showing, or null when none is.
        AlertDialog last = null;
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof AlertDialog && d.isShowing()) last = (AlertDialog) d;
        }
        return last;
    }

    /** Taps a category card, picks the type in the list and types its weight. */
    private void weigh(SettlementUserActivity screen, String type, String kg) throws Exception {
        // The recyclable-waste card opens a list dialog of the station's types once they have
        // loaded.
        screen.findViewById(R.id.cv_renewable_waste_recycling).performClick();
        StandIn.until("the station's types", () -> dialog() != null && dialog().getListView() != null);
        AlertDialog list = dialog();
        // Stays -1 when type is not in the list, so callers pass a type name the station offers;
        // with duplicate names the last one is picked.
        int at = -1;
        for (int i = 0; i < list.getListView().getAdapter().getCount(); i++) {
            if (type.equals(list.getListView().getAdapter().getItem(i).toString())) at = i;
        }
        list.getListView().performItemClick(null, at, at);
        shadowOf(Looper.getMainLooper()).idle();
        // Picking a type brings up the weight-input dialog, which is now the last one showing.
        AlertDialog input = dialog();
        StandIn.editText(input.getWindow().getDecorView()).setText(kg);
        input.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private String newCustomer() {
        // The prefix plus an eight-digit zero-padded counter: the first call gives 13500000001,
        // whose substring(7) is 0001, the tail the customer's name shows.
        return String.format("135%08d", ++customers);
    }

    @Test
    public void aScannedUserIsPaidForTheWeighedItemsAndTheOrderIsInTheHistory() throws Exception {
        String mobile = newCustomer();
        long userId = server.createAccount(mobile, "abc123", 1);
        StandIn.loginAs(server, main, UserType.packer);

        // uid_ followed by the account's id names the customer directly.
        SettlementUserActivity screen = scanAndConfirm("uid_" + userId);
        StandIn.until("the customer", () -> ((TextView) screen.findViewById(R.id.user_name)).getText().toString()
                .equals("用户" + mobile.substring(7)));
        // 2.5 kg of 废纸 stages at 3.0元, which is 1.2 per kg. Waiting for it keeps the second
        // weighing from racing the first.
        weigh(screen, "废纸", "2.5");
        StandIn.until("the staged item", () -> StandIn.texts(screen.findViewById(R.id.rv_items)).contains("3.0元"));
        // 1 kg of 塑料瓶 at 2.0元 brings the total to 5.0元 and the weight to 3.5 kg, the figures
        // checked after ordering.
        weigh(screen, "塑料瓶", "1");
        // The list may run below the screen's edge: count its rows.
        StandIn.until("the second item", () -> ((RecyclerView) screen.findViewById(R.id.rv_items)).getAdapter().getItemCount() == 2);
        screen.findViewById(R.id.tv_order).performClick();

        StandIn.until("the settlement", () -> "结算成功".equals(toast()) && screen.isFinishing());
        // The whole 3.0 + 2.0 = 5.0 is credited to the customer's balance.
        assertEquals(5.0, server.balance(mobile), 0.001);
        // The packer's mine tab: the order history, and the earnings data with the weighed items.
        HistoryOrderActivity history = fromMine(R.id.historyOrders, HistoryOrderActivity.class);
        StandIn.until("the station order", () -> StandIn.texts(history.findViewById(R.id.recyclerView)).contains("金额：5.0元"));
        List<String> row = StandIn.texts(history.findViewById(R.id.recyclerView));
        assertTrue(row.toString(), row.contains("类别：废纸,塑料瓶") && row.contains("重量：3.5kg"));
        BeneficialDataActivity data = fromMine(R.id.tv_beneficial_data, BeneficialDataActivity.class);
        StandIn.until("the earnings", () -> StandIn.texts(data.findViewById(R.id.rv_beneficial_data)).contains("价格：5.0元"));
        row = StandIn.texts(data.findViewById(R.id.rv_beneficial_data));
        assertTrue(row.toString(), row.containsAll(Arrays.asList("废纸", "3.0元", "2.5公斤", "塑料瓶", "2.0元", "1.0公斤")));
        // The staged items were cleared with the order.
        SettlementUserActivity again = scanAndConfirm("uid_" + userId);
        StandIn.until("the empty cache", () -> StandIn.texts(again.findViewById(R.id.rv_items)).contains("暂无回收物"));
    }

    @Test
    public void aBagPaysItsOwnerOnceAndAnUnclaimedBagClosesTheSettlement() throws Exception {
        StandIn.loginAs(server, main, UserType.user_person);
        // The user_person account owns the bag, so its balance gets the payment.
        String owner = UserHelper.getAccountInfo().getUser().getMobile();
        String bag = server.addBag();
        // Claims the first bag for that user while logged in as them; the second bag is never
        // claimed.
        RetrofitUtils.create(BagServices.class).getBag(bag).blockingFirst();
        String unclaimed = server.addBag();
        StandIn.loginAs(server, main, UserType.packer);

        SettlementUserActivity closed = scanAndConfirm("bn_" + unclaimed);
        // An unclaimed bag is refused and the settlement screen finishes.
        StandIn.until("the refusal", () -> "该环保袋未被领取".equals(toast()) && closed.isFinishing());

        SettlementUserActivity screen = scanAndConfirm("bn_" + bag);
        // A bag scan shows the bag number where a user scan shows the customer's name.
        assertEquals("袋子编号：" + bag, ((TextView) screen.findViewById(R.id.user_id)).getText().toString());
        screen.findViewById(R.id.cv_electronics_waste_recycling).performClick();
        // The station has no electronics type, so that card only toasts.
        StandIn.until("no electronics here", () -> "本站暂无该类回收品".equals(toast()));
        // 5 kg of 旧衣物 stages at 4.0元, which is 0.8 per kg, paid to the bag's owner.
        weigh(screen, "旧衣物", "5");
        StandIn.until("the staged item", () -> StandIn.texts(screen.findViewById(R.id.rv_items)).contains("4.0元"));
        screen.findViewById(R.id.tv_order).performClick();
        StandIn.until("the settlement", () -> "结算成功".equals(toast()));
        assertEquals(4.0, server.balance(owner), 0.001);

        // The bag stays with its order until a patroller confirms it.
        SettlementUserActivity twice = scanAndConfirm("bn_" + bag);
        // 1 kg at 0.8 per kg stages 0.8元, but the order is refused because the bag is still bound
        // to the first order.
        weigh(twice, "旧衣物", "1");
        StandIn.until("the staged item", () -> StandIn.texts(twice.findViewById(R.id.rv_items)).contains("0.8元"));
        twice.findViewById(R.id.tv_order).performClick();
        StandIn.until("the refusal", () -> "该环保袋已绑定订单".equals(toast()));
        // The refused order pays nothing, so the balance stays at 4.0.
        assertEquals(4.0, server.balance(owner), 0.001);
    }

    @Test
    public void aTypedIdOverAScanIsTheCustomerAndABadCodeOrALonePointIsRefused() throws Exception {
        String mobile = newCustomer();
        long userId = server.createAccount(mobile, "abc123", 1);
        StandIn.loginAs(server, main, UserType.packer);
        // uid_ with a non-numeric id is refused before any settlement opens.
        scan("uid_abc");
        StandIn.until("the refusal", () -> "错误的二维码".equals(toast()));

        scan("bn_" + server.addBag());
        ((EditText) home().findViewById(R.id.et_query)).setText(String.valueOf(userId));
        SettlementUserActivity screen = confirm();
        StandIn.until("the typed customer", () -> ((TextView) screen.findViewById(R.id.user_name)).getText().toString()
                .equals("用户" + mobile.substring(7)));
        // A lone point is not a weight, so the input dialog refuses it with a toast.
        weigh(screen, "废纸", ".");
        StandIn.until("the refused weight", () -> "请输入称重".equals(toast()));
    }

    @Test
    public void aHistoryPageThatFailedIsAskedAgain() throws Exception {
        long userId = server.createAccount(newCustomer(), "abc123", 1);
        StandIn.loginAs(server, main, UserType.packer);
        // The id of the first type the station offers to staff, used as the item in the orders
        // below.
        long paper = RetrofitUtils.create(StationServices.class).stationTypesByStaff(1).blockingFirst().getData().get(0).getId();
        // 21 orders of one item each, one more than the history's first page holds, so the last
        // order needs a second page.
        for (int i = 0; i < 21; i++) {
            // Items are written as id:weight:price with a trailing semicolon, and the bag argument
            // is empty, so each order names only the user id.
            RetrofitUtils.create(PkgStationMngServices.class).order(userId, "", paper + ":1.0:1.2;").blockingFirst();
        }
        HistoryOrderActivity history = fromMine(R.id.historyOrders, HistoryOrderActivity.class);
        RecyclerView list = history.findViewById(R.id.recyclerView);
        BaseQuickAdapter<?, ?> orders = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // The first page brings 20 of the 21 orders.
        StandIn.until("the first page", () -> orders.getData().size() == 20);
        // The next page request to myStationOrders fails once, so the list must ask for that page
        // again to reach the 21st order.
        StandIn.failNextPageThenRetry(server, "gbg/clt/pkgStationMng/ca/myStationOrders", list);
        StandIn.until("the last order", () -> orders.getData().size() == 21);
    }
}
