package com.renrenor.global.utils;

import android.content.Context;

/**
 * Server hosts by key (e.g. "crash.host1"). A host comes from the system property of the same
 * name, so a run can point the app at its servers; null when none is set.
 */
public final class HostConfig {
  private static final HostConfig INSTANCE = new HostConfig();

  public static HostConfig getInstance(Context context) {
    return INSTANCE;
  }

  public String getHost(String key) {
    return System.getProperty(key);
  }
}
