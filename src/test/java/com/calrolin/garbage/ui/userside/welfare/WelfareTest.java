/*
 * Drives the welfare screens end to end under Robolectric against the server from
 * StandIn.server(). The @Before method starts MainActivity, logs in a fresh organiser and, through
 * the Retrofit services, adds an address and publishes one activity. Each test then logs in as
 * needed, taps through the screens and waits on StandIn.until for the asynchronous loads. Every
 * activity a test opens goes into opened so that @After can close it. open() takes its screen from
 * the intents the app has already started, so the tap must come before the open() call that
 * expects that screen.
 */
package com.calrolin.garbage.ui.userside.welfare;

import static com.calrolin.garbage.StandIn.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.calrolin.garbage.R;
import com.calrolin.garbage.StandIn;
import com.calrolin.garbage.adapter.AddMediaAdapter;
import com.calrolin.garbage.adapter.WelfareAdapter;
import com.calrolin.garbage.api.AddressServices;
import com.calrolin.garbage.api.WelwareServices;
import com.calrolin.garbage.bean.response.WelfareBean;
import com.calrolin.garbage.http.RetrofitUtils;
import com.calrolin.garbage.ui.common.LoginActivity;
import com.calrolin.garbage.ui.common.ScanQRActivity;
import com.calrolin.garbage.ui.main.MainActivity;
import com.calrolin.garbage.ui.userside.mine.AddressListActivity;
import com.calrolin.garbage.utils.UserHelper;
import com.calrolin.garbage.widget.dialog.TimePickerDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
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

/** Welfare activities: a user joins and leaves one; its organiser starts it, signs a user in and ends it. */
@RunWith(RobolectricTestRunner.class)
public class WelfareTest {
    /**
     * Holds every controller built here, main included; closeTheApp closes them all after each
     * test.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();
    /**
     * The one MainActivity for the whole test; logIn delivers each new login's restart intent to
     * it with newIntent instead of building another.
     */
    private ActivityController<MainActivity> main;
    /**
     * Set first in organiserPublishes, because account() creates accounts on it and its url()
     * prefixes the image addresses.
     */
    private StandInServer server;
    /**
     * Mobile of the account that published the activity; tests log back in with it after acting as
     * another user.
     */
    private String organiser;
    /** The activity each test's organiser publishes first. */
    private final Map<String, Object> welware = new HashMap<>();
    /**
     * Counter behind account()'s mobile numbers; it is only ever incremented, so each call gets a
     * number not used before in the class.
     */
    private static int accounts;

    /**
     * Order matters: the server comes before any account, and the address and the activity are
     * created through the API only after logIn, so they belong to the organiser. The other tests
     * find this activity again with myWelwareList while that login is still current.
     */
    @Before
    public void organiserPublishes() throws Exception {
        server = StandIn.server();
        main = StandIn.launch();
        opened.add(main);
        StandIn.acceptPrivacy(main.get());
        organiser = account(32);
        logIn(organiser);
        Map<String, Object> addr = new HashMap<>();
        // The details screen later shows province, city, district, village and detail run
        // together, and the form copies concatMobile when this address is picked.
        for (String[] kv : new String[][]{{"province", "湖北省"}, {"city", "武汉市"}, {"district", "武昌区"}, {"village", "东湖小区"},
                {"detail", "活动中心"}, {"concatUser", "李四"}, {"concatMobile", "13700000000"}}) {
            addr.put(kv[0], kv[1]);
        }
        addr.put("longitude", 114.3655);
        addr.put("latitude", 30.5431);
        addr.put("defaultAddr", 1);
        // addAddr returns the new address, whose id the activity refers to through addrId; it is
        // the organiser's only address, which the form test relies on when it picks row 0.
        long addrId = RetrofitUtils.create(AddressServices.class).addAddr(addr).blockingFirst().getData().getId();
        welware.put("title", "社区旧衣回收日");
        welware.put("content", "整理旧衣物");
        welware.put("needs", "2");
        welware.put("descr", "欢迎参加");
        welware.put("concatMobile", "13711112222");
        // The start is 86 400 000 ms (24 h) from now and the end 90 000 000 ms (25 h) from now, so
        // the activity lies a day ahead and lasts one hour, and a user can still join and leave
        // it.
        welware.put("startTime", System.currentTimeMillis() + 86_400_000L);
        welware.put("endTime", System.currentTimeMillis() + 90_000_000L);
        welware.put("addrId", addrId);
        welware.put("mainImage", server.url() + "files/welfare.png");
        welware.put("images", server.url() + "files/welfare.png");
        // This is the record whose title welfareList waits for.
        RetrofitUtils.create(WelwareServices.class).newWelware(welware).blockingFirst();
    }

