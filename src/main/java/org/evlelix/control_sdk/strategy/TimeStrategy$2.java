package org.evlelix.control_sdk.strategy;

/**
 * Runs when the rest of the window has passed: evaluates the time strategy again, which then reports the window over.
 */
public final class TimeStrategy$2 implements Runnable {
  private final TimeStrategy strategy;

  public TimeStrategy$2(TimeStrategy strategy) {
    this.strategy = strategy;
  }

  @Override
  public void run() {
    ControlStrategy.getInstance(strategy.context).applyTimeStrategy();
  }
}
