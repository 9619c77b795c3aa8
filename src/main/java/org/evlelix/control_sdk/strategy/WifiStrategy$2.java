package org.evlelix.control_sdk.strategy;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Background check: true when the connected wifi's SSID (remote "3HNIBXP") or BSSID (remote
 * "iasXA9Y") is listed. Not on wifi, or no wifi access, gives false. Each network's result is
 * recorded in the strategy cache and reused until the cache is emptied.
 */
public final class WifiStrategy$2 implements Callable<Boolean> {
  private final WifiStrategy strategy;

  public WifiStrategy$2(WifiStrategy strategy) {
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