    /** A new stand-in account with these roles (a welfare organisation has the welfare role alone). */
    private String account(int roles) {
        // Eight zero-padded digits after 136: the first call gives 13600000001, the second
        // 13600000002, always eleven digits.
        String mobile = String.format("136%08d", ++accounts);
        // Every account shares the password abc123, which logIn types.
        server.createAccount(mobile, "abc123", roles);
        return mobile;
    }

    /** Logs in through LoginActivity; an account with one identity is taken as a user. */
    private void logIn(String mobile) throws Exception {
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
        ((EditText) login.get().findViewById(R.id.et_account)).setText(mobile);
        ((EditText) login.get().findViewById(R.id.et_password)).setText("abc123");
        login.get().findViewById(R.id.bt_login).performClick();
        // The login screen finishing marks the end of the round trip; the assertion then checks
        // that UserHelper holds this account and not an earlier one.
        StandIn.until("the login", () -> login.get().isFinishing());
        assertEquals(mobile, UserHelper.getAccountInfo().getUser().getMobile());
        Intent restart, found = null;
        // Drains every intent started so far and keeps the last one aimed at MainActivity, so none
        // of them is left for a later open() call.
        while ((restart = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (MainActivity.class.getName().equals(restart.getComponent().getClassName())) found = restart;
        }
        // The restart goes to the existing main controller, and the looper is idled so
        // MainActivity applies the new login before a test taps on it.
        main.newIntent(found);
        shadowOf(Looper.getMainLooper()).idle();
        login.close();
    }

    @After
    public void closeTheApp() {
        for (ActivityController<?> c : opened) c.close();
    }

    /**
     * Throws ClassCastException for a view that isn't a TextView; EditText and Button both
     * qualify.
     */
    private static String text(View v) {
        return ((TextView) v).getText().toString();
    }


    /**
     * Takes the last started intent whose component is cls and discards the rest of the queue. It
     * then builds and sets up that screen with the intent, so the extras the app passed arrive as
     * they would. The test fails if cls was never started.
     */
    private <T extends Activity> T open(Class<T> cls) {
        Intent i, found = null;
        while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (cls.getName().equals(i.getComponent().getClassName())) found = i;
        }
        assertNotNull(cls.getSimpleName() + " opened", found);
        ActivityController<T> c = Robolectric.buildActivity(cls, found).setup();
        opened.add(c);
        return c.get();
    }

    /** 首页's 环保公益 entry: the list, whose newest activity is the large header. */
    private WelfareActivity welfareList() throws Exception {
        ((ViewGroup) main.get().findViewById(R.id.tab_layout)).getChildAt(0).performClick();
        // Idled so the tab switch is applied before the home entry is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        main.get().findViewById(R.id.tv_environmental_welfare).performClick();
        WelfareActivity list = open(WelfareActivity.class);
        // Waits for the title published in organiserPublishes to appear among the list's texts.
        StandIn.until("the activities", () -> StandIn.texts(list.findViewById(R.id.rv_welware)).contains("社区旧衣回收日"));
        return list;
    }

    @Test
    public void aUserJoinsAndLeavesBeforeTheStart() throws Exception {
        // A fresh account, not the organiser, so the list shows the user's link 已报名.
        logIn(account(1));
        WelfareActivity list = welfareList();
        assertEquals("已报名", text(list.findViewById(R.id.all_title_right)));
        // The header (the newest activity) sits inside the adapter's header layout.
        ((ViewGroup) ((RecyclerView) list.findViewById(R.id.rv_welware)).getChildAt(0)).getChildAt(0).performClick();
        WelfareDetailsActivity detail = open(WelfareDetailsActivity.class);
        View button = detail.findViewById(R.id.tv_make_appointment);
        // The phone line stays empty until the details arrive, so its text marks the end of the
        // load.
        StandIn.until("the activity", () -> !text(detail.findViewById(R.id.phone)).isEmpty());
        assertEquals("立即参与", text(button));
        // The number is the activity's concatMobile, not the address's contact.
        assertEquals("联系电话：13711112222", text(detail.findViewById(R.id.phone)));
        // The address line joins province, city, district, village and detail from
        // organiserPublishes with no separators.
        assertEquals("地址：湖北省武汉市武昌区东湖小区活动中心", text(detail.findViewById(R.id.address)));

        // Joining flips the label to 取消参加 and moves the count from 0 to 1.
        button.performClick();
        StandIn.until("the sign-up", () -> "取消参加".equals(text(button)));
        assertEquals("已报名：1人", text(detail.findViewById(R.id.works)));
        // The joined activity is listed under 已报名.
        list.findViewById(R.id.all_title_right).performClick();
        // The details screen stays alive behind this one, so its button can still be tapped
        // afterwards.
        MyWelfareListActivity mine = open(MyWelfareListActivity.class);
        StandIn.until("my activities", () -> StandIn.texts(mine.findViewById(R.id.rv_welware)).contains("社区旧衣回收日"));

        // A second tap on the same button cancels, which returns the label and the count to their
        // starting values.
        button.performClick();
        StandIn.until("the cancellation", () -> "立即参与".equals(text(button)));
        assertEquals("已报名：0人", text(detail.findViewById(R.id.works)));
    }

