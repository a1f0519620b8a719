/*
 * Follows life-service orders on both the user's and the servicer's side under Robolectric,
 * building on ServiceOrderScreens for the StandIn server, the user, the address text place and the
 * screen helpers. bookingForm walks from the home page's service list to the booking form, and
 * detailOpened catches the order detail screen that comes next. The servicer-side tests skip the
 * form: orderPaidFromBalance creates and prepays an order through the app's Retrofit services, and
 * serverAt switches to a servicer account. The order then reaches that account either by a push
 * handed to JReceiver or by fetching it from the pool. Balances are checked on the server after
 * each step that moves money.
 */
package com.calrolin.garbage.ui.userside.lifeservice;

import static com.calrolin.garbage.ui.userside.garbage.AppointmentRecycleActivityTest.call;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RatingBar;

import androidx.recyclerview.widget.RecyclerView;

import com.calrolin.garbage.R;
import com.calrolin.garbage.ServiceOrderScreens;
import com.calrolin.garbage.StandIn;
import com.calrolin.garbage.api.AddressServices;
import com.calrolin.garbage.api.CommonOrderServices;
import com.calrolin.garbage.api.LifeServices;
import com.calrolin.garbage.bean.response.LifeSvsBean;
import com.calrolin.garbage.bean.response.OrderBean;
import com.calrolin.garbage.http.RetrofitUtils;
import com.calrolin.garbage.service.JReceiver;
import com.calrolin.garbage.ui.serverside.home.InProgressFragment;
import com.calrolin.garbage.ui.serverside.life.ServerLifeOrderDetailActivity;
import com.calrolin.garbage.ui.userside.home.UserHomePageFragment;
import com.calrolin.garbage.ui.userside.mine.CommentActivity;
import com.calrolin.garbage.utils.UserHelper;

import cn.jpush.android.api.CustomMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Life services: booked from the home page's list, dispatched to a server by push, served, confirmed and rated. */
@RunWith(RobolectricTestRunner.class)
public class LifeOrderTest extends ServiceOrderScreens {

    /** From the home page's services to the booking form of the first one. */
    private LifeServiceOrderActivity bookingForm() throws Exception {
        // The home page loads its services asynchronously, so the test waits for rows before
        // clicking the first one.
        RecyclerView services = fragment(UserHomePageFragment.class).getView().findViewById(R.id.rv_life_service);
        StandIn.until("the life services", () -> services.getChildCount() > 0);
        services.getChildAt(0).performClick();
        // open builds the next screen from the Intent that the click started.
        LifeServiceActivity service = open(LifeServiceActivity.class, StandIn.started(LifeServiceActivity.class));
        StandIn.until("the service's details", () -> "服务商：上门清洗".equals(text(service.findViewById(R.id.svrName))));
        // The first service is expected to be the cleaning service, quoted at 80.0; the tests
        // below rely on that price.
        assertEquals("参考价格：80.0元", text(service.findViewById(R.id.suggestPrice)));
        service.findViewById(R.id.tv_order).performClick();
        LifeServiceOrderActivity form = open(LifeServiceOrderActivity.class, StandIn.started(LifeServiceOrderActivity.class));
        // The form fills in the default address from the server; place is the text the superclass
        // expects for it.
        StandIn.until("the default address", () -> place.equals(text(form.findViewById(R.id.tv_address))));
        assertEquals("李四", text(form.findViewById(R.id.tv_name)));
        return form;
    }

    private LifeOrderDetailActivity detailOpened() throws Exception {
        // A one-element array lets the lambda keep the Intent that ended the wait, because a
        // lambda can only capture effectively final locals.
        Intent[] next = new Intent[1];
        StandIn.until("the order detail", () -> (next[0] = StandIn.started(LifeOrderDetailActivity.class)) != null);
        return open(LifeOrderDetailActivity.class, next[0]);
    }

