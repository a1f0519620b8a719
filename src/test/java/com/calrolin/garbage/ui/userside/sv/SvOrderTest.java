/*
 * Follows errand orders end to end with the screens and server from ServiceOrderScreens. The user
 * books through SvServiceActivity or directly through SvOrderServices, paying from the balance or
 * not. A server account set up with serverAt takes the order from the pool and finishes or cancels
 * it, and the user then rates that server. Balance checks trace the 15.0 price: it leaves the user
 * when paid, returns on cancel, and reaches the server when finished. orderPaidFromBalance is the
 * shortcut most tests start from, while book and detailOpened cover the form path.
 */
package com.calrolin.garbage.ui.userside.sv;

import static com.calrolin.garbage.StandIn.toast;
import static com.calrolin.garbage.ui.userside.garbage.AppointmentRecycleActivityTest.api;
import static com.calrolin.garbage.ui.userside.garbage.AppointmentRecycleActivityTest.call;
import static com.calrolin.garbage.ui.userside.garbage.AppointmentRecycleActivityTest.certifiedServer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RatingBar;

import androidx.recyclerview.widget.RecyclerView;

import com.calrolin.garbage.R;
import com.calrolin.garbage.ServiceOrderScreens;
import com.calrolin.garbage.StandIn;
import com.calrolin.garbage.api.AddressServices;
import com.calrolin.garbage.api.SvOrderServices;
import com.calrolin.garbage.bean.response.OrderBean;
import com.calrolin.garbage.http.RetrofitUtils;
import com.calrolin.garbage.ui.serverside.activity.AuthenticationActivity;
import com.calrolin.garbage.ui.serverside.home.InProgressFragment;
import com.calrolin.garbage.ui.serverside.home.SvServiceFragment;
import com.calrolin.garbage.ui.serverside.sv.GrabSvOrderActivity;
import com.calrolin.garbage.ui.serverside.sv.ServerSvOrderDetailActivity;
import com.calrolin.garbage.ui.userside.activity.ServerCommentListActivity;
import com.calrolin.garbage.ui.userside.mine.CommentActivity;
import com.calrolin.garbage.ui.userside.mine.CommentListActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Errand (代劳) orders: the user books and pays, a server takes one from the pool and finishes it, the user rates the server. */
@RunWith(RobolectricTestRunner.class)
public class SvOrderTest extends ServiceOrderScreens {

    /** Fills the errand form with the first service of the first tab and the given payment, and sends it. */
    private SvServiceActivity book(int payButton) throws Exception {
        // Opened with no intent; the form loads the service list and the default address itself.
        SvServiceActivity form = open(SvServiceActivity.class, null);
        // 15.0 is the first service's suggested price, and the address must already equal the
        // default place before the phone and payment are read.
        StandIn.until("the services and the default address", () -> "15.0".equals(text(form.findViewById(R.id.suggestPrice)))
                && text(form.findViewById(R.id.et_address)).equals(place));
        assertEquals("13912345678", text(form.findViewById(R.id.et_phone)));
        // payButton is the payment radio button to pick, such as R.id.rb_balance or R.id.rb_ali.
        form.findViewById(payButton).performClick();
        ((EditText) form.findViewById(R.id.et_remark)).setText("买两瓶水");
        form.findViewById(R.id.tv_order).performClick();
        return form;
    }

    private SvOrderDetailActivity detailOpened() throws Exception {
        // A one-slot array lets the lambda keep the intent it found.
        Intent[] next = new Intent[1];
        StandIn.until("the order detail", () -> (next[0] = StandIn.started(SvOrderDetailActivity.class)) != null);
        return open(SvOrderDetailActivity.class, next[0]);
    }

    @Test
    public void orderingBeforeTheServicesHaveLoadedAsksForOne() throws Exception {
        // The next request for the service list fails, so the form is left with no service chosen.
        server.failNext("gbg/clt/svType/cn/svs", "服务列表加载失败");
        SvServiceActivity form = open(SvServiceActivity.class, null);
        StandIn.until("the failed list", () -> "服务列表加载失败".equals(toast()));
        form.findViewById(R.id.tv_order).performClick();
        StandIn.until("the reason", () -> "请选择服务".equals(toast()));
    }

