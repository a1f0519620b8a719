package com.calrolin.garbage;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.calrolin.garbage.bean.UserType;
import com.calrolin.garbage.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import standin.server.StandInServer;

/**
 * The start (README): boots the app under Robolectric from its launcher against the stand-in
 * server, optionally logs in first as a stand-in account of a role (-Drole=server, packer,
 * packer_manage, patroller, user_person), prints the visible texts and saves a screenshot.
 * Not a test (surefire's default includes skip it): `mvn -B -ntp test -Dtest=StartApp [-Drole=...]`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        StandInServer server = StandIn.server();
        String role = System.getProperty("role", "");
        ActivityController<MainActivity> main = StandIn.launch();
        if (!role.isEmpty()) {
            StandIn.acceptPrivacy(main.get());
            StandIn.loginAs(server, main, UserType.valueOf(role));
        }
        StandIn.settle();
        String name = "start-" + (role.isEmpty() ? "logged-out" : role);
        System.out.println("== " + name + ": " + main.get().getClass().getSimpleName() + " shows:");
        for (String text : StandIn.texts(main.get().getWindow().getDecorView())) System.out.println("   " + text);
        for (String text : StandIn.dialogTexts(main.get())) System.out.println("   [dialog] " + text);
        System.out.println("== screenshot: " + StandIn.screenshot(main.get(), name).getAbsolutePath());
        shadowOf(Looper.getMainLooper()).idle();
    }
}
