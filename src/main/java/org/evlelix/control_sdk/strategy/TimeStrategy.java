package org.evlelix.control_sdk.strategy;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.evlelix.control_sdk.api.ControlSdk;

/**
 * The time window after the modules first start, during which control is on. The end of the
 * window is checked again by WindowCheck on the main thread.
 */
public final class TimeStrategy {
  public Context context;
  public ControlSdk.Listener listener;
  public Handler handler = new Handler(Looper.getMainLooper());

  public TimeStrategy(Context context) {
    this.context = context;
  }

  /**
   * Runs a full window after uptime restarted, or when the rest of the window has passed:
   * evaluates the time strategy again, which then reports the window over.
   */
  static final class WindowCheck implements Runnable {
    private final TimeStrategy strategy;

    public WindowCheck(TimeStrategy strategy) {
      this.strategy = strategy;
    }

    @Override
    public void run() {
      ControlStrategy.getInstance(strategy.context).applyTimeStrategy();
    }
  }
}