    @Test
    public void lifeServiceFromTheHomePageIsBookedAndPaidFromTheBalance() throws Exception {
        // 100 credited, minus the 80.0 price, leaves the 20.0 that is checked at the end.
        server.credit(user, 100);
        LifeServiceOrderActivity form = bookingForm();
        // Online payment makes the order button open a popup of payment choices.
        form.findViewById(R.id.rb_online).performClick();
        form.findViewById(R.id.tv_order).performClick();
        StandIn.until("the payment choices", () -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The popup can be found before it is showing; it shows once the order request has
        // answered.
        StandIn.until("the order sent", popup::isShowing);
        StandIn.clickText(popup.getContentView(), "环保金支付");

        LifeOrderDetailActivity detail = detailOpened();
        StandIn.until("the dispatched order", () -> "请等待服务人员上门".equals(text(detail.findViewById(R.id.order_info))));
        assertEquals("已派单", text(detail.findViewById(R.id.order_status)));
        assertEquals("生活服务：家电清洗", text(detail.findViewById(R.id.subject)));
        assertEquals("服务地址：" + place, text(detail.findViewById(R.id.address)));
        // 100 − 80 = 20 left in the user's balance.
        assertEquals(20.0, server.balance(user), 0.001);
    }

    @Test
    public void paidAtTheDoorIsDispatchedAtOnceAndCanBeCancelledBeforeTheVisit() throws Exception {
        LifeServiceOrderActivity form = bookingForm();
        // Paying at the door needs no payment step, so the order goes straight to the detail
        // screen already dispatched.
        form.findViewById(R.id.rb_offline).performClick();
        form.findViewById(R.id.tv_order).performClick();
        LifeOrderDetailActivity detail = detailOpened();
        // While the visit is still ahead, the detail's operation button reads 取消订单.
        StandIn.until("the dispatched order", () -> "取消订单".equals(text(detail.findViewById(R.id.operation))));

        detail.findViewById(R.id.operation).performClick();
        // The reason typed into the dialog is shown back on the closed order.
        answerDialog("改天再约");
        StandIn.until("the closed order", () -> "订单关闭".equals(text(detail.findViewById(R.id.order_status))));
        assertEquals("取消原因：改天再约", text(detail.findViewById(R.id.cancel_reason)));
    }

    @Test
    public void orderingWithoutAnAddressAsksForOne() throws Exception {
        // The default-address call fails once, so the form opens with no address.
        server.failNext("gbg/clt/addr/ca/defaultAddr", "网络繁忙");
        LifeSvsBean svs = RetrofitUtils.create(LifeServices.class).getSvs().blockingFirst().getData().get(0);
        // Opens the form directly with the first service, bypassing the home page, so the failed
        // address call is the form's own.
        LifeServiceOrderActivity form = open(LifeServiceOrderActivity.class, new Intent().putExtra(LifeSvsBean.class.getSimpleName(), svs));
        StandIn.settle();
        form.findViewById(R.id.tv_order).performClick();
        StandIn.until("the reason", () -> "请选择地址".equals(StandIn.toast()));
    }

    /** A life order booked and paid from the balance through the app's calls (the form is tested above). */
    private long orderPaidFromBalance() {
        // Credits exactly the 80.0 price, so the user's balance is 0 after paying; that makes a
        // full refund read as 80.0.
        server.credit(user, 80);
        long addrId = RetrofitUtils.create(AddressServices.class).defaultAddr().blockingFirst().getData().getId();
        LifeSvsBean svs = RetrofitUtils.create(LifeServices.class).getSvs().blockingFirst().getData().get(0);
        // Books the first service at the user's default address through the same service the form
        // uses.
        OrderBean order = RetrofitUtils.create(LifeServices.class)
                .order("", "80.0", svs.getId(), addrId, "13912345678", "李四", 1, null, null).blockingFirst().getData();
        RetrofitUtils.create(LifeServices.class).orderPrepay(order.getId(), 4).blockingFirst();
        return order.getId();
    }

    /** The push that tells the servers' apps of a dispatched life order, delivered to the app's receiver. */
    private void push(long orderId) {
        // Builds the message that the push SDK would hand to the receiver.
        CustomMessage message = new CustomMessage();
        message.message = "新的生活服务订单";
        // The extra is JSON that the receiver parses: the order id and a push type.
        message.extra = "{\"id\":" + orderId + ",\"pushType\":3}";
        // Calls the receiver directly with the application context, then runs the main looper so
        // that any UI work it posts is done.
        new JReceiver().onMessage(RuntimeEnvironment.getApplication(), message);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void serverTakesThePushedOrderAndIsPaidOnceTheUserConfirmsAndRates() throws Exception {
        long orderId = orderPaidFromBalance();
        // serverAt returns the servicer's account id, which is used below for its balance and
        // displayed name.
        String me = serverAt(true);
        showTab(2);
        RecyclerView inProgress = fragment(InProgressFragment.class).getView().findViewById(R.id.recyclerView);
        // The tab's own list load ends first: its answer replaces the list.
        StandIn.settle();
        push(orderId);
        // row finds the list row that shows this address; the pushed order must appear in the
        // in-progress list.
        StandIn.until("the pushed order in progress", () -> row(inProgress, "地址：" + place) != null);

        row(inProgress, "地址：" + place).performClick();
        ServerLifeOrderDetailActivity work = open(ServerLifeOrderDetailActivity.class, StandIn.started(ServerLifeOrderDetailActivity.class));
        StandIn.until("the server's view", () -> "请联系用户上门服务".equals(text(work.findViewById(R.id.order_info))));
        work.findViewById(R.id.complete).performClick();
        // Completing the service finishes the servicer's screen.
        StandIn.until("the service done", work::isFinishing);
        // The servicer is not paid on completion; the money waits for the user's confirmation.
        assertEquals(0.0, server.balance(me), 0.001);

        // Switches back to the user to confirm and rate.
        logInAgain(user);
        LifeOrderDetailActivity detail = open(LifeOrderDetailActivity.class, new Intent().putExtra("orderId", orderId));
        StandIn.until("the done service", () -> "确认完成".equals(text(detail.findViewById(R.id.operation))));
        // The name shown is 用户 plus the account id from index 7 on; an 11-character id such as
        // "12345678901" gives "用户8901".
        assertEquals("服务人员：用户" + me.substring(7), text(detail.findViewById(R.id.server_name)));
        detail.findViewById(R.id.operation).performClick();
        StandIn.until("the confirmed service", () -> "去评价".equals(text(detail.findViewById(R.id.operation))));
        // After the user confirms, the servicer receives the full 80.0.
        assertEquals(80.0, server.balance(me), 0.001);

        detail.findViewById(R.id.operation).performClick();
        CommentActivity form = open(CommentActivity.class, StandIn.started(CommentActivity.class));
        ((RatingBar) form.findViewById(R.id.rating_score)).setRating(5);
        ((RatingBar) form.findViewById(R.id.rating_f)).setRating(5);
        ((RatingBar) form.findViewById(R.id.rating_t)).setRating(4);
        form.findViewById(R.id.confirm).performClick();
        StandIn.until("the comment sent", form::isFinishing);
        // Returning to the detail screen is what lets it show the rated state.
        backTo(detail);
        StandIn.until("the rated order", () -> "已评价".equals(text(detail.findViewById(R.id.order_info))));
        // Once rated, the order offers no further operation.
        assertEquals(View.GONE, detail.findViewById(R.id.operation).getVisibility());
    }

    @Test
    public void serverCancellingADispatchedOrderGivesTheUserTheMoneyBack() throws Exception {
        long orderId = orderPaidFromBalance();
        serverAt(true);
        // Fetches the order from the pool as the servicer, which leaves it dispatched to that
        // account.
        RetrofitUtils.create(CommonOrderServices.class).getLifeSvOrderInPoolByOrderId(orderId, "0", "0").blockingFirst();
        ServerLifeOrderDetailActivity work = open(ServerLifeOrderDetailActivity.class, new Intent().putExtra("orderId", orderId));
        StandIn.until("the dispatched order", () -> "已派单".equals(text(work.findViewById(R.id.order_status))));

        work.findViewById(R.id.cancel).performClick();
        answerDialog("设备故障");
        StandIn.until("the closed order", () -> "订单关闭".equals(text(work.findViewById(R.id.order_status))));
        assertEquals("取消原因：设备故障", text(work.findViewById(R.id.cancel_reason)));
        // 80 credited, 80 paid, 80 refunded: the user is back to 80.0.
        assertEquals(80.0, server.balance(user), 0.001);
    }

    @Test
    public void aFinishedOrderOffersTheServerNoCancel() throws Exception {
        long orderId = orderPaidFromBalance();
        String userToken = "Bearer " + UserHelper.getToken();
        serverAt(true);
        RetrofitUtils.create(CommonOrderServices.class).getLifeSvOrderInPoolByOrderId(orderId, "0", "0").blockingFirst();
        // The servicer submits the work done, then the user confirms with the saved token; this
        // leaves the order finished.
        RetrofitUtils.create(LifeServices.class).svrSubmit(orderId).blockingFirst();
        call(userToken, "gbg/clt/lifeSvOrder/ca/userSubmit", "orderId", String.valueOf(orderId));
        ServerLifeOrderDetailActivity work = open(ServerLifeOrderDetailActivity.class, new Intent().putExtra("orderId", orderId));
        StandIn.until("the finished order", () -> "订单已完成".equals(text(work.findViewById(R.id.order_status))));
        // A finished order hides the servicer's cancel button.
        assertEquals(View.GONE, work.findViewById(R.id.cancel).getVisibility());
    }
}
