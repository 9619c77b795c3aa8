package org.evlelix.control_sdk.strategy;

import android.content.Context;

/**
 * Entry the app uses to mark when its modules first started (on agreement, in the monitor
 * process). The time strategy's window counts from this uptime.
 */
public final class ControlStrategyPrefs {
  public static void saveStartTime(Context context, long uptimeMillis) {
    StrategyPrefs.putLong(context, "control_strategy_first_init_awake_time", uptimeMillis);
  }
}
