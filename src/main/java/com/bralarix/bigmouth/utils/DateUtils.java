package com.bralarix.bigmouth.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    /**
     * Formats with the given SimpleDateFormat pattern; a null date gives an empty string.
     */
    public static String formatDate(Date date, String pattern) {
        if (date == null) {
            return "";
        }
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /**
     * Whole days from today to the day of expiration: 0 when it expires today, negative once
     * expired.
     */
    public static int expirationDays(Date expiration) {
        long diff = resetTime(expiration).getTime() - resetTime(new Date()).getTime();
        return (int) Math.round((double) diff / DAY_MILLIS);
    }

    /**
     * The same day at 00:00:00.000, so dates of one day compare equal.
     */
    public static Date resetTime(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }
}