    @Test
    public void errandPaidFromTheBalanceWaitsForAServer() throws Exception {
        server.credit(user, 50);
        book(R.id.rb_balance);
        SvOrderDetailActivity detail = detailOpened();

        StandIn.until("the paid order", () -> "请等待服务人员接单".equals(text(detail.findViewById(R.id.order_info))));
        List<String> seen = StandIn.texts(detail.getWindow().getDecorView());
        assertTrue(seen.toString(), seen.containsAll(List.of("下单成功", "联系人：李四", "联系方式：13912345678", "代劳服务：帮我买", "预估价格：15.0元", "订单备注：买两瓶水", "取消订单")));
        assertEquals("代劳地址：" + place, text(detail.findViewById(R.id.address)));
        // 50 credited minus the 15.0 price leaves 35.
        assertEquals(35.0, server.balance(user), 0.001);
    }

    @Test
    public void onlinePaymentIsAnsweredUnpaidAndTheOrderIsPaidLaterFromTheBalance() throws Exception {
        book(R.id.rb_ali);
        SvOrderDetailActivity detail = detailOpened();
        // The Alipay choice comes back as 付款失败, and the detail opens with the order unpaid.
        assertEquals("付款失败", toast());
        StandIn.until("the unpaid order", () -> "订单未支付".equals(text(detail.findViewById(R.id.order_info))));

        // 去支付 with too small a balance: the server refuses and the order stays unpaid.
        server.credit(user, 10);
        // 10 against a 15.0 price is too little, so the server refuses with 余额不足.
        payFromBalance(detail);
        StandIn.until("the refusal", () -> "余额不足".equals(toast()));
        assertEquals("去支付", text(detail.findViewById(R.id.operation)));

        // Another 10 makes 20, which is enough: 20 - 15.0 leaves 5.
        server.credit(user, 10);
        payFromBalance(detail);
        StandIn.until("the paid order", () -> "请等待服务人员接单".equals(text(detail.findViewById(R.id.order_info))));
        assertEquals(5.0, server.balance(user), 0.001);
    }

    private void payFromBalance(Activity detail) {
        detail.findViewById(R.id.operation).performClick();
        // The payment choice opens as a popup, which is the latest one at this point.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        StandIn.clickText(popup.getContentView(), "环保金支付");
    }

    /** An order booked and paid from the balance through the app's calls (the form is tested above). */
    private long orderPaidFromBalance() {
        // Credits exactly the 15.0 price, so the balance is 0 once the order is prepaid.
        server.credit(user, 15);
        long addrId = RetrofitUtils.create(AddressServices.class).defaultAddr().blockingFirst().getData().getId();
        // Uses the first child service of the first service group as the order's type.
        String type = RetrofitUtils.create(SvOrderServices.class).svs(1).blockingFirst().getData().get(0).getChildren().get(0).getId();
        OrderBean order = RetrofitUtils.create(SvOrderServices.class)
                .order("买两瓶水", "15.0", type, addrId, "13912345678", "李四", 1, null, null).blockingFirst().getData();
        RetrofitUtils.create(SvOrderServices.class).orderPrepay(order.getId(), 4).blockingFirst();
        return order.getId();
    }

    private SvOrderDetailActivity detail(long orderId) {
        return open(SvOrderDetailActivity.class, new Intent().putExtra("orderId", orderId));
    }

    @Test
    public void cancellingAPaidOrderGivesTheBalanceBack() throws Exception {
        SvOrderDetailActivity detail = detail(orderPaidFromBalance());
        StandIn.until("the paid order", () -> "取消订单".equals(text(detail.findViewById(R.id.operation))));
        // 15 credited and 15 paid leave nothing until the cancel refunds it.
        assertEquals(0.0, server.balance(user), 0.001);

        detail.findViewById(R.id.operation).performClick();
        // The reason typed in the dialog is shown back on the closed order as 取消原因.
        answerDialog("不需要了");

        StandIn.until("the closed order", () -> "订单关闭".equals(text(detail.findViewById(R.id.order_status))));
        assertEquals("取消原因：不需要了", text(detail.findViewById(R.id.cancel_reason)));
        assertEquals(View.GONE, detail.findViewById(R.id.operation).getVisibility());
        // The full 15.0 comes back to the user.
        assertEquals(15.0, server.balance(user), 0.001);
    }

