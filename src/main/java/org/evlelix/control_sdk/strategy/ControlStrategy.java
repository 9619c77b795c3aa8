/*
 * Decides from remote config and stored prefs whether the SDK's time window and wifi strategy are
 * on, and reports the outcome to the listener and the monitor. A single instance owns a
 * TimeStrategy and a WifiStrategy. init must run first, because each apply method returns early
 * until init has set the listener or the monitor. The time window starts at the uptime of the
 * first check; once it has elapsed it is stored as over and stays off until that flag is cleared.
 * The wifi check normally runs at most once per protection gap, on a background task whose result
 * is applied on the UI thread.
 */
package org.evlelix.control_sdk.strategy;

import android.content.Context;
import android.os.SystemClock;

import com.zalrelin.core.FantasyRegionUtil;

import org.evlelix.control_sdk.api.ControlSdk;

import bolts.Task;

/**
 * All control strategy is here.
 */
public class ControlStrategy {
  /**
   * volatile lets the double-checked getInstance publish a fully built instance to other threads.
   */
  private static volatile ControlStrategy instance;
  public Context context;
  public WifiControlMonitor wifiMonitor;
  private TimeStrategy holder;
  public WifiStrategy wifiStrategy;
  public StrategyCache strategyCache = new StrategyCache();

  private ControlStrategy(Context context) {
    this.context = context;
    holder = new TimeStrategy(this.context);
    wifiStrategy = new WifiStrategy(this.context);
    wifiMonitor = new WifiControlMonitor(this.context);
  }

  public static ControlStrategy getInstance(Context context) {
    if (instance == null) {
      synchronized (ControlStrategy.class) {
        if (instance == null) {
          // The application context is kept, so the singleton does not hold on to the caller's
          // context.
          instance = new ControlStrategy(context.getApplicationContext());
        }
      }
    }
    return instance;
  }

  /**
   * Starts both strategies, reporting to the SDK listener.
   */
  public final void init() {
    // The listener is taken from ControlSdk at this moment; if it is null here, applyTimeStrategy
    // does nothing.
    holder.listener = ControlSdk.listener;
    wifiStrategy.monitor = wifiMonitor;
    applyTimeStrategy();
    applyWifiStrategy();
  }

  /**
   * Every wifi or screen-off broadcast checks the wifi strategy again (within its check gap).
   */
  public final WifiControlMonitor.Callback newWifiCallback() {
    return new WifiControlMonitor.Callback() {
      @Override
      public void onWifiChanged() {
        applyWifiStrategy();
      }
    };
  }

  /**
   * The time settings changed remotely: evaluate the window again.
   */
  public final void updateConfig() {
    applyTimeStrategy();
  }

  /**
   * The wifi lists changed remotely: check again now, without waiting for the check gap.
   */
  public final void reloadStrategies() {
    // Resetting to zero makes the next gap test pass, since the current time is always more than
    // the gap after 0.
    StrategyPrefs.putLong(context, "control_strategy_check_protect_time", 0L);
    applyWifiStrategy();
  }

