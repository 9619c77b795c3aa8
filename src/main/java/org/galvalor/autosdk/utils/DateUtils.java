package org.galvalor.autosdk.utils;

import java.util.Calendar;

/**
 * Day boundaries for the daily request counters.
 */
public final class DateUtils {

    /**
     * The next local midnight in milliseconds, so a window that starts today ends when the next
     * day begins.
     */
    public static long getNextResetTime() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        return calendar.getTimeInMillis();
    }
}