    private RecyclerView poolShowingTheOrder() throws Exception {
        RecyclerView pool = fragment(SvServiceFragment.class).getView().findViewById(R.id.recyclerView);
        // The pool is read again when its tab shows.
        showTab(0);
        StandIn.until("the order in the pool", () -> row(pool, place) != null);
        // Lets the pool's other reloads (resume, tab, location) land before a row is tapped: the
        // app removes the tapped position when the grab is answered.
        StandIn.settle();
        return pool;
    }

    @Test
    public void certifiedServerTakesTheOrderFromThePoolAndIsPaidWhenItIsDone() throws Exception {
        orderPaidFromBalance();
        // Switches to a certified server account; me is used to read that server's balance at the
        // end.
        String me = serverAt(true);
        RecyclerView pool = poolShowingTheOrder();
        assertEquals("代劳服务：帮我买", text(row(pool, place).findViewById(R.id.type)));
        assertEquals("预估价格：15.0元", text(row(pool, place).findViewById(R.id.suggestPrice)));

        // Grabbing from the row takes it out of the pool once the grab is answered.
        row(pool, place).findViewById(R.id.tv_receipt).performClick();
        StandIn.until("the taken order leaving the pool", () -> row(pool, place) == null);

        RecyclerView inProgress = fragment(InProgressFragment.class).getView().findViewById(R.id.recyclerView);
        showTab(2);
        // In-progress rows prefix the address with 地址：.
        StandIn.until("the order in progress", () -> row(inProgress, "地址：" + place) != null);
        row(inProgress, "地址：" + place).findViewById(R.id.settlement).performClick();
        StandIn.until("the finished order", () -> "订单已完成".equals(toast()));
        StandIn.until("the row leaving", () -> row(inProgress, "地址：" + place) == null);
        // Settling the order pays the server the order's 15.0.
        assertEquals(15.0, server.balance(me), 0.001);
    }

    @Test
    public void uncertifiedServerIsSentToCertificationFromTheGrabScreenAndTheOrderStaysInThePool() throws Exception {
        orderPaidFromBalance();
        serverAt(false);
        RecyclerView pool = poolShowingTheOrder();
        StandIn.settle();
        // Empties the started-activity queue, so the later checks for GrabSvOrderActivity and
        // AuthenticationActivity see only starts made from here.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // what the home screen opened on the way
        }