    @Test
    public void theOrganiserStartsSignsInAndEnds() throws Exception {
        // Runs while the organiser from organiserPublishes is still logged in, so their first
        // record is the activity published there.
        long welwareId = RetrofitUtils.create(WelwareServices.class).myWelwareList(1, 20).blockingFirst().getData().getRecords().get(0).getId();
        logIn(account(1));
        long uid = UserHelper.getAccountInfo().getUser().getId();
        // The user joins through the API, not the UI; this join is the 已报名：1人 checked later on the
        // organiser's details screen.
        RetrofitUtils.create(WelwareServices.class).enjoy(welwareId, 0).blockingFirst();
        // Back as the organiser, whose link reads 已发布 instead of 已报名.
        logIn(organiser);
        WelfareActivity list = welfareList();
        assertEquals("已发布", text(list.findViewById(R.id.all_title_right)));
        list.findViewById(R.id.all_title_right).performClick();
        MyWelfareListActivity mine = open(MyWelfareListActivity.class);
        RecyclerView rows = mine.findViewById(R.id.rv_welware);
        StandIn.until("my activities", () -> StandIn.texts(rows).contains("社区旧衣回收日"));
        // The only row is the activity the user joined.
        rows.getChildAt(0).performClick();
        MyWelfareDetailsActivity detail = open(MyWelfareDetailsActivity.class);
        View button = detail.findViewById(R.id.tv_make_appointment);
        StandIn.until("the activity", () -> "开始公益".equals(text(button)));
        assertEquals("已报名：1人", text(detail.findViewById(R.id.works)));

        // The start comes first, so the sign-in below happens while the activity runs.
        button.performClick();
        StandIn.until("the start", () -> "结束公益".equals(text(button)));
        // The organiser scans the user's "uid_N" code.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        detail.findViewById(R.id.scan).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent scan = shadowOf(detail).getNextStartedActivityForResult().intent;
        assertEquals(ScanQRActivity.class.getName(), scan.getComponent().getClassName());
        // Feeds the scan back as though the scanner had returned. The extra's key is String, the
        // simple class name, and its value is uid_ plus the user's id, for example uid_7 for id 7;
        // 0x88 goes in as the result code.
        shadowOf(detail).receiveResult(scan, 0x88, new Intent().putExtra(String.class.getSimpleName(), "uid_" + uid));
        // The toast is the only sign of the sign-in that this test checks.
        StandIn.until("the sign-in", () -> "成功为用户签到".equals(toast()));

        // The same button now ends the activity.
        button.performClick();
        StandIn.until("the end", () -> "公益已结束".equals(text(button)));
    }

