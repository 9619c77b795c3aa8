/*
 * Reads strategy settings by first looking up a key in the remote config, passing the value read
 * from control_strategy.prop through BasicProp as the default. One shared instance is created
 * lazily with double-checked locking and is bound to the application context.
 */
package org.evlelix.control_sdk.strategy;

import android.content.Context;

import org.galvalor.config.remote.RemoteConfigReader;
import org.obvabex.common.env.BasicProp;

/**
 * Strategy settings from the local control_strategy.prop file; a remote value under the remote
 * key takes priority over the local one.
 */
public final class StrategyConfig extends BasicProp {
  /**
   * This is volatile so that a thread passing the unlocked check in getInstance sees a fully built
   * instance.
   */
  private static volatile StrategyConfig instance;

  private final Context context;
  private final RemoteConfigReader configReader;

  private StrategyConfig(Context context) {
    super(context, "control_strategy.prop");
    this.context = context;
    this.configReader = new RemoteConfigReader();
  }

  public static StrategyConfig getInstance(Context context) {
    if (instance == null) {
      synchronized (StrategyConfig.class) {
        if (instance == null) {
          instance = new StrategyConfig(context.getApplicationContext());
        }
      }
    }
    return instance;
  }

  /** Absent on both sides reads as 0. */
  public int getInt(String localKey, String remoteKey) {
    // The local value, or 0 when the local file lacks the key, becomes the default handed to the
    // remote reader.
    return configReader.getInt(context, remoteKey, getInt(localKey, 0));
  }

  public long getLong(String localKey, String remoteKey, long defaultValue) {
    return configReader.getLong(context, remoteKey, getLong(localKey, defaultValue));
  }

  public String getString(String localKey, String remoteKey) {
    return configReader.getString(context, remoteKey, get(localKey));
  }
}
