package com.calrolin.garbage.ui.userside.environmentaleducation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calrolin.garbage.R;
import com.calrolin.garbage.StandIn;
import com.calrolin.garbage.adapter.EduTypeAdapter;
import com.calrolin.garbage.bean.response.EduTypeBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Garbage classification: searching an item by name, and the category pages. */
@RunWith(RobolectricTestRunner.class)
public class EnvironmentalEducationActivityTest {
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        StandIn.server();
    }

    @After
    public void closeScreens() {
        for (ActivityController<?> c : opened) c.close();
    }

    private <T extends android.app.Activity> T open(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        opened.add(c);
        return c.get();
    }

    private static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    private static String toast() {
        return ShadowToast.getLatestToast() == null ? null : text(ShadowToast.getLatestToast().getView().findViewById(android.R.id.message));
    }

    /** The example items listed on a category page. */
    private static List<String> names(android.app.Activity page) {
        List<String> out = new ArrayList<>();
        RecyclerView items = page.findViewById(R.id.items);
        for (EduTypeBean.ItemBean item : ((EduTypeAdapter) items.getAdapter()).getData()) out.add(item.getName());
        return out;
    }

    private static void search(android.app.Activity screen, String q) {
        EditText query = screen.findViewById(R.id.et_query);
        query.setText(q);
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void aSearchedItemShowsItsCategoryAndGuide() throws Exception {
        EnvironmentalEducationActivity screen = open(EnvironmentalEducationActivity.class, null);
        search(screen, "塑料瓶");
        Intent[] next = new Intent[1];
        StandIn.until("the result screen", () -> (next[0] = StandIn.started(QueryResultActivity.class)) != null);
        assertEquals("文本搜索", next[0].getStringExtra("title"));

        QueryResultActivity result = open(QueryResultActivity.class, next[0]);
        StandIn.until("the category", () -> "可回收物".equals(text(result.findViewById(R.id.typeName))));
        assertEquals("塑料瓶 属于", text(result.findViewById(R.id.tv_name)));
        assertEquals(View.VISIBLE, result.findViewById(R.id.make_appointment).getVisibility());
        assertTrue(names(result).contains("可乐瓶"));

        // Searching again from the result screen: a kitchen item maps to category 3.
        search(result, "西瓜皮");
        StandIn.until("the second result", () -> (next[0] = StandIn.started(QueryResultActivity.class)) != null);
        QueryResultActivity second = open(QueryResultActivity.class, next[0]);
        StandIn.until("the kitchen category", () -> "湿垃圾".equals(text(second.findViewById(R.id.typeName))));
        assertEquals(View.GONE, second.findViewById(R.id.make_appointment).getVisibility());
    }

    @Test
    public void anUnknownItemIsToldAndNothingOpens() throws Exception {
        EnvironmentalEducationActivity screen = open(EnvironmentalEducationActivity.class, null);
        search(screen, "月球岩石");
        StandIn.until("the reason", () -> "暂未收录“月球岩石”".equals(toast()));
        assertEquals(null, StandIn.started(QueryResultActivity.class));
    }

    @Test
    public void aHotWordAndACategoryCardOpenTheirPages() throws Exception {
        EnvironmentalEducationActivity screen = open(EnvironmentalEducationActivity.class, null);
        RecyclerView hot = screen.findViewById(R.id.rv_hot);
        assertEquals("杂志", StandIn.texts(hot.getChildAt(0)).get(0));
        hot.getChildAt(3).performClick();
        Intent[] next = new Intent[1];
        StandIn.until("the hot word's result", () -> (next[0] = StandIn.started(QueryResultActivity.class)) != null);
        assertEquals("电池", next[0].getStringExtra("queryName"));
        assertEquals("热门搜索", next[0].getStringExtra("title"));

        screen.findViewById(R.id.cv_garbage_harmful).performClick();
        Intent card = StandIn.started(PolularScienceActivity.class);
        assertNotNull(card);
        PolularScienceActivity page = open(PolularScienceActivity.class, card);
        StandIn.until("the harmful page", () -> "有害垃圾".equals(text(page.findViewById(R.id.typeName))));
        assertTrue(names(page).contains("过期药品"));
        assertEquals(View.GONE, page.findViewById(R.id.make_appointment).getVisibility());
    }
}
