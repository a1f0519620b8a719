/*
 * Checks the 收益数据 screen against orders built through static helpers from
 * AppointmentRecycleActivityTest. The logged-in user places orders, and a certified collector
 * account takes and ends some of them. The first test compares the screen's first row with the
 * .xls file its export writes. The second makes 21 finished orders so the list needs a second
 * page, and has that page's request fail once. The @Config qualifiers fix the screen size and
 * density for both tests, and closeTheApp closes whichever controllers were built.
 */
package com.calrolin.garbage.ui.userside.mine;

import static com.calrolin.garbage.ui.userside.garbage.AppointmentRecycleActivityTest.addDefaultAddress;
import static com.calrolin.garbage.ui.userside.garbage.AppointmentRecycleActivityTest.api;
import static com.calrolin.garbage.ui.userside.garbage.AppointmentRecycleActivityTest.call;
import static com.calrolin.garbage.ui.userside.garbage.AppointmentRecycleActivityTest.certifiedServer;
import static com.calrolin.garbage.ui.userside.garbage.AppointmentRecycleActivityTest.placeOrder;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Environment;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calrolin.garbage.R;
import com.calrolin.garbage.StandIn;
import com.calrolin.garbage.bean.UserType;
import com.calrolin.garbage.ui.main.MainActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.io.File;
import java.io.FileInputStream;

import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import standin.server.StandInServer;

/** 收益数据: the user's finished recycling orders, exported to Download/total.xls. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class BeneficialDataActivityTest {
    private ActivityController<MainActivity> main;
    /**
     * Closed before main in closeTheApp. It is null when a test fails before building the screen.
     */
    private ActivityController<BeneficialDataActivity> screen;

    @After
    public void closeTheApp() {
        if (screen != null) screen.close();
        if (main != null) main.close();
    }

    @Test
    public void theExportHoldsTheFinishedOrderTheListShows() throws Exception {
        main = StandIn.launch();
        StandIn.acceptPrivacy(main.get());
        StandIn.loginAs(StandIn.server(), main, UserType.user_person);
        // A default address is set before any order is placed.
        addDefaultAddress("3栋101");
        String paper = paper();
        api("gbg/clt/gbgOrder/ca/addCacheItem", "typeId", paper, "weight", "10");
        // placeOrder returns the order's JSON, and its id is what the collector calls below take.
        String done = placeOrder().get("id").getAsString();
        api("gbg/clt/gbgOrder/ca/addCacheItem", "typeId", paper, "weight", "3");
        // The second order is placed from a separate cache item of 3, so it can be told apart from
        // the finished one.
        placeOrder(); // still waiting for a collector: neither listed nor exported
        // Builds an 11-digit number from 136 and the low eight digits of nanoTime, zero-padded, so
        // each run gets a fresh collector. For example, nanoTime 1234567890123 gives 67890123, and
        // so 13667890123.
        String svr = certifiedServer(String.format("136%08d", System.nanoTime() % 100_000_000L));
        call(svr, "gbg/clt/gbgOrder/ca/getGbgOrderBySvr", "orderId", done);
        // The collector ends the order with weight 9.6 and price 11.5. These, not the 10 the user
        // entered, are what the export cells are checked against.
        call(svr, "gbg/clt/gbgOrder/ca/endGbgOrderBySvr", "orderId", done, "price", "11.5", "weight", "9.6");

        // Both storage permissions are granted before the screen is built, so they are already
        // held when the export runs.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File file = new File(Environment.getExternalStorageDirectory(), "Download/total.xls");
        file.getParentFile().mkdirs(); // a device has its Download folder
        screen = Robolectric.buildActivity(BeneficialDataActivity.class).setup();
        RecyclerView list = screen.get().findViewById(R.id.rv_beneficial_data);
        // The check on the time view waits for a bound order row, not just any child view.
        StandIn.until("the finished order", () -> list.getChildCount() > 0 && list.getChildAt(0).findViewById(R.id.time) != null);
        // The row's displayed time is kept so the export's first cell can be compared with it as
        // text.
        String time = ((TextView) list.getChildAt(0).findViewById(R.id.time)).getText().toString();
        screen.get().findViewById(R.id.tv_export).performClick();
        // A non-empty file is taken as the export having finished writing.
        StandIn.until("the exported file", () -> file.length() > 0);

        try (HSSFWorkbook book = new HSSFWorkbook(new FileInputStream(file))) {
            HSSFSheet sheet = book.getSheetAt(0);
            // A last row index of 1 means a header row plus a single data row, so the order still
            // waiting is absent.
            assertEquals(1, sheet.getLastRowNum());
            HSSFRow row = sheet.getRow(1);
            assertEquals(time, row.getCell(0).getStringCellValue());
            assertEquals("废纸", row.getCell(1).getStringCellValue());
            assertEquals(9.6, row.getCell(2).getNumericCellValue(), 0.001);
            assertEquals(11.5, row.getCell(3).getNumericCellValue(), 0.001);
        }
    }

    @Test
    public void aFailedPageIsAskedAgain() throws Exception {
        main = StandIn.launch();
        StandIn.acceptPrivacy(main.get());
        StandInServer server = StandIn.server();
        StandIn.loginAs(server, main, UserType.user_person);
        addDefaultAddress("3栋101");
        String paper = paper();
        String svr = certifiedServer(String.format("136%08d", System.nanoTime() % 100_000_000L));
        // 21 orders are one more than a page of 20, so the 21st can arrive only with a second page
        // request.
        for (int i = 0; i < 21; i++) { // 20 a page
            api("gbg/clt/gbgOrder/ca/addCacheItem", "typeId", paper, "weight", "1");
            String id = placeOrder().get("id").getAsString();
            call(svr, "gbg/clt/gbgOrder/ca/getGbgOrderBySvr", "orderId", id);
            call(svr, "gbg/clt/gbgOrder/ca/endGbgOrderBySvr", "orderId", id, "price", "1", "weight", "1");
        }
        screen = Robolectric.buildActivity(BeneficialDataActivity.class).setup();
        RecyclerView list = screen.get().findViewById(R.id.rv_beneficial_data);
        // The adapter's data size, not the child views on screen, counts the orders loaded.
        BaseQuickAdapter<?, ?> orders = (BaseQuickAdapter<?, ?>) list.getAdapter();
        StandIn.until("the first page", () -> orders.getData().size() == 20);
        // The failing request is the second-page call to myOrdersByUser, made while the list is
        // scrolled.
        StandIn.failNextPageThenRetry(server, "gbg/clt/order/ca/myOrdersByUser", list);
        // Reaching 21 shows the failed page was requested again and appended after the first 20.
        StandIn.until("the last order", () -> orders.getData().size() == 21);
    }

    /** The id of the first kind of paper. */
    private static String paper() throws Exception {
        // Reads data[0].children[0].id from the type tree for root type 1. Any empty array on that
        // path throws instead of returning an id.
        return api("gbg/clt/gbgType/cn/chTypes", "rootType", "1").getAsJsonArray("data").get(0).getAsJsonObject()
                .getAsJsonArray("children").get(0).getAsJsonObject().get("id").getAsString();
    }
}
