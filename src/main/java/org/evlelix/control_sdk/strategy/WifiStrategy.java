package org.evlelix.control_sdk.strategy;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import bolts.Continuation;
import bolts.Task;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Restricts while the device is on a listed wifi network. The check runs in the background
 * (WifiCheck) and its result is applied on the main thread (ApplyWifiCheck).
 */
public final class WifiStrategy {
  public Context context;
  public WifiControlMonitor monitor;

  public WifiStrategy(Context context) {
    this.context = context;
  }

  /**
   * Applies the background check on the main thread: a listed network restricts; otherwise a
   * restriction that is still set is recovered. A failed check changes nothing.
   */
  static final class ApplyWifiCheck implements Continuation<Boolean, Void> {
    private final WifiStrategy strategy;

    public ApplyWifiCheck(WifiStrategy strategy) {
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

  /**
   * Background check: true when the connected wifi's SSID (remote "3HNIBXP") or BSSID (remote
   * "iasXA9Y") is listed. Not on wifi, or no wifi access, gives false. Each network's result is
   * recorded in the strategy cache and reused until the cache is emptied.
   */
  static final class WifiCheck implements Callable<Boolean> {
    private final WifiStrategy strategy;

    public WifiCheck(WifiStrategy strategy) {
      this.strategy = strategy;
    }

    @Override
    public Boolean call() {
      Context context = strategy.context;
      WifiInfo info;
      try {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        info = wifiManager == null ? null : wifiManager.getConnectionInfo();
      } catch (Exception e) {
        return false;
      }
      if (info == null || info.getNetworkId() == -1) {
        return false;
      }
      String ssid = info.getSSID();
      // The SSID comes quoted, e.g. "\"office\"".
      if (ssid != null && ssid.length() > 1 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
        ssid = ssid.substring(1, ssid.length() - 1);
      }
      String bssid = info.getBSSID();
      String recordKey = TextUtils.isEmpty(bssid) ? ssid : bssid;
      StrategyCache cache = ControlStrategy.getInstance(context).strategyCache;
      synchronized (cache) {
        Boolean record = cache.cachedRecords.get(recordKey);
        if (record != null) {
          return record;
        }
        List<String> ssids = cache.getList(context, "control.strategy.wifi.ssid", "3HNIBXP");
        List<String> bssids = cache.getList(context, "control.strategy.wifi.bssid", "iasXA9Y");
        boolean listed = (!TextUtils.isEmpty(ssid) && ssids.contains(ssid))
            || (!TextUtils.isEmpty(bssid) && bssids.contains(bssid));
        cache.cachedRecords.put(recordKey, listed);
        return listed;
      }
    }
  }
}
