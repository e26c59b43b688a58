/*
 * Converts milliseconds to seconds with at most two decimals, either as a number or as text.
 */
package com.bralarix.bigmouth.utils;

import java.text.DecimalFormat;

public class TimeUtils {
    /**
     * 1234 ms becomes 123.4, rounds to 123, and gives 1.23.
     */
    public static double millisecondsToSeconds(long milliseconds) {
        // 毫秒转秒，四舍五入保留两位小数
        return Math.round(milliseconds / 10.0) / 100.0;
    }

    public static String millisecondsToSecondsFormatted(long milliseconds) {
        double seconds = milliseconds / 1000.0;
        DecimalFormat decimalFormat = new DecimalFormat("#.##"); // 最多保留两位小数
        return decimalFormat.format(seconds);
    }
}
