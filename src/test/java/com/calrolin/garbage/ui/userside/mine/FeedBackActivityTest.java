/*
 * Opens 意见反馈 from the fifth tab of the main activity as a logged-in personal user and builds the
 * FeedBackActivity that the tap started. It presses confirm with one required entry missing at a
 * time, checking the toast and that no feedback row is stored. It then submits the full form and
 * reads the row the server stored from the feedbacks table.
 */
package com.calrolin.garbage.ui.userside.mine;

import static com.calrolin.garbage.StandIn.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.calrolin.garbage.R;
import com.calrolin.garbage.StandIn;
import com.calrolin.garbage.bean.UserType;
import com.calrolin.garbage.ui.main.MainActivity;
import com.calrolin.garbage.utils.UserHelper;

import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import standin.server.StandInServer;

/** 意见反馈 from the mine tab: the form's checks, then the feedback stored with its sender. */
@RunWith(RobolectricTestRunner.class)
public class FeedBackActivityTest {
    private ActivityController<MainActivity> main;
    private ActivityController<FeedBackActivity> form;

    @After
    public void closeTheApp() {
        if (form != null) form.close();
        if (main != null) main.close();
    }


    @Test
    public void feedbackIsCheckedThenStoredWithItsSender() throws Exception {
        StandInServer server = StandIn.server();
        main = StandIn.launch();
        StandIn.acceptPrivacy(main.get());
        StandIn.loginAs(server, main, UserType.user_person);
        ((ViewGroup) main.get().findViewById(R.id.tab_layout)).getChildAt(4).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.get().findViewById(R.id.tv_feedback).performClick();
        Intent i, opened = null;
        // Drains every started intent and keeps the last one aimed at FeedBackActivity, since
        // other activities may have been started before it.
        while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (FeedBackActivity.class.getName().equals(i.getComponent().getClassName())) opened = i;
        }
        assertNotNull("the feedback form opens", opened);
        form = Robolectric.buildActivity(FeedBackActivity.class, opened).setup();
        FeedBackActivity screen = form.get();
        View confirm = screen.findViewById(R.id.confirm);
        // The count taken now is both the index the new row will have and the baseline for showing
        // that the failed presses stored nothing.
        int before = server.rows("feedbacks").size();

        // The arrays line up by index: toast k is shown while entry k is still empty, and fill[k]
        // then supplies it. So the checks must run in this order, type first, then content, then
        // contact.
        String[] told = {"请选择意见类型", "请输入具体问题", "请输入联系方式"};
        Runnable[] fill = {
                () -> screen.findViewById(R.id.type2).performClick(),
                () -> ((EditText) screen.findViewById(R.id.content)).setText("回收员迟到了半小时"),
                () -> ((EditText) screen.findViewById(R.id.contactInfo)).setText("13900000000")};
        for (int k = 0; k < told.length; k++) {
            confirm.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(told[k], toast());
            fill[k].run();
        }
        // The content typed is 9 characters long, counted against a limit of 200.
        assertEquals("9/200", ((TextView) screen.findViewById(R.id.count)).getText().toString());
        assertEquals(before, server.rows("feedbacks").size());

        confirm.performClick();
        StandIn.until("the form closing", screen::isFinishing);
        assertEquals("提交成功", toast());
        Map<String, Object> stored = server.rows("feedbacks").get(before);
        // Choosing type2 is stored as fbType 2.
        assertEquals(2, stored.get("fbType"));
        assertEquals("回收员迟到了半小时", stored.get("content"));
        assertEquals("13900000000", stored.get("mobile"));
        // The stored sender is the logged-in user's id, compared as a long because the row holds a
        // generic Number.
        assertEquals(UserHelper.getAccountInfo().getUser().getId(), ((Number) stored.get("userId")).longValue());
        assertTrue(UserHelper.isLogin());
    }
}
