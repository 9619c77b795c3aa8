package org.evlelix.control_sdk.strategy;

import bolts.Continuation;
import bolts.Task;

/**
 * Applies the background check on the main thread: a listed network restricts; otherwise a
 * restriction that is still set is recovered. A failed check changes nothing.
 */
public final class WifiStrategy$1 implements Continuation<Boolean, Void> {
  private final WifiStrategy strategy;

  public WifiStrategy$1(WifiStrategy strategy) {
    this.strategy = strategy;
  }

  @Override
  public Void then(Task<Boolean> task) {
    if (task.isFaulted() || task.isCancelled() || task.getResult() == null) {
      return null;
    }
    if (task.getResult()) {
      StrategyStatus.setWifiStrategyActive(strategy.context, true);
      if (!StrategyStatus.isRestricted(strategy.context)) {
        StrategyStatus.setControlState(strategy.context, StrategyStatus.STATE_RESTRICTED);
        if (strategy.monitor != null) {
          strategy.monitor.restrict();
        }
      }
    } else {
      StrategyStatus.setWifiStrategyActive(strategy.context, false);
      if (StrategyStatus.isRestricted(strategy.context)) {
        StrategyStatus.setControlState(strategy.context, StrategyStatus.STATE_RECOVERED);
        if (strategy.monitor != null) {
          strategy.monitor.recover();
        }
      }
    }
    return null;
  }
}
