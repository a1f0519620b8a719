package com.calrolin.garbage.ui.common;

import static com.calrolin.garbage.StandIn.toast;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.calrolin.garbage.R;
import com.calrolin.garbage.StandIn;
import com.calrolin.garbage.bean.UserType;
import com.calrolin.garbage.ui.main.MainActivity;
import com.calrolin.garbage.utils.UserHelper;
import com.zhihu.matisse.ui.MatisseActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.server.StandInServer;

/** The personal information screen: the nickname, the password, and the avatar uploaded to OSS. */
@RunWith(RobolectricTestRunner.class)
public class PersonalInformationActivityTest {
    /**
     * Every controller built in a test, MainActivity included, so that closeScreens can close them
     * all.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();
    private StandInServer server;
    /**
     * The logged-in account's phone number, kept because the password test logs out and then logs
     * in again with it.
     */
    private String mobile;
    private PersonalInformationActivity screen;

    @Before
    public void logIn() throws Exception {
        // The order matters here: privacy is accepted on the launched MainActivity before loginAs,
        // and the phone number is read only after the login has stored the account.
        server = StandIn.server();
        ActivityController<MainActivity> main = StandIn.launch();
        opened.add(main);
        StandIn.acceptPrivacy(main.get());
        StandIn.loginAs(server, main, UserType.user_person);
        mobile = UserHelper.getAccountInfo().getUser().getMobile();
        screen = open(PersonalInformationActivity.class, null);
    }

    @After
    public void closeScreens() {
        // A live MainActivity stays subscribed to the login events of the tests that follow.
        for (ActivityController<?> c : opened) c.close();
    }

    /**
     * Builds the activity with the given intent (null for a plain launch), runs it through setup,
     * and records the controller so it is closed later.
     */
    private <T extends Activity> T open(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        opened.add(c);
        return c.get();
    }

    /**
     * The view with this id must be a TextView or a subclass of it, or the cast fails.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }


    /**
     * Clicks the view and then idles the main looper, so the work the click posts, such as toasts
     * and started activities, is visible on the next line.
     */
    private static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aNewNicknameIsSavedOnTheServer() throws Exception {
        tap(screen, R.id.rl_nickname);
        // The nickname row starts its editor for a result. The recorded intent is used to open the
        // form and again as the request key when the result comes back.
        ShadowActivity.IntentForResult asked = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(ModifyNicknameActivity.class.getName(), asked.intent.getComponent().getClassName());
        ModifyNicknameActivity form = open(ModifyNicknameActivity.class, asked.intent);
        // Saving with an empty nickname is refused with a toast, and the form stays open.
        tap(form, R.id.all_title_right);
        assertEquals("请输入新昵称", toast());
        ((EditText) form.findViewById(R.id.et_nickname)).setText("绿色小卫士");
        tap(form, R.id.all_title_right);
        // A filled-in nickname finishes the form. Its result code and result intent are then
        // passed back to the screen.
        assertTrue(form.isFinishing());

        shadowOf(screen).receiveResult(asked.intent, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        assertEquals("绿色小卫士", text(screen, R.id.tv_nickname));
        // The label changes as soon as the result arrives, but the stored user changes later, so
        // it is polled until it matches.
        StandIn.until("the saved user", () -> "绿色小卫士".equals(UserHelper.getAccountInfo().getUser().getNickname()));
    }

    @Test
    public void theOldPasswordIsCheckedAndTheNewOneLogsIn() throws Exception {
        tap(screen, R.id.tv_update_password);
        // The password link starts ModifyPasswordActivity without asking for a result, so its
        // intent is taken from the started activities.
        Intent next = StandIn.started(ModifyPasswordActivity.class);
        assertNotNull(next);
        ModifyPasswordActivity form = open(ModifyPasswordActivity.class, next);
        ((EditText) form.findViewById(R.id.tv_old)).setText("wrong1");
        ((EditText) form.findViewById(R.id.tv_new)).setText("new789");
        tap(form, R.id.all_title_right);
        // The wrong old password is refused by the server with a toast, which is awaited because
        // it comes back asynchronously.
        StandIn.until("the refusal", () -> "原密码错误".equals(toast()));
        assertFalse(form.isFinishing());

        ((EditText) form.findViewById(R.id.tv_old)).setText("abc123");
        // With abc123 as the old password, the change succeeds and the form closes.
        tap(form, R.id.all_title_right);
        StandIn.until("the change", () -> "密码修改成功".equals(toast()));
        assertTrue(form.isFinishing());

        // The new password logs in on the login screen.
        UserHelper.logout();
        // logout runs first, so only the new login can make the account info non-null for this
        // phone.
        LoginActivity login = open(LoginActivity.class, null);
        ((EditText) login.findViewById(R.id.et_account)).setText(mobile);
        ((EditText) login.findViewById(R.id.et_password)).setText("new789");
        tap(login, R.id.bt_login);
        StandIn.until("the login", () -> UserHelper.getAccountInfo() != null && mobile.equals(UserHelper.getAccountInfo().getUser().getMobile()));
    }

    @Test
    public void aPickedAvatarIsUploadedAndSaved() throws Exception {
        // The permissions are granted before the tap, so no permission request stands between the
        // tap and the picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tap(screen, R.id.rl_avatar);
        ShadowActivity.IntentForResult picker = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(MatisseActivity.class.getName(), picker.intent.getComponent().getClassName());

        // The picker hands back the chosen photo's path, as Matisse does.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "avatar.png");
        // A small solid-colour PNG is enough to give the upload a real image file with a .png
        // name.
        Bitmap bmp = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bmp.eraseColor(0xFF2E7D32);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The result carries a one-item path list under Matisse's selection-path key.
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra(MatisseActivity.EXTRA_RESULT_SELECTION_PATH, new ArrayList<>(Arrays.asList(photo.getPath()))));

        StandIn.until("the saved avatar", () -> UserHelper.getAccountInfo().getUser().getAvatar().startsWith(server.url() + "image/"));
        String url = UserHelper.getAccountInfo().getUser().getAvatar();
        // The URL is passed as the assertion message, so a failure shows what was saved.
        assertTrue(url, url.endsWith(".png"));
        // The public URL serves the uploaded bytes.
        HttpURLConnection get = (HttpURLConnection) new URL(url).openConnection();
        // Fetching the URL and comparing the body byte for byte with the file shows that the PNG
        // was stored unchanged.
        assertEquals(200, get.getResponseCode());
        try (InputStream in = get.getInputStream()) {
            assertArrayEquals(Files.readAllBytes(photo.toPath()), in.readAllBytes());
        }
    }
}
