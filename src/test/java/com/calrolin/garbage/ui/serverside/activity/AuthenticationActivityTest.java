/*
 * Walks an uncertified server through AuthenticationActivity. The centre tab starts it, the name
 * and id number are typed, and submitting is repeated until each expected toast shows, with one
 * photo picked between those steps. Photos go in as a Matisse result pointing at a small JPEG
 * written to the cache directory. The last toast means the certification was accepted, after which
 * the centre tab switches to taking orders. Both controllers are closed after the test.
 */
package com.calrolin.garbage.ui.serverside.activity;

import static com.calrolin.garbage.StandIn.toast;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;

import com.calrolin.garbage.R;
import com.calrolin.garbage.StandIn;
import com.calrolin.garbage.bean.UserType;
import com.calrolin.garbage.ui.main.MainActivity;
import com.zhihu.matisse.ui.MatisseActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

import standin.server.StandInServer;

/** A server's real-name certification: three photos uploaded to OSS, then the certification call. */
@RunWith(RobolectricTestRunner.class)
public class AuthenticationActivityTest {
    private ActivityController<MainActivity> main;
    /**
     * Built from the intent the centre tab started, since Robolectric only records that start.
     */
    private ActivityController<AuthenticationActivity> form;

    @After
    public void closeScreens() {
        if (form != null) form.close();
        if (main != null) main.close();
    }


    /** Taps 提交 until the screen answers with this toast (a photo's upload may still be on its way). */
    private void submitUntil(String want) throws Exception {
        // Each try clicks, runs the main looper, waits 50 ms for background uploads and reads the
        // latest toast. A toast does not match until the photos before it are in.
        StandIn.until(want, () -> {
            form.get().findViewById(R.id.tv_order).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // Rethrown unchecked, so an interrupt ends the wait instead of being swallowed.
                throw new RuntimeException(e);
            }
            return want.equals(toast());
        });
    }

    /** Taps a photo tile and hands back a picked photo as Matisse does. */
    private void pick(int tile, int colour) throws Exception {
        form.get().findViewById(tile).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult picker = shadowOf(form.get()).getNextStartedActivityForResult();
        // The tile must start Matisse for a result, and the same intent is used to answer it.
        assertEquals(MatisseActivity.class.getName(), picker.intent.getComponent().getClassName());
        // One file per tile id, so each tile hands back its own file.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "id" + tile + ".jpg");
        // A 16x10 bitmap filled with one colour; each tile gets a different colour, so the three
        // photos differ in content too.
        Bitmap bmp = Bitmap.createBitmap(16, 10, Bitmap.Config.ARGB_8888);
        bmp.eraseColor(colour);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bmp.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // RESULT_OK with the file path in Matisse's selection-path list, the shape of a real pick.
        shadowOf(form.get()).receiveResult(picker.intent, Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra(MatisseActivity.EXTRA_RESULT_SELECTION_PATH, new ArrayList<>(Arrays.asList(photo.getPath()))));
    }

    @Test
    public void anUncertifiedServerCertifiesAndThenTakesOrders() throws Exception {
        StandInServer server = StandIn.server();
        main = StandIn.launch();
        StandIn.acceptPrivacy(main.get());
        StandIn.loginAs(server, main, UserType.server);
        // Grants camera and storage before the photo tiles are used.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        // 开始接单 asks an uncertified server for the certification first.
        ViewGroup tabs = main.get().findViewById(R.id.tab_layout);
        tabs.getChildAt(2).performClick();
        Intent[] next = new Intent[1];
        // The started intent is captured through a one-slot array, which the lambda may write.
        StandIn.until("the certification screen", () -> (next[0] = StandIn.started(AuthenticationActivity.class)) != null);
        form = Robolectric.buildActivity(AuthenticationActivity.class, next[0]).setup();

        ((EditText) form.get().findViewById(R.id.et_real_name)).setText("张三");
        ((EditText) form.get().findViewById(R.id.et_id)).setText("420101199001011234");
        // The name and id number alone are refused, and the first photo asked for is the 反面 of the
        // id card.
        submitUntil("请上传身份证反面");
        // fl_id_number answers the first request, fl_id_face the second and fl_all the third;
        // after each pick the next submit asks for the next missing photo.
        pick(R.id.fl_id_number, 0xFF8090A0);
        submitUntil("请上传身份证正面");
        pick(R.id.fl_id_face, 0xFFA09080);
        submitUntil("请上传手持身份证照片");
        pick(R.id.fl_all, 0xFF608060);
        // With all three photos uploaded, submitting sends the certification call and toasts its
        // acceptance.
        submitUntil("已上传审核,请等待审批");
        StandIn.until("the screen closing", () -> form.get().isFinishing());

        tabs.getChildAt(2).performClick();
        // The certified server's tab now starts taking orders, and its label turns to 停止接单.
        StandIn.until("taking orders", () -> "停止接单".equals(StandIn.texts(tabs).get(2)));
    }
}
