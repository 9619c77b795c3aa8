package org.evlelix.control_sdk.api;

import android.content.Context;

import org.events.api.Analytics;
import org.evlelix.control_sdk.util.ControlUtils;

/**
 * Public face of the control SDK: the app's listener hears when control starts and ends, and
 * other modules ask isAllowed before they act.
 */
public final class ControlSdk {
  public static Listener listener;

  public interface Listener {
    /** Control started: the time window runs or the wifi strategy restricts. */
    default void onEnabled() {
    }

    /** Control ended. */
    default void onDisabled() {
    }
  }

  public static boolean isAllowed(Context context) {
    return !ControlUtils.isRestricted(context);
  }

  /** The "control_strategy" analytics scene of this app. */
  public static Analytics.SceneHandler newSceneHandler(Context context) {
    return new ControlScene(context.getApplicationContext());
  }

  static final class ControlScene implements Analytics.SceneHandler {
    final Context context;

    ControlScene(Context context) {
      this.context = context;
    }
  }
}
