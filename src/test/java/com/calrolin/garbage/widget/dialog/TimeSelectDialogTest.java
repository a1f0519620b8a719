/*
 * Checks TimeSelectDialog's pickup slots under Robolectric by pinning the device clock to a chosen
 * hour. clockAt sets a fixed default zone, dialog() records each (start, end, label) its consumer
 * receives, and assertChosen checks the latest one as a two-hour slot. One test calls setDefault
 * at 13:00 and again just past 16:00; the other shows the dialog in a themed activity and reads
 * which slot buttons are enabled for today and for tomorrow.
 */
package com.calrolin.garbage.widget.dialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.calrolin.garbage.R;

import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The pickup slot of a recycling order: the default one and the ones that can still be picked. */
@RunWith(RobolectricTestRunner.class)
public class TimeSelectDialogTest {
    private final TimeZone saved = TimeZone.getDefault();
    /**
     * Every consumer call lands here in order; a test that calls setDefault twice checks only the
     * last entry each time.
     */
    private final List<Object[]> chosen = new ArrayList<>();

    @After
    public void restoreTheZone() {
        // clockAt changes the JVM-wide default zone, so it is put back after each test.
        TimeZone.setDefault(saved);
    }

    /**
     * Sets the device's time zone so that its clock now reads hour:00 (and some seconds), whenever
     * the test runs; returns the start of today there.
     */
    private static ZonedDateTime clockAt(int hour) {
        // Minutes since midnight UTC, 0 to 1439.
        int utcMinute = (int) (System.currentTimeMillis() / 60000 % 1440);
        // The offset that turns that minute into hour:00 local; e.g. hour 13 at 10:00 UTC (600)
        // gives 780 - 600 = 180, so +03:00.
        int offset = Math.floorMod(hour * 60 - utcMinute, 1440);
        // Offsets above 14 hours are wrapped to negative ones: 1200 minutes becomes -240, so
        // -04:00.
        ZoneOffset zone = ZoneOffset.ofTotalSeconds((offset > 14 * 60 ? offset - 1440 : offset) * 60);
        TimeZone.setDefault(TimeZone.getTimeZone(zone));
        // Local midnight of today, the base the tests add hours and days to.
        return ZonedDateTime.now(zone).truncatedTo(ChronoUnit.DAYS);
    }

    private TimeSelectDialog dialog() {
        TimeSelectDialog dialog = new TimeSelectDialog();
        dialog.setConsumer((start, end, label) -> chosen.add(new Object[]{start, end, label}));
        return dialog;
    }

    private void assertChosen(ZonedDateTime start, String label) {
        Object[] last = chosen.get(chosen.size() - 1);
        // expected is boxed to a Long, so this passes only if the consumer passed epoch
        // milliseconds as a Long.
        assertEquals(start.toInstant().toEpochMilli(), last[0]);
        assertEquals(start.plusHours(2).toInstant().toEpochMilli(), last[1]);
        assertEquals(label, last[2]);
    }

    @Test
    public void defaultIsTheEarliestSlotNotYetStarted() {
        ZonedDateTime today = clockAt(13);
        dialog().setDefault();
        assertChosen(today.withHour(14), String.format("今天 %02d月%02d日 14:00~16:00", today.getMonthValue(), today.getDayOfMonth()));

        // Today's last slot began seconds ago: tomorrow's first is next.
        ZonedDateTime tomorrow = clockAt(16).plusDays(1);
        dialog().setDefault();
        assertChosen(tomorrow.withHour(8), String.format("明天 %02d月%02d日 08:00~10:00", tomorrow.getMonthValue(), tomorrow.getDayOfMonth()));
    }

    @Test
    public void slotsStartedTodayCannotBePickedButTomorrowsCan() {
        clockAt(13);
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        // The theme is set before setup, because AppCompatActivity refuses to create itself
        // without an AppCompat theme.
        controller.get().setTheme(R.style.AppTheme);
        AppCompatActivity host = controller.setup().get();
        TimeSelectDialog dialog = dialog();
        dialog.setDefault();
        dialog.show(host.getSupportFragmentManager(), "");
        // Runs the queued fragment transaction so the dialog's view exists before getView.
        shadowOf(Looper.getMainLooper()).idle();

        RadioGroup days = dialog.getView().findViewById(R.id.rg_day);
        RadioGroup slots = dialog.getView().findViewById(R.id.rg_slot);
        // At 13:00 the first three slots have begun; index 3 is the 14:00 default, and the last
        // one has not begun.
        assertEquals("false false false true true", enabled(slots));
        assertEquals("the default stays checked", slots.getChildAt(3).getId(), slots.getCheckedRadioButtonId());

        ((RadioButton) days.getChildAt(1)).setChecked(true);
        // Tomorrow has no started slot, so every button is enabled again.
        assertEquals("true true true true true", enabled(slots));
    }

    /**
     * Joins each child's isEnabled with spaces, e.g. "false true" for two buttons.
     */
    private static String enabled(RadioGroup slots) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < slots.getChildCount(); i++) out.append(i == 0 ? "" : " ").append(slots.getChildAt(i).isEnabled());
        return out.toString();
    }
}
