/*
 * Tests the member centre for a personal user who is given 1500 points on the server before each
 * test. Setup opens the 我的 tab, then the member centre, and waits for its three level rows and the
 * point total. upgradeSheet selects a level row and presses 升级 to reach the MemberUpdateDialog.
 * level() asks the server for the user's current level. One test buys 白银会员 with 1000 points. The
 * other finds 黄金会员 too dear in points and unpaid through ali, with the level and points unchanged.
 */
package com.calrolin.garbage.ui.userside.mine;

import static com.calrolin.garbage.StandIn.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.calrolin.garbage.R;
import com.calrolin.garbage.StandIn;
import com.calrolin.garbage.api.UserServices;
import com.calrolin.garbage.bean.UserType;
import com.calrolin.garbage.http.RetrofitUtils;
import com.calrolin.garbage.ui.main.MainActivity;
import com.calrolin.garbage.utils.UserHelper;
import com.calrolin.garbage.widget.dialog.MemberUpdateDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import standin.server.StandInServer;

/** The member centre: a higher level taken for points, or bought (which the pay stand-in leaves unpaid). */
@RunWith(RobolectricTestRunner.class)
public class MemberCenterActivityTest {
    private ActivityController<MainActivity> main;
    private ActivityController<MemberCenterActivity> centre;
    /**
     * Kept so setup can add points for the logged-in user on the same server.
     */
    private StandInServer server;

    @Before
    public void logInWithPoints() throws Exception {
        server = StandIn.server();
        main = StandIn.launch();
        StandIn.acceptPrivacy(main.get());
        StandIn.loginAs(server, main, UserType.user_person);
        // Points are added after login, so the app's cached account shows them only once the 我的
        // tab fetches the account again, which is what the wait below checks.
        server.addIntegral(UserHelper.getAccountInfo().getUser().getMobile(), 1500);
        // 我的 tab, 会员中心.
        ((ViewGroup) main.get().findViewById(R.id.tab_layout)).getChildAt(4).performClick();
        StandIn.until("the tab's account info", () -> "1500".equals(String.valueOf(UserHelper.getAccountInfo().getIntegral())));
        main.get().findViewById(R.id.tv_member).performClick();
        Intent i, opened = null;
        while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (MemberCenterActivity.class.getName().equals(i.getComponent().getClassName())) opened = i;
        }
        assertNotNull("the member centre opens", opened);
        centre = Robolectric.buildActivity(MemberCenterActivity.class, opened).setup();
        // The centre is used only after all three level rows are bound.
        StandIn.until("the levels", () -> ((RecyclerView) centre.get().findViewById(R.id.vipList)).getChildCount() == 3);
        assertEquals("1500", text(centre.get().findViewById(R.id.integral)));
    }

    @After
    public void closeTheApp() {
        if (centre != null) centre.close();
        if (main != null) main.close();
    }

    private static String text(View v) {
        return ((TextView) v).getText().toString();
    }


    /** Taps the level's row, then 升级: the sheet with its price. */
    private View upgradeSheet(String level) throws Exception {
        RecyclerView levels = centre.get().findViewById(R.id.vipList);
        for (int k = 0; k < levels.getChildCount(); k++) {
            // Every row whose texts contain the level name is clicked, not just the first match.
            if (StandIn.texts(levels.getChildAt(k)).contains(level)) levels.getChildAt(k).performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
        // 升级 is visible only while the selected level is not the one held.
        assertEquals(View.VISIBLE, centre.get().findViewById(R.id.confirm).getVisibility());
        centre.get().findViewById(R.id.confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : centre.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof MemberUpdateDialog) return ((MemberUpdateDialog) f).getDialog().getWindow().getDecorView();
        }
        throw new AssertionError("no upgrade sheet");
    }

    private int level() throws Exception {
        // blockingFirst makes the request on the test thread and returns the server's level,
        // independent of what the app has cached.
        return RetrofitUtils.create(UserServices.class).acctInfo().blockingFirst().getData().getUser().getLevel();
    }

    @Test
    public void pointsBuyTheSilverLevel() throws Exception {
        View sheet = upgradeSheet("白银会员");
        assertEquals("1000积分/9.9元", text(sheet.findViewById(R.id.price)));
        RecyclerView levels = centre.get().findViewById(R.id.vipList);
        // The adapter in use now is kept, because a different adapter instance later shows that
        // the page has reloaded its levels.
        RecyclerView.Adapter<?> before = levels.getAdapter();
        sheet.findViewById(R.id.integral).performClick();
        // 1500 minus the 1000 points the sheet asks for leaves 500.
        StandIn.until("the new points", () -> "500".equals(text(centre.get().findViewById(R.id.integral))));
        assertEquals(2, level());
        // The app's cached account has the new level too, not only the server.
        assertEquals(2, UserHelper.getAccountInfo().getUser().getLevel());
        // The page again: the level held is selected, and offers no upgrade to itself.
        StandIn.until("the levels again", () -> levels.getAdapter() != before);
        assertEquals(View.GONE, centre.get().findViewById(R.id.confirm).getVisibility());
    }

    @Test
    public void tooFewPointsOrAnUnpaidPurchaseKeepTheLevel() throws Exception {
        View sheet = upgradeSheet("黄金会员");
        sheet.findViewById(R.id.integral).performClick();
        StandIn.until("the refusal", () -> "积分不足".equals(toast()));
        // Pending work from the refusal runs before the next tap, so the payment toast checked
        // next comes from the ali tap.
        shadowOf(Looper.getMainLooper()).idle();
        sheet.findViewById(R.id.ali).performClick();
        StandIn.until("the unpaid answer", () -> "支付失败".equals(toast()));
        // Level 1 and the unchanged 1500 points show that neither the refused points nor the
        // failed payment upgraded the user.
        assertEquals(1, level());
        assertEquals("1500", text(centre.get().findViewById(R.id.integral)));
    }
}
