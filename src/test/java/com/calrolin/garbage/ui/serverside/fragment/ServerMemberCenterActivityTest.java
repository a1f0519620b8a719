/*
 * Tests the server's member centre, opened from the 我的 tab after the StandInServer credits the
 * server's balance with 40. The @Before method checks the screen's first state: a hidden upgrade
 * button, three levels, the nickname, a balance of 40.00 and a credit of 0.00. Each test then
 * recharges credit through the amount dialog and the payment popup. It checks the screen's texts
 * together with the balance the server holds. The records screen is built from the intent the
 * member centre starts.
 */
package com.calrolin.garbage.ui.serverside.fragment;

import static com.calrolin.garbage.StandIn.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.calrolin.garbage.R;
import com.calrolin.garbage.StandIn;
import com.calrolin.garbage.bean.UserType;
import com.calrolin.garbage.ui.main.MainActivity;
import com.calrolin.garbage.utils.UserHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import standin.server.StandInServer;

/** The server's member centre, from the 我的 tab: credit recharged from the balance, and its records. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ServerMemberCenterActivityTest {
    private ActivityController<MainActivity> main;
    private ActivityController<ServerMemberCenterActivity> centre;
    private StandInServer server;
    /**
     * The server's mobile, the key the StandInServer uses for its balance.
     */
    private String mobile;

    @Before
    public void serverOpensTheMemberCentre() throws Exception {
        server = StandIn.server();
        main = StandIn.launch();
        StandIn.acceptPrivacy(main.get());
        StandIn.loginAs(server, main, UserType.server);
        mobile = UserHelper.getAccountInfo().getUser().getMobile();
        // A starting balance of 40, which the recharge tests spend from.
        server.credit(mobile, 40);
        ((ViewGroup) main.get().findViewById(R.id.tab_layout)).getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.get().findViewById(R.id.tv_member).performClick();
        Intent opened = StandIn.drain(ServerMemberCenterActivity.class);
        assertNotNull("the server's member centre opens", opened);
        // 升级会员 is hidden until a level is chosen, before the levels have loaded too.
        centre = Robolectric.buildActivity(ServerMemberCenterActivity.class, opened).create();
        assertEquals(View.GONE, centre.get().findViewById(R.id.confirm).getVisibility());
        // Runs the rest of the lifecycle so the levels load.
        centre.start().postCreate(null).resume().visible();
        // getChildCount counts the rows the RecyclerView has laid out, so reaching 3 means the
        // levels are loaded and on screen.
        StandIn.until("the levels", () -> ((RecyclerView) centre.get().findViewById(R.id.vipList)).getChildCount() == 3);
        assertEquals(UserHelper.getAccountInfo().getUser().getNickname(), text(R.id.nickname));
        assertEquals("40.00", text(R.id.balance));
        assertEquals("当前可用额度0.00", text(R.id.current_credit));
    }

    @After
    public void closeTheApp() {
        if (centre != null) centre.close();
        if (main != null) main.close();
    }

    private String text(int id) {
        return ((TextView) centre.get().findViewById(id)).getText().toString();
    }

    /** 充值额度: the amount typed in the dialog, then the way to pay chosen in the sheet. */
    private void recharge(String amount, String way) {
        centre.get().findViewById(R.id.recharge).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The amount dialog is the latest dialog, and its text field takes the amount exactly as
        // typed.
        StandIn.editText(dialog.getWindow().getDecorView()).setText(amount);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Confirming opens a popup window listing the ways to pay, and the entry whose text
        // matches way is clicked.
        StandIn.clickText(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), way);
    }

    @Test
    public void creditRechargedFromTheBalanceIsListedUnderTheRecords() throws Exception {
        // Paying 25.5 from a balance of 40 gives 25.50 of credit and leaves 14.50.
        recharge("25.5", "环保金支付");
        StandIn.until("the new credit", () -> "当前可用额度25.50".equals(text(R.id.current_credit)));
        assertEquals("14.50", text(R.id.balance));
        assertEquals(14.5, server.balance(mobile), 0.001);

        // all_title_right opens the recharge records.
        centre.get().findViewById(R.id.all_title_right).performClick();
        RechargeRecordActivity records = Robolectric.buildActivity(RechargeRecordActivity.class,
                StandIn.drain(RechargeRecordActivity.class)).setup().get();
        StandIn.until("the record", () -> StandIn.texts(records.findViewById(R.id.recyclerView)).contains("￥25.5"));
        // The first text of the first record row names the kind of record.
        assertEquals("充值额度", StandIn.texts(records.findViewById(R.id.recyclerView)).get(0));
    }

    @Test
    public void aShortBalanceOrAnUnpaidAlipayLeavesCreditAndBalance() throws Exception {
        // 50 is more than the balance of 40, so the balance payment is refused.
        recharge("50", "环保金支付");
        StandIn.until("the refusal", () -> "环保金余额不足".equals(toast()));
        // The 支付宝支付 payment is not completed; the app toasts 取消支付 and changes nothing.
        recharge("25.5", "支付宝支付");
        StandIn.until("the unpaid answer", () -> "取消支付".equals(toast()));
        StandIn.settle();
        assertEquals("40.00", text(R.id.balance));
        // Neither attempt moved the balance or the credit, either on screen or on the server.
        assertEquals("当前可用额度0.00", text(R.id.current_credit));
        assertEquals(40.0, server.balance(mobile), 0.001);
    }
}
