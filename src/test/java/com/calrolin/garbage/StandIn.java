package com.calrolin.garbage;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.calrolin.garbage.bean.UserType;
import com.calrolin.garbage.http.RetrofitUtils;
import com.calrolin.garbage.ui.common.LaunchActivity;
import com.calrolin.garbage.ui.common.LoginActivity;
import com.calrolin.garbage.ui.main.MainActivity;
import com.calrolin.garbage.utils.UserHelper;
import com.calrolin.garbage.widget.dialog.SwitchIdentityDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.LoadMoreStatus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.nio.ByteBuffer;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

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

    /**
     * At the end of the list the next page is asked for: the stand-in fails it once (at this
     * path), then a tap on the load-more footer asks for it again.
     */
    public static void failNextPageThenRetry(StandInServer server, String path, RecyclerView list) throws InterruptedException {
        server.failNext(path, "网络繁忙");
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        list.scrollToPosition(adapter.getItemCount() - 1);
        until("the failed page", () -> adapter.getLoadMoreModule().getLoadMoreStatus() == LoadMoreStatus.Fail);
        list.getChildAt(list.getChildCount() - 1).performClick();
    }

    /** Takes the network away: the app's calls go to a closed port and fail as with no connection. */
    public static void offline() throws IOException {
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("garbage.server", "http://127.0.0.1:" + closed.getLocalPort() + "/");
        }
        RetrofitUtils.changeApiBaseUrl();
    }

    /**
     * Runs the main looper (network answers are posted to it) until the condition holds; it runs
     * once first, so what the last click posted (ButterKnife re-enables clicks that way) has run.
     */
    public static void until(String what, BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 20_000;
        shadowOf(Looper.getMainLooper()).idle();
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < deadline);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** Starts the app from its launcher and follows it to MainActivity. */
    public static ActivityController<MainActivity> launch() throws InterruptedException {
        // Native graphics and its NIO-buffer helpers set up on this thread first: the app's worker
        // threads (image loading) would otherwise race to set them up and abort the JVM.
        Bitmap warm = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        new Canvas(warm).drawColor(0);
        warm.copyPixelsToBuffer(ByteBuffer.allocate(4));
        ActivityController<LaunchActivity> launch = Robolectric.buildActivity(LaunchActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        Intent next = shadowOf(launch.get()).getNextStartedActivity();
        assertTrue("LaunchActivity hands over to MainActivity",
                next != null && MainActivity.class.getName().equals(next.getComponent().getClassName()));
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, next).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** Lets the main looper run for a while, so that the screen's requests are answered. */
    public static void settle() throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** The first-run privacy dialog: the user taps "receive". */
    public static void acceptPrivacy(FragmentActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null) {
                View receive = ((DialogFragment) f).getDialog().findViewById(R.id.receive);
                if (receive != null) receive.performClick();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int accounts;

    /**
     * Creates a stand-in account for the role and logs in through LoginActivity as a person does;
     * an account with several roles picks this one in the identity dialog. MainActivity then
     * rebuilds its tabs (it is singleTask: the restart arrives as a new intent).
     */
    public static void loginAs(StandInServer server, ActivityController<MainActivity> main, UserType type) throws Exception {
        String mobile = String.format("139%08d", ++accounts);
        int bit = 1 << (type.mask - 1);
        int roles = type == UserType.user_person || type == UserType.patroller ? bit : bit | 1;
        server.createAccount(mobile, "abc123", roles);
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
        ((EditText) login.get().findViewById(R.id.et_account)).setText(mobile);
        ((EditText) login.get().findViewById(R.id.et_password)).setText("abc123");
        login.get().findViewById(R.id.bt_login).performClick();
        until("the account info", () -> UserHelper.getAccountInfo() != null);
        if (UserType.getIdentity(roles).size() > 1) {
            until("the identity dialog", () -> identityItem(login.get(), type) != null);
            identityItem(login.get(), type).performClick();
        }
        until("MainActivity restarting", () -> login.get().isFinishing());
        Intent restart;
        while ((restart = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && !MainActivity.class.getName().equals(restart.getComponent().getClassName())) {
            // skip what else was started on the way
        }
        assertTrue("MainActivity restarts after login", restart != null);
        main.newIntent(restart);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View identityItem(FragmentActivity activity, UserType type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof SwitchIdentityDialog && ((SwitchIdentityDialog) f).getDialog() != null) {
                RecyclerView list = ((SwitchIdentityDialog) f).getDialog().findViewById(R.id.identity);
                for (int i = 0; list != null && i < list.getChildCount(); i++) {
                    if (texts(list.getChildAt(i)).contains(type.getIdentity())) return list.getChildAt(i);
                }
            }
        }
        return null;
    }

    /** The text of the latest toast (utilcodex's ToastUtils draws it in a view of its own), or null. */
    public static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(android.R.id.message)).getText().toString();
    }

    /** The texts of the dialogs shown over the activity. */
    public static List<String> dialogTexts(FragmentActivity activity) {
        List<String> out = new ArrayList<>();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null && ((DialogFragment) f).getDialog().isShowing()) {
                out.addAll(texts(((DialogFragment) f).getDialog().getWindow().getDecorView()));
            }
        }
        return out;
    }

    /** Takes every activity start the app asked for; the last one of this class, or null. */
    public static Intent drain(Class<?> cls) {
        Intent i, found = null;
        while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (cls.getName().equals(i.getComponent().getClassName())) found = i;
        }
        return found;
    }

    /** The next activity the app started, if it is of this class (null otherwise). */
    public static Intent started(Class<? extends Activity> cls) {
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return i != null && cls.getName().equals(i.getComponent().getClassName()) ? i : null;
    }

    /** Taps the view under root that shows this text, then runs the main looper. */
    public static void clickText(View root, String text) {
        View v = find(root, text);
        assertNotNull("no view shows " + text, v);
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first view under v that shows this text, or null. */
    public static View find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** The first text field under the view (a dialog's input), or null. */
    public static EditText editText(View v) {
        if (v instanceof EditText) return (EditText) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            EditText e = editText(((ViewGroup) v).getChildAt(i));
            if (e != null) return e;
        }
        return null;
    }

    /** The texts a person sees on the screen, in drawing order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (!v.isShown() || !v.getGlobalVisibleRect(new Rect())) return;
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
