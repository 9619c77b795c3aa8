package com.renrenor.launcher.stats;

import android.content.Context;

/**
 * Counts statistic events by id. The running totals survive restarts until they are reported.
 */
public final class StatsCounter {
    static final String FILE = "launcher_stats_counter";

    public static void addCount(Context context, int id, int count) {
        android.content.SharedPreferences prefs = context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
        String key = String.valueOf(id);
        prefs.edit().putInt(key, prefs.getInt(key, 0) + count).apply();
    }

}
