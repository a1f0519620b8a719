/*
 * Exercises the garbage-classification screens: a text search, a hot word, a category card, speech
 * and a photo each lead to a result or category page. Screens are built with open(), which records
 * their controllers so closeScreens closes them; the speech test also replaces ShadowAudioRecord's
 * source, which closeScreens clears. Results are read from the intents the screens start (title,
 * queryName, type extras) and from the QueryResultActivity built from them, waiting with
 * StandIn.until for answers from the network.
 */
package com.calrolin.garbage.ui.userside.environmentaleducation;

import static com.calrolin.garbage.StandIn.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calrolin.garbage.R;
import com.calrolin.garbage.StandIn;
import com.calrolin.garbage.adapter.EduTypeAdapter;
import com.calrolin.garbage.bean.UserType;
import com.calrolin.garbage.bean.response.EduTypeBean;
import com.calrolin.garbage.ui.main.MainActivity;
import com.zhihu.matisse.internal.utils.MediaStoreCompat;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** Garbage classification: by name, hot word, speech and photo, and the category pages. */
@RunWith(RobolectricTestRunner.class)
public class EnvironmentalEducationActivityTest {
    /**
     * Every controller open() builds, closed after each test.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        // Makes sure the backend at StandIn.server() is available before any screen calls it.
        StandIn.server();
    }

    @After
    public void closeScreens() {
        // Without clearing, later tests would read the speech test's words instead of a silent
        // recording.
        ShadowAudioRecord.clearSource();
        for (ActivityController<?> c : opened) c.close();
    }

    /**
     * Creates, starts and resumes the activity, recording its controller for closeScreens.
     */
    private <T extends Activity> T open(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        opened.add(c);
        return c.get();
    }

    private static String text(View v) {
        return ((TextView) v).getText().toString();
    }


    /** The example items listed on a category page. */
    private static List<String> names(Activity page) {
        // Read from the adapter's data so items below the visible rows are included.
        List<String> out = new ArrayList<>();
        RecyclerView items = page.findViewById(R.id.items);
        for (EduTypeBean.ItemBean item : ((EduTypeAdapter) items.getAdapter()).getData()) out.add(item.getName());
        return out;
    }

