package org.evlelix.control_sdk.util;

import android.content.Context;

import org.evlelix.control_sdk.strategy.StrategyStatus;

public final class ControlUtils {
  /**
   * Restricted while the time window runs or while the control state is restricted, paused or
   * limited. Recovered (-1), released (2) and never controlled (0) are not restricted.
   */
  public static boolean isRestricted(Context context) {
    return StrategyStatus.isTimeStrategyActive(context)
        || StrategyStatus.isRestricted(context)
        || StrategyStatus.isPaused(context)
        || StrategyStatus.isLimited(context);
  }
}
