/*
 * Runs CountDownTimerUtils over 60 s with 1 s ticks on the paused main looper, and checks both the
 * values passed to the tick listener and when the finish listener fires.
 */
package com.calrolin.garbage.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The SMS code button's count-down: "60秒后", "59秒后", ... then the button comes back. */
@RunWith(RobolectricTestRunner.class)
public class CountDownTimerUtilsTest {

    @Test
    public void ticksCountWholeSecondsDownThenFinishes() {
        List<Long> ticks = new ArrayList<>();
        AtomicBoolean finished = new AtomicBoolean();
        // 60 000 ms in steps of 1000 ms, with both listeners chained before start().
        new CountDownTimerUtils(60 * 1000, 1000)
                .setOnTickListener(ticks::add)
                .setOnFinishListener(() -> finished.set(true))
                .start();

        // At 59.5 s the timer has not finished; 600 ms more takes the clock to 60.1 s, past its
        // end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(59_500));
        assertFalse(finished.get());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));

        assertTrue(finished.get());
        // One tick per second counting whole seconds down: the first is 60, the last is 1, and no
        // tick reports 0.
        assertEquals(60, ticks.size());
        for (int i = 0; i < 60; i++) assertEquals(60L - i, (long) ticks.get(i));
    }
}