    @Test
    public void theOrganiserPublishesThroughTheForm() throws Exception {
        // No new login: the form is filled in as the organiser from organiserPublishes.
        WelfareActivity list = welfareList();
        list.findViewById(R.id.tv_publish).performClick();
        PublishWelfareActivity form = open(PublishWelfareActivity.class);
        ((EditText) form.findViewById(R.id.title)).setText("河道清洁行动");
        ((EditText) form.findViewById(R.id.content)).setText("清理河岸垃圾");
        ((EditText) form.findViewById(R.id.needs)).setText("3");
        ((EditText) form.findViewById(R.id.descr)).setText("自带手套");

        // The time sheet: the start now, the end a day later.
        form.findViewById(R.id.selectTime).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The sheet is the dialog window of the TimePickerDialog fragment. Its first confirm takes
        // the picker as shown for the start; after the picker moves to tomorrow, the second
        // confirm sets the end.
        View sheet = null;
        for (Fragment f : form.getSupportFragmentManager().getFragments()) {
            if (f instanceof TimePickerDialog) sheet = ((TimePickerDialog) f).getDialog().getWindow().getDecorView();
        }
        sheet.findViewById(R.id.confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Calendar next = Calendar.getInstance();
        // Calendar.add rolls over month and year ends: on 31 January the next day is 1 February,
        // so updateDate always gets a valid date.
        next.add(Calendar.DAY_OF_MONTH, 1);
        ((DatePicker) sheet.findViewById(R.id.date_picker)).updateDate(next.get(Calendar.YEAR), next.get(Calendar.MONTH), next.get(Calendar.DAY_OF_MONTH));
        sheet.findViewById(R.id.confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Only the prefix is checked, since the times shown depend on today's date.
        assertTrue(text(form.findViewById(R.id.showTime)).startsWith("开始时间:"));

        // The address picked from the list fills the phone, which the organiser then changes.
        form.findViewById(R.id.selectAdd).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The form starts the address list for a result; the list is built here from that intent
        // so it gets the same extras.
        Intent pick = shadowOf(form).getNextStartedActivityForResult().intent;
        ActivityController<AddressListActivity> addresses = Robolectric.buildActivity(AddressListActivity.class, pick).setup();
        opened.add(addresses);
        RecyclerView rows = addresses.get().findViewById(R.id.rv_address);
        // Rows can exist before their views are bound, so the wait also needs tv_name in the first
        // row.
        StandIn.until("the addresses", () -> rows.getChildCount() > 0 && rows.getChildAt(0).findViewById(R.id.tv_name) != null);
        rows.getChildAt(0).performClick();
        // The list's result intent is passed back to the form as though the list had finished with
        // RESULT_OK.
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, shadowOf(addresses.get()).getResultIntent());
        // Picking the address copies its contact 13700000000 from organiserPublishes into the
        // form.
        assertEquals("13700000000", text(form.findViewById(R.id.concatMobile)));
        ((EditText) form.findViewById(R.id.concatMobile)).setText("13733334444");

        form.findViewById(R.id.publish).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Publishing without an image stops at this toast, and the same form is used again below.
        assertEquals("请上传公益图片", toast());
        // (The picker and the upload lie outside this test: the image comes in already uploaded.)
        ((AddMediaAdapter) ((RecyclerView) form.findViewById(R.id.images)).getAdapter()).addPhoto("/tmp/river.png", server.url() + "files/river.png");
        shadowOf(Looper.getMainLooper()).idle();
        form.findViewById(R.id.publish).performClick();
        // The form finishes only once publishing succeeds, and the toast confirms it.
        StandIn.until("the form closing", form::isFinishing);
        assertEquals("活动创建成功", toast());

        // Read back through the API: the first record is expected to be the one just published,
        // with the changed phone, needs turned from the text 3 into the number 3, and the uploaded
        // image as mainImage.
        WelfareBean mine = RetrofitUtils.create(WelwareServices.class).myWelwareList(1, 20).blockingFirst().getData().getRecords().get(0);
        assertEquals("河道清洁行动", mine.getTitle());
        assertEquals("13733334444", mine.getConcatMobile());
        assertEquals(3, mine.getNeeds());
        assertEquals(server.url() + "files/river.png", mine.getMainImage());
    }

    @Test
    public void failedLoadsLeaveTheScreensUsable() throws Exception {
        // The id of the activity from organiserPublishes, which each screen below opens while its
        // load fails.
        long welwareId = RetrofitUtils.create(WelwareServices.class).myWelwareList(1, 20).blockingFirst().getData().getRecords().get(0).getId();
        // The details failed to load: a tap on the button waits for them (it used to throw).
        for (Class<? extends Activity> screen : Arrays.asList(MyWelfareDetailsActivity.class, WelfareDetailsActivity.class)) {
            // failNext makes the next request to this path fail with the given message, so the
            // screen opens without details.
            server.failNext("gbg/clt/welware/cn/welwareDetails", "活动加载失败");
            ActivityController<? extends Activity> c = Robolectric.buildActivity(screen, new Intent().putExtra("id", welwareId)).setup();
            opened.add(c);
            // Settled so the failed load is fully handled before the tap; the test passes if the
            // tap throws nothing.
            StandIn.settle();
            c.get().findViewById(R.id.tv_make_appointment).performClick();
        }
        // 21 activities: 我的公益's second page fails once, and comes when the user retries.
        for (int i = 0; i < 20; i++) RetrofitUtils.create(WelwareServices.class).newWelware(welware).blockingFirst();
        ActivityController<MyWelfareListActivity> mine = Robolectric.buildActivity(MyWelfareListActivity.class).setup();
        opened.add(mine);
        RecyclerView rows = mine.get().findViewById(R.id.rv_welware);
        WelfareAdapter adapter = (WelfareAdapter) rows.getAdapter();
        StandIn.until("the first page", () -> adapter.getData().size() == 20);
        // The next page's request fails once and is then retried through the rows; only the retry
        // brings the 21st item.
        StandIn.failNextPageThenRetry(server, "gbg/clt/welware/ca/myWelwareList", rows);
        StandIn.until("the second page", () -> adapter.getData().size() == 21);
    }
}
