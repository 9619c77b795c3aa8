package org.evlelix.control_sdk.strategy;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Parsed wifi lists (by remote key) and the check result per network (by BSSID or SSID), kept
 * until a config update empties them.
 */
public final class StrategyCache {
  public Map<String, List<String>> cachedConfigs = new HashMap<>();
  public Map<String, Boolean> cachedRecords = new HashMap<>();

  /** The comma-separated list under localKey/remoteKey, parsed once. */
  public synchronized List<String> getList(Context context, String localKey, String remoteKey) {
    List<String> list = cachedConfigs.get(remoteKey);
    if (list == null) {
      list = new ArrayList<>();
      String value = StrategyConfig.getInstance(context).getString(localKey, remoteKey);
      if (!TextUtils.isEmpty(value)) {
        for (String item : value.split(",")) {
          if (!TextUtils.isEmpty(item.trim())) {
            list.add(item.trim());
          }
        }
      }
      cachedConfigs.put(remoteKey, list);
    }
    return list;
  }
}