  /**
   * Control time strategy.
   */
  public final void applyTimeStrategy() {
    TimeStrategy holder = this.holder;
    if (holder.listener == null) {
      return;
    }

    StrategyConfig configHolder = StrategyConfig.getInstance(holder.context);
    int timeEnable = configHolder.getInt("control.strategy.time.enable", "pGQe4Oe");
    // Only the value 1 enables the strategy; 0 and every other value disable it.
    boolean isEffective = (timeEnable < 0 || timeEnable > 1) ? false : (timeEnable == 1);

    if (!isEffective) {
      // Disabling resets the window start and the over flag, so enabling again later starts a
      // fresh window.
      StrategyPrefs.putLong(holder.context, "control_strategy_first_init_awake_time", 0L);
      StrategyStatus.setTimeStrategyActive(holder.context, false);
      StrategyPrefs.putBoolean(holder.context, "control_strategy_is_over_time", false);
      if (holder.listener != null) {
        holder.listener.onDisabled();
      }
      return;
    }

    // The flag is stored, so a window that has run out stays off while the strategy is enabled,
    // even across restarts.
    boolean isOverTime = StrategyPrefs.getBoolean(holder.context, "control_strategy_is_over_time");
    if (isOverTime) {
      StrategyStatus.setTimeStrategyActive(holder.context, false);
      if (holder.listener != null) {
        holder.listener.onDisabled();
      }
      return;
    }

    // The start is taken from uptime, which restarts at boot. After a reboot the stored start can
    // exceed the current uptime, and the negative-elapsed branch below handles that.
    long initTime = StrategyPrefs.getLong(holder.context, "control_strategy_first_init_awake_time");
    if (initTime == 0L) {
      initTime = SystemClock.uptimeMillis();
      StrategyPrefs.putLong(holder.context, "control_strategy_first_init_awake_time", initTime);
    }

    long setTime = configHolder.getLong("control.strategy.over.time", "CHC1nlA", 120L);
    if (setTime < 0) {
      setTime = 120L;
    }
    // Minutes become milliseconds: the default 120 gives 7,200,000 ms, and a negative setting
    // falls back to 120.
    setTime = setTime * 60 * 1000;

    long overTime = SystemClock.uptimeMillis() - initTime;
    // A negative elapsed time, from a start recorded before a reboot, restarts the window now and
    // schedules the check a full window ahead.
    if (overTime < 0) {
      StrategyPrefs.putLong(holder.context, "control_strategy_first_init_awake_time", SystemClock.uptimeMillis());
      holder.handler.postDelayed(new TimeStrategy.WindowCheck(holder), setTime);
    } else {
      // For example, a 120-minute window with 30 minutes elapsed leaves 7,200,000 - 1,800,000 =
      // 5,400,000 ms until WindowCheck runs.
      long residueTime = setTime - overTime;
      if (residueTime <= 0) {
        StrategyPrefs.putBoolean(holder.context, "control_strategy_is_over_time", true);
        StrategyStatus.setTimeStrategyActive(holder.context, false);
        if (holder.listener != null) {
          holder.listener.onDisabled();
        }
        return;
      }
      holder.handler.postDelayed(new TimeStrategy.WindowCheck(holder), residueTime);
    }
    // Both scheduling paths end here, marking the strategy active and telling the listener it is
    // enabled.
    StrategyStatus.setTimeStrategyActive(holder.context, true);
    if (holder.listener != null) {
      holder.listener.onEnabled();
    }
  }

  /**
   * Control wifi strategy.
   */
  public final void applyWifiStrategy() {
    // For EU users nothing is checked or changed.
    if (FantasyRegionUtil.isEuroUser(context)) {
      return;
    }
    WifiStrategy wifiStrategy = this.wifiStrategy;
    if (wifiStrategy.monitor == null) {
      return;
    }

    StrategyConfig configHolder = StrategyConfig.getInstance(wifiStrategy.context);
    int wifiEnable = configHolder.getInt("control.strategy.wifi.enable", "aHjohvl");
    boolean isEffective = (wifiEnable < 0 || wifiEnable > 1) ? false : (wifiEnable == 1);
    if (isEffective) {
      // The gap is in minutes, with 5 (300,000 ms) used when the setting is missing or negative.
      long configCheckTime = configHolder.getLong("control.strategy.c.p.min", "9aJnFPF", 5L);
      if (configCheckTime < 0) {
        configCheckTime = 5L;
      }
      long checkProtectTime = configCheckTime * 60 * 1000;

      long now = System.currentTimeMillis();

      long lastCheckTime = StrategyPrefs.getLong(wifiStrategy.context, "control_strategy_check_protect_time");
      // The check runs when the gap has passed, or when the stored time is not in the past, such
      // as after the clock moved back. With a 300,000 ms gap and a last check 200,000 ms ago, it
      // is skipped.
      boolean override = now <= lastCheckTime || (now - lastCheckTime) > checkProtectTime;
      if (override) {
        // The time is stored before the task starts, so calls within the gap are skipped even
        // while this check is still running.
        StrategyPrefs.putLong(wifiStrategy.context, "control_strategy_check_protect_time", System.currentTimeMillis());
        // WifiCheck runs off the main thread, and ApplyWifiCheck receives its result on the UI
        // thread.
        Task.callInBackground(new WifiStrategy.WifiCheck(wifiStrategy)).continueWith(new WifiStrategy.ApplyWifiCheck(wifiStrategy), Task.UI_THREAD_EXECUTOR);
      }
    } else {
      // A disabled wifi strategy undoes its effect: a restricted state is recovered, a paused or
      // limited one is released, and other states are left alone.
      StrategyStatus.setWifiStrategyActive(wifiStrategy.context, false);
      if (wifiStrategy.monitor != null) {
        if (StrategyStatus.isRestricted(wifiStrategy.context)) {
          StrategyStatus.setControlState(wifiStrategy.context, StrategyStatus.STATE_RECOVERED);
          wifiStrategy.monitor.recover();
        } else if (StrategyStatus.isPaused(wifiStrategy.context) || StrategyStatus.isLimited(wifiStrategy.context)) {
          StrategyStatus.setControlState(wifiStrategy.context, StrategyStatus.STATE_RELEASED);
          wifiStrategy.monitor.release();
        }
      }
    }
  }
}
