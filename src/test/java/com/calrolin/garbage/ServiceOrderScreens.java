package com.calrolin.garbage;

import static org.junit.Assert.assertEquals;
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

import com.calrolin.garbage.api.AddressServices;
import com.calrolin.garbage.api.UserServices;
import com.calrolin.garbage.bean.LocationInfo;
import com.calrolin.garbage.bean.UserType;
import com.calrolin.garbage.http.RetrofitUtils;
import com.calrolin.garbage.ui.common.LoginActivity;
import com.calrolin.garbage.ui.main.MainActivity;
import com.calrolin.garbage.ui.serverside.home.ServerHomePageFragment;
import com.calrolin.garbage.utils.UserHelper;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import standin.server.StandInServer;

/**
 * What the order tests share: a user with a default address, logged in on a running app, the
 * screens they open (closed afterwards), and the taps, dialogs and logins a person makes.
 */
public abstract class ServiceOrderScreens {
    protected final List<ActivityController<?>> screens = new ArrayList<>();
    protected ActivityController<MainActivity> main;
    protected StandInServer server;
    protected String user;
    /** The user's default address as the screens show it: each test's user lives elsewhere. */
    protected String place;
    /** Where the user lives: each test's user is far from the others', so a server there sees only this pool order. */
    protected double longitude;

    @Before
    public void logInAUserWithAnAddress() throws Exception {
        server = StandIn.server();
        main = StandIn.launch();
        StandIn.acceptPrivacy(main.get());
        StandIn.loginAs(server, main, UserType.user_person);
        user = UserHelper.getAccountInfo().getUser().getMobile();
        Map<String, Object> addr = new HashMap<>();
        addr.put("concatUser", "李四");
        addr.put("concatMobile", "13912345678");
        addr.put("province", "湖北省");
        addr.put("city", "武汉市");
        addr.put("district", "武昌区");
        addr.put("village", "东湖小区");
        addr.put("detail", user.substring(user.length() - 3) + "室");
        longitude = 100 + Integer.parseInt(user.substring(user.length() - 3)) % 600 * 0.1;
        addr.put("longitude", longitude);
        addr.put("latitude", 30.5431);
        addr.put("defaultAddr", 1);
        RetrofitUtils.create(AddressServices.class).addAddr(addr).blockingFirst();
        place = RetrofitUtils.create(AddressServices.class).defaultAddr().blockingFirst().getData().getAddress();
    }

    @After
    public void closeTheApp() {
        for (ActivityController<?> c : screens) c.close();
        // A live MainActivity stays subscribed to the login events of the tests that follow.
        if (main != null) main.close();
    }

    protected <T extends Activity> T open(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        screens.add(c);
        return c.get();
    }

    protected static String text(View v) {
        return ((TextView) v).getText().toString();
    }


    /** Types into the reason dialog and confirms it. */
    protected static void answerDialog(String reason) {
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText field = StandIn.editText(dialog.getWindow().getDecorView());
        field.setText(reason);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** Logs in as a new server; certified servers have sent their papers through the app's call. */
    protected String serverAt(boolean certified) throws Exception {
        // The device's position is known before the server's tabs first ask for the pool.
        LocationInfo here = new LocationInfo();
        here.longitude = longitude + 0.001;
        here.latitude = 30.5430;
        here.address = "东湖路";
        UserHelper.locationSuccess(here);
        StandIn.loginAs(server, main, UserType.server);
        if (certified) {
            RetrofitUtils.create(UserServices.class).certification("王五", "420101199001011234", "a.png", "b.png", "c.png").blockingFirst();
        }
        return UserHelper.getAccountInfo().getUser().getMobile();
    }

    protected <T extends Fragment> T fragment(Class<T> cls) {
        List<Fragment> all = new ArrayList<>(main.get().getSupportFragmentManager().getFragments());
        for (int i = 0; i < all.size(); i++) {
            if (cls.isInstance(all.get(i))) return cls.cast(all.get(i));
            all.addAll(all.get(i).getChildFragmentManager().getFragments());
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }

    protected static View row(RecyclerView list, String shown) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (StandIn.find(list.getChildAt(i), shown) != null) return list.getChildAt(i);
        }
        return null;
    }

    /** Taps a tab of the server's home page (代劳服务, 上门回收, 待完成). */
    protected void showTab(int index) {
        ((TabLayout) fragment(ServerHomePageFragment.class).getView().findViewById(R.id.tabs)).getTabAt(index).select();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logs in again as an account that exists, through LoginActivity. */
    protected void logInAgain(String mobile) throws Exception {
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
        screens.add(login);
        ((EditText) login.get().findViewById(R.id.et_account)).setText(mobile);
        ((EditText) login.get().findViewById(R.id.et_password)).setText("abc123");
        login.get().findViewById(R.id.bt_login).performClick();
        StandIn.until("MainActivity restarting", () -> login.get().isFinishing());
        Intent restart;
        while ((restart = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && !MainActivity.class.getName().equals(restart.getComponent().getClassName())) {
            // skip what else was started on the way
        }
        main.newIntent(restart);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(mobile, UserHelper.getAccountInfo().getUser().getMobile());
    }

    /** The person comes back to a screen they left open: it resumes. */
    protected void backTo(Activity activity) {
        for (ActivityController<?> c : screens) {
            if (c.get() == activity) c.pause().resume();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
