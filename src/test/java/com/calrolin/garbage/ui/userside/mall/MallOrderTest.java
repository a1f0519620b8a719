/*
 * Tests buying in the mall under Robolectric against the StandIn server, using its own screen
 * helpers rather than a shared base class. Before each test, logInWithAnAddress launches
 * MainActivity, logs in a personal user and adds a default address. Every ActivityController that
 * is built goes into opened, and closeTheApp closes them all. Tests move between screens by taking
 * the Intents that started collects and building them with controller. They check order state both
 * on screen and through myOrdersByUser, and balances on the server; page and collect read the
 * texts of a pager page, and choosePay and clickText drive the payment popup.
 */
package com.calrolin.garbage.ui.userside.mall;

import static com.calrolin.garbage.StandIn.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.calrolin.garbage.R;
import com.calrolin.garbage.StandIn;
import com.calrolin.garbage.api.AddressServices;
import com.calrolin.garbage.api.MallServices;
import com.calrolin.garbage.bean.UserType;
import com.calrolin.garbage.bean.response.OrderBean;
import com.calrolin.garbage.http.RetrofitUtils;
import com.calrolin.garbage.ui.main.MainActivity;
import com.calrolin.garbage.utils.UserHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import standin.server.StandInServer;

/** Buying in the mall: product, order with the default address, payment, receipt. */
@RunWith(RobolectricTestRunner.class)
public class MallOrderTest {
    /**
     * Index 0 is always MainActivity from the setup, which orderTwoBags relies on.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();
    private StandInServer server;
    private String mobile;

    @Before
    public void logInWithAnAddress() throws Exception {
        server = StandIn.server();
        ActivityController<MainActivity> main = StandIn.launch();
        opened.add(main);
        StandIn.acceptPrivacy(main.get());
        StandIn.loginAs(server, main, UserType.user_person);
        // The user's mobile number is the key the server uses for crediting and reading the
        // balance.
        mobile = UserHelper.getAccountInfo().getUser().getMobile();
        Map<String, Object> addr = new HashMap<>();
        // Only the string fields go through this loop; the coordinates and the default flag are
        // put separately as numbers.
        for (String[] kv : new String[][]{{"province", "湖北省"}, {"city", "武汉市"}, {"district", "武昌区"}, {"village", "东湖小区"},
                {"detail", "3栋101"}, {"concatUser", "张三"}, {"concatMobile", mobile}}) {
            addr.put(kv[0], kv[1]);
        }
        addr.put("longitude", 114.3655);
        addr.put("latitude", 30.5431);
        addr.put("defaultAddr", 1);
        // blockingFirst waits until the server has stored the address, so every test starts with
        // the address in place.
        RetrofitUtils.create(AddressServices.class).addAddr(addr).blockingFirst();
    }

    @After
    public void closeTheApp() {
        // Closes every screen that was opened, the main activity included.
        for (ActivityController<?> c : opened) c.close();
    }

    private static String text(View v) {
        // Works only on TextViews; any other view fails the cast.
        return ((TextView) v).getText().toString();
    }


    private <T extends android.app.Activity> T open(Class<T> cls, Intent intent) {
        return controller(cls, intent).get();
    }

    /** The last activity of this class the app started since the last look (null if none). */
    private static Intent started(Class<?> cls) {
        Intent i, found = null;
        // Drains Robolectric's queue of started activities, keeping the last match and printing
        // the others, so a second call returns null until something new starts.
        while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (cls.getName().equals(i.getComponent().getClassName())) found = i;
            else System.out.println("also started: " + i);
        }
        return found;
    }

    private <T extends android.app.Activity> ActivityController<T> controller(Class<T> cls, Intent intent) {
        // A null Intent means the expected screen was never started; the test then fails with
        // "<Name> opened".
        assertNotNull(cls.getSimpleName() + " opened", intent);
        // setup takes the activity through create, start and resume and makes it visible.
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        opened.add(c);
        return c;
    }

    /** Mall tab, first product (环保购物袋, 9.9), plus once, 立即购买: the order screen for 2. */
    private MallProductOrderActivity orderTwoBags() throws Exception {
        MainActivity main = (MainActivity) opened.get(0).get();
        ((ViewGroup) main.findViewById(R.id.tab_layout)).getChildAt(3).performClick();
        RecyclerView products = main.findViewById(R.id.rv_product);
        StandIn.until("the products", () -> StandIn.texts(products).contains("环保购物袋"));
        products.getChildAt(0).performClick();
        MallProductDetailActivity detail = open(MallProductDetailActivity.class, started(MallProductDetailActivity.class));
        StandIn.until("the product", () -> "环保购物袋".equals(text(detail.findViewById(R.id.title))));
        // One plus makes the quantity 2, so the price shown is 2 × 9.9 = 19.80.
        detail.findViewById(R.id.plus).performClick();
        // ButterKnife's clicks are taken again only once the main looper has run.
        shadowOf(Looper.getMainLooper()).idle();
        detail.findViewById(R.id.tv_make_appointment).performClick();
        MallProductOrderActivity order = open(MallProductOrderActivity.class, started(MallProductOrderActivity.class));
        StandIn.until("the default address", () -> "武汉市武昌区东湖小区3栋101".equals(text(order.findViewById(R.id.tv_select_address))));
        assertEquals("价格：19.80元", text(order.findViewById(R.id.price)));
        return order;
    }

    private OrderBean onlyOrder() throws Exception {
        // Reads the user's orders with the same page size as the lists (page 1, 20 a page).
        List<OrderBean> orders = RetrofitUtils.create(com.calrolin.garbage.api.CommonOrderServices.class)
                .myOrdersByUser(1, 20, "4", null).blockingFirst().getData().getRecords();
        // Every test here expects exactly the one order it made.
        assertEquals(1, orders.size());
        return orders.get(0);
    }

    @Test
    public void paidFromTheBalanceShippedAndReceived() throws Exception {
        // 50 credited, minus 19.80, leaves the 30.2 checked below.
        server.credit(mobile, 50);
        MallProductOrderActivity order = orderTwoBags();
        order.findViewById(R.id.rb_balance).performClick();
        order.findViewById(R.id.confirm).performClick();
        Intent next = null;
        // Settles and looks again for up to 10 seconds, because the payment answer and the start
        // of the detail screen arrive asynchronously; started drains the queue, so each round sees
        // only new starts.
        for (long end = System.currentTimeMillis() + 10_000; next == null && System.currentTimeMillis() < end; ) {
            StandIn.settle();
            next = started(GoodsOrderDetailActivity.class);
        }
        assertEquals("下单成功", toast());
        assertEquals(30.2, server.balance(mobile), 0.001);
        // Keeps the controller, because the detail screen is paused and resumed after shipping.
        ActivityController<GoodsOrderDetailActivity> shown = controller(GoodsOrderDetailActivity.class, next);
        GoodsOrderDetailActivity detail = shown.get();
        StandIn.until("the paid order", () -> "支付成功".equals(text(detail.findViewById(R.id.order_status))));
        assertEquals("收货地址：武汉市武昌区东湖小区3栋101", text(detail.findViewById(R.id.addr)));

        // The merchant ships it; the lists' 已发货 tab shows it, and the user confirms receipt.
        long id = onlyOrder().getId();
        // The server marks the order shipped, as the merchant would.
        server.shipGoodsOrder(id);
        ActivityController<MallOrderActivity> list = Robolectric.buildActivity(MallOrderActivity.class).setup();
        opened.add(list);
        ((ViewGroup) list.get().findViewById(R.id.tab_layout)).getChildAt(2).performClick();
        ViewPager pager = list.get().findViewById(R.id.view_pager);
        // Once shipped, the order shows on tab 2 and leaves tab 1 empty.
        StandIn.until("the shipped order", () -> page(pager, 2).contains("订单已发货"));
        assertTrue(page(pager, 1).contains("暂无订单"));
        // Cycling the detail screen through pause and resume is what brings up the shipped state
        // that is waited for next.
        shown.pause().resume();
        StandIn.until("the shipped detail", () -> "确认收货".equals(text(detail.findViewById(R.id.operation))));
        detail.findViewById(R.id.operation).performClick();
        StandIn.until("the received order", () -> "已确认收货".equals(text(detail.findViewById(R.id.order_status))));
        assertEquals("SP5", onlyOrder().getOrderStatus());
    }

    @Test
    public void shortBalanceLeavesTheOrderUnpaidUntilPaidFromItsDetail() throws Exception {
        // 10 is less than 19.80, so the balance payment is refused and the balance stays at 10.
        server.credit(mobile, 10);
        MallProductOrderActivity order = orderTwoBags();
        order.findViewById(R.id.rb_balance).performClick();
        order.findViewById(R.id.confirm).performClick();
        StandIn.until("the refusal", () -> "环保金余额不足".equals(toast()));
        OrderBean unpaid = onlyOrder();
        // The order exists but is unpaid; SP1 is the status the test reads as unpaid.
        assertEquals("SP1", unpaid.getOrderStatus());
        assertEquals(10.0, server.balance(mobile), 0.001);

        // Alipay answers unpaid: the order stays unpaid; after a top-up the balance pays it.
        GoodsOrderDetailActivity detail = open(GoodsOrderDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GoodsOrderDetailActivity.class).putExtra(OrderBean.class.getSimpleName(), unpaid));
        StandIn.until("the unpaid order", () -> "订单未支付".equals(text(detail.findViewById(R.id.order_info))));
        // Alipay answers with 取消支付 here, and the order status does not change.
        choosePay(detail, "支付宝支付");
        StandIn.until("the unpaid answer", () -> "取消支付".equals(toast()));
        assertEquals("SP1", onlyOrder().getOrderStatus());
        // Balance 10 + 10 = 20, and 20 − 19.80 leaves the 0.2 checked at the end.
        server.credit(mobile, 10);
        choosePay(detail, "环保金支付");
        StandIn.until("the paid order", () -> "支付成功".equals(text(detail.findViewById(R.id.order_status))));
        assertEquals(0.2, server.balance(mobile), 0.001);
    }

    @Test
    public void aTabListsItsOrdersOfLaterPagesAndAFailedPageIsAskedAgain() throws Exception {
        // 22 orders, 20 a page: the 1st and the 21st paid, the 22nd paid and shipped.
        server.credit(mobile, 50);
        // The id may come back as any numeric type, so it is read through Number.
        long goods = ((Number) server.rows("goods").get(0).get("id")).longValue();
        long addr = RetrofitUtils.create(AddressServices.class).defaultAddr().blockingFirst().getData().getId();
        MallServices mall = RetrofitUtils.create(MallServices.class);
        for (int k = 1; k <= 22; k++) {
            long id = mall.goodsOrder(goods, addr, 1).blockingFirst().getData().getId();
            // Orders 1, 21 and 22 are paid; 1 and 21 stay unshipped, so exactly two wait on tab 1,
            // and 22 is shipped onto tab 2.
            if (k == 1 || k > 20) mall.payForGoodsOrder(id, 4).blockingFirst();
            if (k == 22) server.shipGoodsOrder(id);
        }
        ActivityController<MallOrderActivity> list = Robolectric.buildActivity(MallOrderActivity.class).setup();
        opened.add(list);
        ((ViewGroup) list.get().findViewById(R.id.tab_layout)).getChildAt(1).performClick();
        ViewPager pager = list.get().findViewById(R.id.view_pager);
        // Order 21 lies past the first page of all orders, yet the paid tab must list it.
        StandIn.until("both paid orders", () -> Collections.frequency(page(pager, 1), "订单待发货") == 2);
        StandIn.until("the shipped order", () -> page(pager, 2).contains("订单已发货"));

        // 全部: the second page fails once; the footer offers it again.
        RecyclerView all = ((FragmentPagerAdapter) pager.getAdapter()).getItem(0).getView().findViewById(R.id.rv_order);
        BaseQuickAdapter<?, ?> orders = (BaseQuickAdapter<?, ?>) all.getAdapter();
        // 22 orders at 20 a page: the first load brings 20.
        StandIn.until("the first page", () -> orders.getData().size() == 20);
        StandIn.failNextPageThenRetry(server, "gbg/clt/order/ca/myOrdersByUser", all);
        // Reaches 22 only if the failed second page is asked for again.
        StandIn.until("the last orders", () -> orders.getData().size() == 22);
    }

    /** The texts of the pager's page (Robolectric draws no frames, so the pager's scroll is not seen). */
    private static List<String> page(ViewPager pager, int k) {
        // A page whose fragment has no view yet yields an empty list.
        View v = ((FragmentPagerAdapter) pager.getAdapter()).getItem(k).getView();
        List<String> out = new ArrayList<>();
        if (v != null) collect(v, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        // Skips a whole subtree that is not visible, so hidden empty-state texts are not counted.
        if (v.getVisibility() != View.VISIBLE) return;
        // Keeps only non-empty texts, in depth-first order.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(text(v));
        if (v instanceof ViewGroup) {
            for (int k = 0; k < ((ViewGroup) v).getChildCount(); k++) collect(((ViewGroup) v).getChildAt(k), out);
        }
    }

    private static void choosePay(GoodsOrderDetailActivity detail, String way) {
        detail.findViewById(R.id.operation).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        clickText(popup.getContentView(), way);
        // Runs the main looper so the answer to the chosen payment is handled before the test
        // checks it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void clickText(View root, String label) {
        // Searches the whole tree depth first and clicks every view whose text matches, not just
        // the first.
        if (root instanceof TextView && label.equals(text(root))) {
            root.performClick();
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) clickText(((ViewGroup) root).getChildAt(i), label);
        }
    }
}
