package org.evlelix.control_sdk.strategy;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.evlelix.control_sdk.api.ControlSdk;

/**
 * The time window after the modules first start, during which control is on. The end of the
 * window is checked again by TimeStrategy$1/$2 on the main thread.
 */
public final class TimeStrategy {
  public Context context;
  public ControlSdk.Listener listener;
  public Handler handler = new Handler(Looper.getMainLooper());

  public TimeStrategy(Context context) {
    this.context = context;
  }
}
