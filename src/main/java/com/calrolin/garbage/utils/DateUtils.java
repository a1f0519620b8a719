package com.calrolin.garbage.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtils {
    /**
     * Formats a millisecond timestamp in the device time zone. Characters of the pattern that are
     * not ASCII letters, such as "预约时间：" or "年", are copied as they are.
     */
    public static String stampToDate(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    /**
     * The first millisecond of the day that holds the given time, in the time zone tzId.
     */
    public static long getDailyStartTime(long millis, String tzId) {
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone(tzId));
        calendar.setTimeInMillis(millis);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * The last millisecond of the day that holds the given time, in the time zone tzId.
     */
    public static long getDailyEndTime(long millis, String tzId) {
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone(tzId));
        calendar.setTimeInMillis(getDailyStartTime(millis, tzId));
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        return calendar.getTimeInMillis() - 1;
    }
}
