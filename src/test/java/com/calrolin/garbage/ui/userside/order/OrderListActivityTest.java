/*
 * Checks that 服务订单, opened from the mine tab, shows one tab per server-named order type and lists
 * the user's orders in each. The test logs in, adds a default address and orders a goods item
 * through the app's Retrofit services. It then opens the mine tab and OrderListActivity. Each
 * pager page is read with page and collect, which walk the visible views and gather their
 * non-empty texts.
 */
package com.calrolin.garbage.ui.userside.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;

import androidx.viewpager.widget.ViewPager;

import com.calrolin.garbage.R;
import com.calrolin.garbage.StandIn;
import com.calrolin.garbage.api.AddressServices;
import com.calrolin.garbage.api.MallServices;
import com.calrolin.garbage.bean.UserType;
import com.calrolin.garbage.http.RetrofitUtils;
import com.calrolin.garbage.ui.main.MainActivity;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import standin.server.StandInServer;

/** 服务订单 from the mine tab: one tab per order type the server names, each listing the user's orders of it. */
@RunWith(RobolectricTestRunner.class)
public class OrderListActivityTest {
    private ActivityController<MainActivity> main;
    /**
     * Closed before main in closeTheApp.
     */
    private ActivityController<OrderListActivity> orders;

    @After
    public void closeTheApp() {
        if (orders != null) orders.close();
        if (main != null) main.close();
    }

    /** The texts of the pager's page (its rows, or its empty view). */
    private static List<String> page(ViewPager pager, int k) {
        // Reads the view of the fragment getItem returns for position k; when that view is null,
        // the page counts as empty.
        View v = ((FragmentPagerAdapter) pager.getAdapter()).getItem(k).getView();
        List<String> out = new ArrayList<>();
        if (v != null) collect(v, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        // Subtrees that are not visible are skipped, so hidden rows or a hidden empty view do not
        // count.
        if (v.getVisibility() != View.VISIBLE) return;
        // A TextView's text is taken before its children are walked, which keeps texts in layout
        // order.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int k = 0; k < ((ViewGroup) v).getChildCount(); k++) collect(((ViewGroup) v).getChildAt(k), out);
        }
    }

    @Test
    public void theTypesTabsListTheUsersOrdersOfEachType() throws Exception {
        StandInServer server = StandIn.server();
        main = StandIn.launch();
        StandIn.acceptPrivacy(main.get());
        StandIn.loginAs(server, main, UserType.user_person);
        Map<String, Object> addr = new HashMap<>();
        for (String[] kv : new String[][]{{"province", "湖北省"}, {"city", "武汉市"}, {"district", "洪山区"}, {"village", "南湖花园"},
                {"detail", "1号"}, {"concatUser", "王五"}, {"concatMobile", "13500000000"}}) {
            addr.put(kv[0], kv[1]);
        }
        addr.put("longitude", 114.3301);
        addr.put("latitude", 30.4902);
        addr.put("defaultAddr", 1);
        // Address fields go in as strings, coordinates as numbers and defaultAddr as 1; the
        // returned id is the address the order ships to.
        long addrId = RetrofitUtils.create(AddressServices.class).addAddr(addr).blockingFirst().getData().getId();
        // The second record of the goods page is ordered; the all-orders page is later expected to
        // show 竹制牙刷.
        long goodsId = RetrofitUtils.create(MallServices.class).goodsPage(1, 20).blockingFirst().getData().getRecords().get(1).getId();
        RetrofitUtils.create(MallServices.class).goodsOrder(goodsId, addrId, 1).blockingFirst();

        ((ViewGroup) main.get().findViewById(R.id.tab_layout)).getChildAt(4).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.get().findViewById(R.id.tv_service_order).performClick();
        Intent i, opened = null;
        // Drains every started activity and keeps the last OrderListActivity intent, so screens
        // the home started earlier do not get in the way.
        while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (OrderListActivity.class.getName().equals(i.getComponent().getClassName())) opened = i;
        }
        assertNotNull("the order list opens", opened);
        orders = Robolectric.buildActivity(OrderListActivity.class, opened).setup();
        TabLayout tabs = orders.get().findViewById(R.id.tab_layout);
        // The tabs come from the server's order types after a request, so their count of six is
        // waited for.
        StandIn.until("the order types", () -> tabs.getTabCount() == 6);
        List<String> names = new ArrayList<>();
        for (int k = 0; k < tabs.getTabCount(); k++) names.add(String.valueOf(tabs.getTabAt(k).getText()));
        assertEquals(Arrays.asList("所有订单", "跑腿订单", "回收订单", "生活服务订单", "商城订单", "打包站订单"), names);

        ViewPager pager = orders.get().findViewById(R.id.view_pager);
        StandIn.until("all orders", () -> page(pager, 0).contains("竹制牙刷"));
        // (Robolectric draws no frames, so the pager's scroll is not seen: each page is read as it is.)
        tabs.getTabAt(4).select();
        // The mall order was never paid, so the mall tab shows 订单未支付.
        StandIn.until("the mall orders", () -> page(pager, 4).contains("订单未支付"));
        tabs.getTabAt(2).select();
        StandIn.until("the recycling page", () -> page(pager, 2).contains("暂无订单"));
        StandIn.settle();
        // After settling, the recycling page holds only its empty text, with no rows from other
        // types.
        assertEquals(Arrays.asList("暂无订单"), page(pager, 2));
    }
}