        row(pool, place).performClick();
        GrabSvOrderActivity grab = open(GrabSvOrderActivity.class, StandIn.started(GrabSvOrderActivity.class));
        assertEquals("代劳服务：帮我买", text(grab.findViewById(R.id.subject)));
        assertEquals(place, text(grab.findViewById(R.id.address)));
        assertEquals("买两瓶水", text(grab.findViewById(R.id.remark)));
        grab.findViewById(R.id.receipt).performClick();
        StandIn.until("the certification screen", () -> StandIn.started(AuthenticationActivity.class) != null);
        assertEquals("请先完成实名认证", toast());
        // The grab screen stays open while the certification screen is started over it.
        assertFalse(grab.isFinishing());
        showTab(2);
        showTab(0);
        StandIn.settle();
        // Switching tabs reloads the pool, and the order is still there because the grab was
        // refused.
        assertNotNull(row(pool, place));
    }

    @Test
    public void userRatesTheServerWhoFinishedAndTheCommentListsShowIt() throws Exception {
        long orderId = orderPaidFromBalance();
        serverAt(true);
        // The server takes and ends the order over the app's calls, so only the rating goes
        // through the UI.
        RetrofitUtils.create(SvOrderServices.class).getSvOrderBySvr(orderId).blockingFirst();
        RetrofitUtils.create(SvOrderServices.class).endSvOrderBySvr(orderId).blockingFirst();
        // Back to the user who booked the order.
        logInAgain(user);

        SvOrderDetailActivity detail = detail(orderId);
        StandIn.until("the finished order", () -> "请评价服务人员".equals(text(detail.findViewById(R.id.order_info))));
        detail.findViewById(R.id.operation).performClick();
        Intent next = StandIn.started(CommentActivity.class);
        CommentActivity form = open(CommentActivity.class, next);
        ((RatingBar) form.findViewById(R.id.rating_score)).setRating(4);
        ((RatingBar) form.findViewById(R.id.rating_f)).setRating(5);
        ((RatingBar) form.findViewById(R.id.rating_t)).setRating(3);
        StandIn.clickText(form.findViewById(R.id.tags), "准时到达");
        ((EditText) form.findViewById(R.id.et_comment)).setText("很准时");
        form.findViewById(R.id.confirm).performClick();
        StandIn.until("the comment sent", form::isFinishing);
        assertEquals("评论成功", toast());

        // From the rated order, evaluate opens the server's comment list.
        detail.findViewById(R.id.evaluate).performClick();
        ServerCommentListActivity list = open(ServerCommentListActivity.class, StandIn.started(ServerCommentListActivity.class));
        StandIn.until("the server's comments", () -> StandIn.texts(list.findViewById(R.id.comments)).contains("很准时"));
        assertEquals("4.0", text(list.findViewById(R.id.score)));
        assertEquals("80.0%", text(list.findViewById(R.id.bfb)));
        assertEquals(5.0f, ((RatingBar) list.findViewById(R.id.rating_zhuanye)).getRating(), 0.01);

        CommentListActivity mine = open(CommentListActivity.class, null);
        StandIn.until("my comments", () -> StandIn.texts(mine.findViewById(R.id.recyclerView)).contains("很准时"));
        // Back on the order, it shows as rated.
        backTo(detail);
        StandIn.until("the rated order", () -> "已评价".equals(text(detail.findViewById(R.id.order_info))));
    }

    @Test
    public void aFailedPageOfMyCommentsIsAskedAgain() throws Exception {
        // A fresh certified server whose phone is 136 plus the last eight digits of the nanosecond
        // clock, zero-padded: a nanoTime ending in 00001234 gives 13600001234.
        String svr = certifiedServer(String.format("136%08d", System.nanoTime() % 100_000_000L));
        // 21 comments make one full page of 20 and a second page holding 1.
        for (int i = 0; i < 21; i++) { // 20 a page
            String id = String.valueOf(orderPaidFromBalance());
            // Each order is taken and ended as the server and then rated 5 on all three stars as
            // the user, all over raw API calls.
            call(svr, "gbg/clt/svOrder/ca/getSvOrderBySvr", "orderId", id);
            call(svr, "gbg/clt/svOrder/ca/endSvOrderBySvr", "orderId", id);
            api("gbg/clt/svOrder/ca/commentSvOrderByUser", "orderId", id, "stars", "5", "proStars", "5", "atitudeStars", "5");
        }
        RecyclerView list = open(CommentListActivity.class, null).findViewById(R.id.recyclerView);
        BaseQuickAdapter<?, ?> comments = (BaseQuickAdapter<?, ?>) list.getAdapter();
        StandIn.until("the first page", () -> comments.getData().size() == 20);
        // The second page's request fails once and is retried; the list must end at 21, with the
        // missing comment added once.
        StandIn.failNextPageThenRetry(server, "gbg/clt/comment/ca/myComment", list);
        StandIn.until("the last comment", () -> comments.getData().size() == 21);
    }

    @Test
    public void serverCancellingATakenErrandGivesTheUserTheMoneyBack() throws Exception {
        long orderId = orderPaidFromBalance();
        serverAt(true);
        // Taken by the server but not ended, so the server's detail shows 接单成功 and offers cancel.
        RetrofitUtils.create(SvOrderServices.class).getSvOrderBySvr(orderId).blockingFirst();
        ServerSvOrderDetailActivity work = open(ServerSvOrderDetailActivity.class, new Intent().putExtra("orderId", orderId));
        StandIn.until("the taken order", () -> "接单成功".equals(text(work.findViewById(R.id.order_status))));

        work.findViewById(R.id.cancel).performClick();
        answerDialog("临时有事");
        StandIn.until("the closed order", () -> "订单关闭".equals(text(work.findViewById(R.id.order_status))));
        assertEquals("取消原因：临时有事", text(work.findViewById(R.id.cancel_reason)));
        // The server's cancel returns the full 15.0 to the user's balance.
        assertEquals(15.0, server.balance(user), 0.001);
    }
}