    private static void search(Activity screen, String q) {
        EditText query = screen.findViewById(R.id.et_query);
        query.setText(q);
        // Fires the search action the keyboard's search key sends.
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /**
     * A recyclable item's search opens a result page with its category, examples and an
     * appointment button; a kitchen item's result hides that button.
     */
    @Test
    public void aSearchedItemShowsItsCategoryAndGuide() throws Exception {
        EnvironmentalEducationActivity screen = open(EnvironmentalEducationActivity.class, null);
        search(screen, "塑料瓶");
        // A one-element array lets the polling lambda keep the intent it found.
        Intent[] next = new Intent[1];
        StandIn.until("the result screen", () -> (next[0] = StandIn.started(QueryResultActivity.class)) != null);
        assertEquals("文本搜索", next[0].getStringExtra("title"));

        QueryResultActivity result = open(QueryResultActivity.class, next[0]);
        StandIn.until("the category", () -> "可回收物".equals(text(result.findViewById(R.id.typeName))));
        assertEquals("塑料瓶 属于", text(result.findViewById(R.id.tv_name)));
        // The appointment button is shown for the recyclable category and hidden for the kitchen
        // and harmful ones.
        assertEquals(View.VISIBLE, result.findViewById(R.id.make_appointment).getVisibility());
        assertTrue(names(result).contains("可乐瓶"));

        // Searching again from the result screen: a kitchen item maps to category 3.
        search(result, "西瓜皮");
        StandIn.until("the second result", () -> (next[0] = StandIn.started(QueryResultActivity.class)) != null);
        QueryResultActivity second = open(QueryResultActivity.class, next[0]);
        StandIn.until("the kitchen category", () -> "湿垃圾".equals(text(second.findViewById(R.id.typeName))));
        assertEquals(View.GONE, second.findViewById(R.id.make_appointment).getVisibility());
    }

    /**
     * Searches while logged in, then checks the server saw no Authorization on the search call.
     */
    @Test
    public void aLoggedInUsersTokenIsNotSentToTheClassificationService() throws Exception {
        ActivityController<MainActivity> main = StandIn.launch();
        opened.add(main);
        StandIn.acceptPrivacy(main.get());
        StandIn.loginAs(StandIn.server(), main, UserType.user_person);
        search(open(EnvironmentalEducationActivity.class, null), "塑料瓶");
        StandIn.until("the result screen", () -> StandIn.drain(QueryResultActivity.class) != null);
        // lastAuthorization reports "null" for a call that came without the header.
        assertEquals("null", StandIn.server().lastAuthorization("voiceRubbish/search"));
    }

    @Test
    public void anUnknownItemIsToldAndNothingOpens() throws Exception {
        EnvironmentalEducationActivity screen = open(EnvironmentalEducationActivity.class, null);
        search(screen, "月球岩石");
        // The toast quotes the query that was not found, and no result screen is started.
        StandIn.until("the reason", () -> "暂未收录“月球岩石”".equals(toast()));
        assertEquals(null, StandIn.started(QueryResultActivity.class));
    }

    @Test
    public void aHotWordAndACategoryCardOpenTheirPages() throws Exception {
        EnvironmentalEducationActivity screen = open(EnvironmentalEducationActivity.class, null);
        RecyclerView hot = screen.findViewById(R.id.rv_hot);
        // Hot row 0 reads 杂志 and row 3 searches 电池 under the title 热门搜索.
        assertEquals("杂志", StandIn.texts(hot.getChildAt(0)).get(0));
        hot.getChildAt(3).performClick();
        Intent[] next = new Intent[1];
        StandIn.until("the hot word's result", () -> (next[0] = StandIn.started(QueryResultActivity.class)) != null);
        assertEquals("电池", next[0].getStringExtra("queryName"));
        assertEquals("热门搜索", next[0].getStringExtra("title"));

        screen.findViewById(R.id.cv_garbage_harmful).performClick();
        // The card starts its page at once, so the intent is read without waiting.
        Intent card = StandIn.started(PolularScienceActivity.class);
        assertNotNull(card);
        PolularScienceActivity page = open(PolularScienceActivity.class, card);
        StandIn.until("the harmful page", () -> "有害垃圾".equals(text(page.findViewById(R.id.typeName))));
        assertTrue(names(page).contains("过期药品"));
        assertEquals(View.GONE, page.findViewById(R.id.make_appointment).getVisibility());
    }

    /** Holds the record button until something is recorded, then lets go (or the hold is cancelled); the recording. */
    private static File holdAndSpeak(SpeechRecognitionActivity screen, int letGo) throws Exception {
        // Deleting the file first means its length only grows from this recording.
        View record = screen.findViewById(R.id.ib_record);
        File recording = new File(Environment.getExternalStorageDirectory(), "audio-record.pcm");
        recording.delete();
        long t = SystemClock.uptimeMillis();
        // The down event at (10, 10) starts recording; the release or cancel event carries an
        // event time 500 ms later.
        record.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        StandIn.until("something recorded", () -> recording.length() > 0);
        record.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, letGo, 10, 10, 0));
        return recording;
    }

    /**
     * A silent recording finds nothing; with words fed in, a cancelled hold stops recording and a
     * released hold searches the spoken item.
     */
    @Test
    public void speechWithoutAMicrophoneFindsNothingAndSpokenWordsAreSearched() throws Exception {
        // Recording and the recording file need these permissions granted first.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SpeechRecognitionActivity screen = open(SpeechRecognitionActivity.class, null);
        // No microphone here: the recording is silence, and nothing is recognised.
        holdAndSpeak(screen, MotionEvent.ACTION_UP);
        StandIn.until("the retry message", () -> "未查询到结果,请重试".equals(toast()));

        // A recording the stand-in recogniser reads as words: the item is searched.
        byte[] words = "电池".getBytes(StandardCharsets.UTF_8);
        // Each read copies the UTF-8 bytes of 电池 into the buffer and reports the full requested
        // size as read.
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                System.arraycopy(words, 0, data, offset, Math.min(words.length, size));
                return size;
            }
        });
        // A hold the system cancels stops the recording as letting go does.
        File recording = holdAndSpeak(screen, MotionEvent.ACTION_CANCEL);
        // The file length is sampled 50 ms after the cancel and again 100 ms later; equal lengths
        // show no more audio was written.
        Thread.sleep(50);
        long size = recording.length();
        Thread.sleep(100);
        boolean stopped = recording.length() == size;
        holdAndSpeak(screen, MotionEvent.ACTION_UP);
        Intent[] next = new Intent[1];
        StandIn.until("the result screen", () -> (next[0] = StandIn.started(QueryResultActivity.class)) != null);
        assertEquals("语音识别", next[0].getStringExtra("title"));
        assertEquals("电池", next[0].getStringExtra("queryName"));
        assertEquals("有害垃圾", next[0].getStringExtra("type"));
        // Asserted only after the released hold's search has been checked.
        assertTrue("the cancelled hold stopped recording", stopped);
    }

    /** Opens the screen's camera, which writes a photo of a watermelon rind where it was asked to, or is cancelled. */
    private static void takePhoto(Activity screen, int result) throws Exception {
        // Idling first lets ButterKnife accept this click even when the previous one was just
        // made.
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes the next click once the last one has run
        screen.findViewById(R.id.tv_image).performClick();
        ShadowActivity.IntentForResult capture = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(); // the camera's, taken above
        // Each screen keeps the MediaStoreCompat that chose the photo path; any other activity
        // type fails the cast.
        MediaStoreCompat store = screen instanceof QueryResultActivity
                ? ((QueryResultActivity) screen).storeCompat : ((EnvironmentalEducationActivity) screen).storeCompat;
        if (result == Activity.RESULT_OK) {
            // A 40 by 30 bitmap filled with one colour, written as a JPEG at quality 95 to the
            // path the screen handed the camera.
            Bitmap photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
            photo.eraseColor(0xFF3C8C3C);
            try (FileOutputStream out = new FileOutputStream(store.getCurrentPhotoPath())) {
                photo.compress(Bitmap.CompressFormat.JPEG, 95, out);
            }
        }
        // The result goes to the screen with no data intent; the screen reads the photo from the
        // path it chose.
        shadowOf(screen).receiveResult(capture.intent, result, null);
    }

    /**
     * A cancelled capture does nothing on either screen; a captured photo is recognised and opens
     * a result with its category.
     */
    @Test
    public void aPhotoIsRecognisedAndItsCategoryShown() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // A camera app on the device.
        ComponentName camera = new ComponentName("com.example.camera", "com.example.camera.Capture");
        // A camera activity with an ACTION_IMAGE_CAPTURE filter in the default category lets the
        // screen's capture intent resolve.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(camera);
        IntentFilter filter = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(camera, filter);

        // Marks the pictures directory as mounted so a photo path can be made there.
        ShadowEnvironment.setExternalStorageState(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES), Environment.MEDIA_MOUNTED);

        EnvironmentalEducationActivity screen = open(EnvironmentalEducationActivity.class, null);
        // A cancelled camera sends nothing: nothing is told, nothing opens.
        takePhoto(screen, Activity.RESULT_CANCELED);
        // Settling lets any pending work run before asserting that nothing was shown or started.
        StandIn.settle();
        assertNull(toast());
        assertNull(StandIn.drain(QueryResultActivity.class));

        takePhoto(screen, Activity.RESULT_OK);
        Intent[] next = new Intent[1];
        StandIn.until("the result screen", () -> (next[0] = StandIn.started(QueryResultActivity.class)) != null);
        assertEquals("图片识别", next[0].getStringExtra("title"));
        assertEquals("西瓜皮", next[0].getStringExtra("queryName"));
        assertEquals("湿垃圾", next[0].getStringExtra("type"));

        // Nor does the result screen's cancelled camera.
        QueryResultActivity result = open(QueryResultActivity.class, next[0]);
        takePhoto(result, Activity.RESULT_CANCELED);
        StandIn.settle();
        assertNull(toast());
        assertNull(StandIn.drain(QueryResultActivity.class));
    }
}
