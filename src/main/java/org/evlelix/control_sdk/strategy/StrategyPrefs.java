package org.evlelix.control_sdk.strategy;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Plain values the strategies keep between runs (start time, expiry flag, last check time).
 * Absent values read as 0 or false.
 */
public final class StrategyPrefs {
  private static final String FILE = "control_strategy_prefs";

  private static SharedPreferences prefs(Context context) {
    return context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
  }

  public static long getLong(Context context, String key) {
    return prefs(context).getLong(key, 0L);
  }

  public static void putLong(Context context, String key, long value) {
    prefs(context).edit().putLong(key, value).apply();
  }

  public static boolean getBoolean(Context context, String key) {
    return prefs(context).getBoolean(key, false);
  }

  public static void putBoolean(Context context, String key, boolean value) {
    prefs(context).edit().putBoolean(key, value).apply();
  }
}
