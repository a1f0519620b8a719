package com.calrolin.garbage;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calrolin.garbage.http.RetrofitUtils;
import com.calrolin.garbage.ui.common.LaunchActivity;
import com.calrolin.garbage.ui.main.MainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import standin.server.StandInServer;

/** Runs the app against the stand-in server, as the start and the tests need it. */
public final class StandIn {
    private static StandInServer server;

    private StandIn() {
    }

    /** The stand-in server (one per sandbox), with the app's setting pointed at it. */
    public static synchronized StandInServer server() throws Exception {
        if (server == null) {
            server = StandInServer.start(0);
        }
        System.setProperty("garbage.server", server.url());
        RetrofitUtils.changeApiBaseUrl();
        return server;
    }

    /** Runs the main looper (network answers are posted to it) until the condition holds. */
    public static void until(String what, BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < deadline);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** Starts the app from its launcher and follows it to MainActivity. */
    public static ActivityController<MainActivity> launch() throws InterruptedException {
        ActivityController<LaunchActivity> launch = Robolectric.buildActivity(LaunchActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        Intent next = shadowOf(launch.get()).getNextStartedActivity();
        assertTrue("LaunchActivity hands over to MainActivity",
                next != null && MainActivity.class.getName().equals(next.getComponent().getClassName()));
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, next).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** The next activity the app started, if it is of this class (null otherwise). */
    public static Intent started(Class<? extends Activity> cls) {
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return i != null && cls.getName().equals(i.getComponent().getClassName()) ? i : null;
    }

    /** The texts a person sees on the screen, in drawing order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (!v.isShown()) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }

    /** Draws the window into a PNG under target/. */
    public static File screenshot(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bmp = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        File file = new File("target/screenshots/" + name + ".png");
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
