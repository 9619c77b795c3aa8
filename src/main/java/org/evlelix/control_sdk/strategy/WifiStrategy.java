package org.evlelix.control_sdk.strategy;

import android.content.Context;

/**
 * Restricts while the device is on a listed wifi network. The check runs in the background
 * (WifiStrategy$2) and its result is applied on the main thread (WifiStrategy$1).
 */
public final class WifiStrategy {
  public Context context;
  public WifiControlMonitor monitor;

  public WifiStrategy(Context context) {
    this.context = context;
  }
}
