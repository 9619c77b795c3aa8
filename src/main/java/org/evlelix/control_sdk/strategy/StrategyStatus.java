package org.evlelix.control_sdk.strategy;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Current state of the strategies. The control state is one value: 1 restricted (the wifi check
 * found a listed network), 3 paused and 4 limited (set by the control scene), -1 recovered from a
 * restriction, 2 released from a pause or limit, 0 never controlled.
 */
public final class StrategyStatus {
  public static final int STATE_RESTRICTED = 1;
  public static final int STATE_RELEASED = 2;
  public static final int STATE_PAUSED = 3;
  public static final int STATE_LIMITED = 4;
  public static final int STATE_RECOVERED = -1;

  private static final String FILE = "control_strategy_status";

  private static SharedPreferences prefs(Context context) {
    return context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
  }

  public static void setTimeStrategyActive(Context context, boolean active) {
    prefs(context).edit().putBoolean("time_strategy_active", active).apply();
  }

  public static boolean isTimeStrategyActive(Context context) {
    return prefs(context).getBoolean("time_strategy_active", false);
  }

  public static void setWifiStrategyActive(Context context, boolean active) {
    prefs(context).edit().putBoolean("wifi_strategy_active", active).apply();
  }

  public static void setControlState(Context context, int state) {
    prefs(context).edit().putInt("control_state", state).apply();
  }

  public static int getControlState(Context context) {
    return prefs(context).getInt("control_state", 0);
  }

  public static boolean isRestricted(Context context) {
    return getControlState(context) == STATE_RESTRICTED;
  }

  public static boolean isPaused(Context context) {
    return getControlState(context) == STATE_PAUSED;
  }

  public static boolean isLimited(Context context) {
    return getControlState(context) == STATE_LIMITED;
  }

  /** Uptime of the last package replacement. */
  public static void setPackageReplacedTime(Context context, long uptimeMillis) {
    prefs(context).edit().putLong("package_replaced_time", uptimeMillis).apply();
  }
}
