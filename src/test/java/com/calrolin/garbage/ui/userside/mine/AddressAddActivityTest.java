package com.calrolin.garbage.ui.userside.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.calrolin.garbage.R;
import com.calrolin.garbage.StandIn;
import com.calrolin.garbage.bean.UserType;
import com.calrolin.garbage.ui.main.MainActivity;
import com.calrolin.garbage.widget.dialog.SelectRegionDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Adding an address: the region wheels and the village tips come from the map service. */
@RunWith(RobolectricTestRunner.class)
public class AddressAddActivityTest {
    private ActivityController<MainActivity> main;

    @Before
    public void logIn() throws Exception {
        main = StandIn.launch();
        StandIn.acceptPrivacy(main.get());
        StandIn.loginAs(StandIn.server(), main, UserType.user_person);
    }

    @After
    public void closeTheApp() {
        if (main != null) main.close();
    }

    private static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    /** From the address list's 添加 menu to a filled-in form whose region and village are picked. */
    private AddressAddActivity fillForm(ActivityController<AddressListActivity> list, String village) throws Exception {
        list.get().findViewById(R.id.all_title_right).performClick();
        Intent add = StandIn.started(AddressAddActivity.class);
        AddressAddActivity form = Robolectric.buildActivity(AddressAddActivity.class, add).setup().get();
        ((EditText) form.findViewById(R.id.et_user_name)).setText("李四");
        ((EditText) form.findViewById(R.id.et_user_phone)).setText("13912345678");

        form.findViewById(R.id.et_user_district).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        SelectRegionDialog dialog = null;
        for (Fragment f : form.getSupportFragmentManager().getFragments()) {
            if (f instanceof SelectRegionDialog) dialog = (SelectRegionDialog) f;
        }
        View sheet = dialog.getDialog().getWindow().getDecorView();
        ListView area = sheet.findViewById(R.id.area);
        StandIn.until("the districts of 武汉市", () -> area.getCount() == 3);
        area.performItemClick(null, 1, 1);
        sheet.findViewById(R.id.tv_comment).performClick();
        assertEquals("湖北省武汉市洪山区", text(form.findViewById(R.id.et_user_district)));

        EditText et = form.findViewById(R.id.et_village);
        et.requestFocus();
        // Robolectric's activity reports its focus only as the test sets it.
        shadowOf(form).setCurrentFocus(et);
        et.setText(village);
        return form;
    }

    @Test
    public void anAddressWithARegionAndAVillageTipIsSavedAndListed() throws Exception {
        ActivityController<AddressListActivity> list = Robolectric.buildActivity(AddressListActivity.class).setup();
        AddressAddActivity form = fillForm(list, "南湖");
        StandIn.until("the village tips", () -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow tips = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView rows = tips.getContentView().findViewById(R.id.rv_village);
        StandIn.until("a tip", () -> rows.getChildCount() == 1);
        assertEquals("南湖花园", text(rows.getChildAt(0).findViewById(R.id.tv_name)));
        rows.getChildAt(0).performClick();
        ((EditText) form.findViewById(R.id.et_user_address)).setText("5栋201");
        form.findViewById(R.id.sc_default).performClick();
        form.findViewById(R.id.all_title_right).performClick();
        StandIn.until("the form closing", form::isFinishing);

        list.pause().resume();
        RecyclerView rv = list.get().findViewById(R.id.rv_address);
        StandIn.until("the new address", () -> StandIn.texts(rv).contains("李四"));
        assertTrue(String.join("|", StandIn.texts(rv)), String.join("|", StandIn.texts(rv)).contains("武汉市洪山区南湖花园5栋201"));
        list.close();
    }

    @Test
    public void theVillageSavedIsTheLatestTipForTheTextShown() throws Exception {
        ActivityController<AddressListActivity> list = Robolectric.buildActivity(AddressListActivity.class).setup();
        AddressAddActivity form = fillForm(list, "湖");
        EditText village = form.findViewById(R.id.et_village);
        StandIn.until("the village tips", () -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow tips = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView rows = tips.getContentView().findViewById(R.id.rv_village);
        StandIn.until("two tips", () -> rows.getChildCount() == 2);
        // Typing on: the new tips replace the old ones, and the field keeps what is typed.
        village.setText("南湖");
        StandIn.until("the new tips", () -> rows.getChildCount() == 1);
        assertEquals("南湖", text(village));
        // Closed without a pick: the first of the latest tips.
        tips.dismiss();
        assertEquals("南湖花园", text(village));
        // Another name over the one taken, and the tips closed without a pick.
        village.setText("东湖");
        StandIn.until("the tips of 东湖", () -> tips.isShowing() && rows.getChildCount() == 1
                && "东湖小区".equals(text(rows.getChildAt(0).findViewById(R.id.tv_name))));
        tips.dismiss();
        assertEquals("东湖小区", text(village));
        ((EditText) form.findViewById(R.id.et_user_address)).setText("5栋201");
        form.findViewById(R.id.all_title_right).performClick();
        StandIn.until("the form closing", form::isFinishing);

        list.pause().resume();
        RecyclerView rv = list.get().findViewById(R.id.rv_address);
        StandIn.until("the new address", () -> String.join("|", StandIn.texts(rv)).contains("武汉市洪山区东湖小区5栋201"));
        list.close();
    }

    @Test
    public void aVillageWithoutTipsIsToldAndClearedWhenLeft() throws Exception {
        ActivityController<AddressListActivity> list = Robolectric.buildActivity(AddressListActivity.class).setup();
        AddressAddActivity form = fillForm(list, "不存在的村");
        StandIn.until("the toast", () -> "关键字\"不存在的村\" 暂无匹配的区域".equals(StandIn.toast()));
        form.findViewById(R.id.et_user_address).requestFocus();
        shadowOf(form).setCurrentFocus(form.findViewById(R.id.et_user_address));
        assertEquals("", text(form.findViewById(R.id.et_village)));
        list.close();
    }
}
