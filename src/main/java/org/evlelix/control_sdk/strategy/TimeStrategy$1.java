package org.evlelix.control_sdk.strategy;

/**
 * Runs a full window after uptime restarted: evaluates the time strategy again, which then reports the window over.
 */
public final class TimeStrategy$1 implements Runnable {
  private final TimeStrategy strategy;

  public TimeStrategy$1(TimeStrategy strategy) {
    this.strategy = strategy;
  }

  @Override
  public void run() {
    ControlStrategy.getInstance(strategy.context).applyTimeStrategy();
  }
}
