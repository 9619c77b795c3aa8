package org.evlelix.control_sdk.strategy;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import org.evlelix.control_sdk.api.ControlSdk;

/**
 * Watches wifi changes and screen-off (the app registers the receiver) and hands them to the
 * callback, which checks the wifi strategy again. Tells the SDK listener when control starts
 * (restrict) and ends (recover from a restriction, release from a pause or limit).
 */
public final class WifiControlMonitor {
  public Context context;
  public BroadcastReceiver receiver;
  public Callback callback;

  public WifiControlMonitor(Context context) {
    this.context = context;
  }

  public interface Callback {
    void onWifiChanged();
  }

  public final class WifiMonitorBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
      if (callback != null) {
        callback.onWifiChanged();
      }
    }
  }

  public void restrict() {
    if (ControlSdk.listener != null) {
      ControlSdk.listener.onEnabled();
    }
  }

  public void recover() {
    if (ControlSdk.listener != null) {
      ControlSdk.listener.onDisabled();
    }
  }

  public void release() {
    if (ControlSdk.listener != null) {
      ControlSdk.listener.onDisabled();
    }
  }
}
