package com.calrolin.garbage.ui.userside.mine;

import static com.calrolin.garbage.StandIn.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.calrolin.garbage.R;
import com.calrolin.garbage.StandIn;
import com.calrolin.garbage.bean.UserType;
import com.calrolin.garbage.ui.main.MainActivity;
import com.calrolin.garbage.utils.UserHelper;
import com.calrolin.garbage.widget.dialog.CashAliDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import standin.server.StandInServer;

/** Withdrawing from the balance screen: the amount, the channel (Alipay or bank card), the SMS code. */
@RunWith(RobolectricTestRunner.class)
public class PersonalBalanceActivityTest {
    private ActivityController<MainActivity> main;
    private StandInServer server;
    private String mobile;
    private ActivityController<PersonalBalanceActivity> screenController;
    private PersonalBalanceActivity screen;

    @Before
    public void logInWithABalance() throws Exception {
        server = StandIn.server();
        main = StandIn.launch();
        StandIn.acceptPrivacy(main.get());
        StandIn.loginAs(server, main, UserType.user_person);
        mobile = UserHelper.getAccountInfo().getUser().getMobile();
        server.credit(mobile, 100);
        screenController = Robolectric.buildActivity(PersonalBalanceActivity.class).setup();
        screen = screenController.get();
        StandIn.until("the balance", () -> "100.00".equals(text(screen.findViewById(R.id.balance))));
    }

    @After
    public void closeTheApp() {
        // A live MainActivity stays subscribed to the login events of the tests that follow.
        if (main != null) main.close();
    }

    private static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    /** Types the amount on the screen and taps 提现: the withdrawal sheet opens. */
    private PopupWindow openSheet(String amount) throws Exception {
        ((EditText) screen.findViewById(R.id.et_amount)).setText(amount);
        screen.findViewById(R.id.cash_out).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        StandIn.until("the channels", () -> "添加提现账户".equals(text(popup.getContentView().findViewById(R.id.tv_channel))));
        return popup;
    }

    /** Taps the channel row, then the kind of channel to add. */
    private void chooseChannel(View sheet, String kind) throws Exception {
        sheet.findViewById(R.id.tv_channel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        StandIn.clickText(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), kind);
    }

    /** Binds an Alipay account in CashAliDialog. */
    private void addAlipay(View sheet) throws Exception {
        chooseChannel(sheet, "支付宝");
        CashAliDialog dialog = null;
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof CashAliDialog) dialog = (CashAliDialog) f;
        }
        View form = dialog.getDialog().getWindow().getDecorView();
        ((EditText) form.findViewById(R.id.aliPay)).setText("pay@example.com");
        ((EditText) form.findViewById(R.id.cardOwner)).setText("张三");
        form.findViewById(R.id.confirm).performClick();
        StandIn.until("the Alipay channel", () -> text(sheet.findViewById(R.id.tv_channel)).equals("支付宝：pay@example.com"));
    }

    /** Asks for the SMS code, types it and confirms: the sheet closes and 30 of 100 has left the balance. */
    private void withdraw(PopupWindow popup) throws Exception {
        View sheet = popup.getContentView();
        sheet.findViewById(R.id.tv_get_code).performClick();
        StandIn.until("the SMS code", () -> "验证码发送成功，请注意查收".equals(toast()));
        ((EditText) sheet.findViewById(R.id.et_code)).setText(server.smsCode(mobile));
        sheet.findViewById(R.id.confirm).performClick();
        StandIn.until("the sheet closing", () -> !popup.isShowing());
        assertEquals("提现申请已提交", toast());
        assertEquals(70.0, server.balance(mobile), 0.001);
        StandIn.until("the new balance", () -> "70.00".equals(text(screen.findViewById(R.id.balance))));
    }

    /** The bill (明细) lists the withdrawal above the credit. */
    private void assertBillShows(String withdrawal) throws Exception {
        CashRecordActivity bill = Robolectric.buildActivity(CashRecordActivity.class).setup().get();
        StandIn.until("the bill", () -> StandIn.texts(bill.findViewById(R.id.recyclerView)).contains("-￥30.0"));
        assertEquals(withdrawal, StandIn.texts(bill.findViewById(R.id.recyclerView)).get(0));
    }

    @Test
    public void withdrawalToANewAlipayAccountLeavesTheBalance() throws Exception {
        PopupWindow popup = openSheet("30");
        addAlipay(popup.getContentView());
        withdraw(popup);
        assertBillShows("提现到支付宝 pay@example.com");
    }

    @Test
    public void withdrawalToANewBankCardBoundInItsScreen() throws Exception {
        PopupWindow popup = openSheet("30");
        chooseChannel(popup.getContentView(), "银行卡");
        Intent bind = StandIn.drain(BindBankActivity.class);
        assertTrue("银行卡 opens BindBankActivity", bind != null);
        assertEquals("the withdrawal sheet keeps its shadow", 0.5f, screen.getWindow().getAttributes().alpha, 0f);
        screenController.pause();
        BindBankActivity form = Robolectric.buildActivity(BindBankActivity.class, bind).setup().get();
        ((EditText) form.findViewById(R.id.cardNum)).setText("6222020000001234");
        ((EditText) form.findViewById(R.id.cardOwner)).setText("张三");
        ((EditText) form.findViewById(R.id.bankName)).setText("工商银行");
        ((EditText) form.findViewById(R.id.concatMobile)).setText(mobile);
        form.findViewById(R.id.confirm).performClick();
        StandIn.until("the card bound", form::isFinishing);
        assertEquals("绑定成功", toast());
        screenController.resume();
        StandIn.until("the bank channel", () -> text(popup.getContentView().findViewById(R.id.tv_channel)).equals("工商银行：6222020000001234"));
        withdraw(popup);
        assertBillShows("提现到工商银行 6222020000001234");
    }

    @Test
    public void theScreenTellsALoneDotAndCapsAtTheLatestBalance() throws Exception {
        EditText amount = screen.findViewById(R.id.et_amount);
        amount.setText(".");
        screen.findViewById(R.id.cash_out).performClick();
        assertEquals("请输入正确的提现金额", toast());

        server.credit(mobile, 50);
        screenController.pause().resume();
        StandIn.until("the new balance", () -> "150.00".equals(text(screen.findViewById(R.id.balance))));
        amount.setText("120");
        assertEquals("120", text(amount));
        amount.setText("200");
        assertEquals("150.00", text(amount));
    }

    @Test
    public void eachWrongInputIsToldAndNothingIsSent() throws Exception {
        PopupWindow popup = openSheet("30");
        View sheet = popup.getContentView();
        EditText amount = sheet.findViewById(R.id.et_amount);
        String[][] cases = {
                {"", "请输入提现金额"},
                {".", "请输入正确的提现金额"},
                {"0", "提现金额需大于0"},
                {"100.01", "提现金额不能超过可提现余额"},
                {"30", "请先添加提现账户"},
        };
        for (String[] c : cases) {
            amount.setText(c[0]);
            sheet.findViewById(R.id.confirm).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(c[0], c[1], toast());
        }
        addAlipay(sheet);
        sheet.findViewById(R.id.confirm).performClick();
        StandIn.settle();
        assertEquals("请输入验证码", toast());

        assertTrue(popup.isShowing());
        assertEquals(100.0, server.balance(mobile), 0.001);
    }
}
