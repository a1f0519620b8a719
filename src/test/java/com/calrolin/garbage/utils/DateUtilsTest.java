package com.calrolin.garbage.utils;

import static org.junit.Assert.assertEquals;

import java.time.ZonedDateTime;

import org.junit.Test;

/** The day's bounds that the packer's daily statistics ask for. */
public class DateUtilsTest {

    private static long at(String time) {
        return ZonedDateTime.parse(time).toInstant().toEpochMilli();
    }

    @Test
    public void dayBoundsAreTheFirstAndLastMillisecondInTheGivenZone() {
        // 07:30 in Shanghai is still the previous day in UTC.
        long morning = at("2026-12-16T23:30:00Z");
        assertEquals(at("2026-12-17T00:00:00+08:00"), DateUtils.getDailyStartTime(morning, "Asia/Shanghai"));
        assertEquals(at("2026-12-17T23:59:59.999+08:00"), DateUtils.getDailyEndTime(morning, "Asia/Shanghai"));
        assertEquals(at("2026-12-16T00:00:00Z"), DateUtils.getDailyStartTime(morning, "UTC"));

        // The day clocks go forward has 23 hours.
        long spring = at("2026-03-08T12:00:00-04:00");
        assertEquals(at("2026-03-08T00:00:00-05:00"), DateUtils.getDailyStartTime(spring, "America/New_York"));
        assertEquals(at("2026-03-08T23:59:59.999-04:00"), DateUtils.getDailyEndTime(spring, "America/New_York"));
    }
}
