package com.renrenor.launcher.stats.event;

import android.os.Bundle;

import org.alex.analytics.biz.log.core.AlexLogger;

/**
 * Sends app events (crashes, switch changes, SDK events) to the "default" analytics logger.
 */
public final class EventReporter {
  /** Event id of a switch change. */
  public static final int EVENT_SWITCH = 67244405;

  private static final EventReporter INSTANCE = new EventReporter();

  public static EventReporter getInstance() {
    return INSTANCE;
  }

  /** Logs a crash under its own event id, with the error line as "error_s" beside the report. */
  public static void reportCrash(int eventId, String errorMsgFilter, Bundle extra) {
    Bundle bundle = extra != null ? new Bundle(extra) : new Bundle();
    bundle.putString("error_s", errorMsgFilter);
    AlexLogger.get("default").log(eventId, bundle);
  }

  /** Logs that the named switch went from one state to the other. */
  public void reportSwitch(String name, boolean from, boolean to) {
    Bundle bundle = new Bundle();
    bundle.putString("name_s", name);
    bundle.putString("from_state_s", String.valueOf(from));
    bundle.putString("to_state_s", String.valueOf(to));
    AlexLogger.get("default").log(EVENT_SWITCH, bundle);
  }

  public void report(int eventType, Bundle params) {
    AlexLogger.get("default").log(eventType, params);
  }
}
