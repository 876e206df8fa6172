/*
 * Formats a server timestamp in seconds as date and minute, multiplying by 1000 for the
 * milliseconds Date takes.
 */
package com.galmevex.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates from the server's timestamps (seconds).
 */
public class DateUtils {

    public static String getDateByTimestamp(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(seconds * 1000L));
    }
}
