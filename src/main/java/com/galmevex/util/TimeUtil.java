/*
 * Turns a millisecond time into a relative label for lists, or a date once it is 30 days old.
 */
package com.galmevex.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Times (in milliseconds) as the lists show them.
 */
public class TimeUtil {

    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    /** How long ago: 刚刚, n分钟前, n小时前, n天前, then the date. */
    public static String getStandardDate(long time) {
        // A time in the future gives a negative difference and shows 刚刚.
        long diff = System.currentTimeMillis() - time;
        if (diff < MINUTE) {
            return "刚刚";
        }
        if (diff < HOUR) {
            // Whole units by integer division: 59.9 minutes gives 59分钟前, and 90 minutes falls to
            // the next branch as 1小时前.
            return diff / MINUTE + "分钟前";
        }
        if (diff < DAY) {
            return diff / HOUR + "小时前";
        }
        if (diff < 30 * DAY) {
            return diff / DAY + "天前";
        }
        return transformLongTimeFormat(time, "yyyy-MM-dd");
    }

    public static String transformLongTimeFormat(long time, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
    }
}
