package com.renrenor.launcher.stats.log;

import android.util.Log;

/**
 * Logs user actions by page and by category. A null label is logged as empty.
 */
public final class EventLogger {
    private static final String TAG = "EventLogger";

    public static void logPageAction(String action, String page) {
        Log.i(TAG, "page=" + page + " action=" + action);
    }

    public static void logEvent(String category, String action, String label) {
        Log.i(TAG, "category=" + category + " action=" + action + " label=" + (label == null ? "" : label));
    }
}
