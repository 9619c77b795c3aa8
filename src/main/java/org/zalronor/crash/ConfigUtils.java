package org.zalronor.crash;

import android.content.Context;

import org.zalronor.crash.collect.BasicInfoCollector;

/**
 * The host app's crash configuration: its name, version, client and channel ids, upload host and
 * the reporter crashes go to. It is also the info provider a crash is collected with.
 */
public abstract class ConfigUtils implements BasicInfoCollector.Provider {
  /** Event id the reporter receives for an uncaught exception. */
  public static final int EVENT_CRASH = 1;

  public final Context context;
  public final String appName;
  public final String versionName;
  private volatile long occurTime;

  public ConfigUtils(Context context, String appName, String versionName) {
    this.context = context;
    this.appName = appName;
    this.versionName = versionName;
  }

  protected abstract String getHost();

  public abstract String getClientId();

  public abstract String getChannelId();

  protected abstract CrashReporter getReporter();

  /** The provider's client id, or null when it has none or its lookup fails. */
  public static String getClient(BasicInfoCollector.Provider provider) {
    try {
      return provider instanceof ConfigUtils ? ((ConfigUtils) provider).getClientId() : null;
    } catch (Throwable e) {
      return null;
    }
  }

  /** The provider's channel id, or null when its lookup fails. */
  public static String getChannel(BasicInfoCollector.Provider provider) {
    try {
      return provider.getChannel();
    } catch (Throwable e) {
      return null;
    }
  }

  /**
   * Collects the crash into a report with BasicInfoCollector and hands it to the reporter, with
   * the throwable's first line as the error filter.
   */
  public final void reportCrash(Throwable throwable) {
    occurTime = System.currentTimeMillis();
    Report report = new Report();
    new BasicInfoCollector(context, this).collect(report, throwable);
    getReporter().report(EVENT_CRASH, String.valueOf(throwable), report.toBundle());
  }

  @Override
  public String getVersionName() {
    return versionName;
  }

  @Override
  public String getChannel() {
    return getChannelId();
  }

  @Override
  public String getBuildId() {
    return versionName;
  }

  /** The time of the crash being collected, in milliseconds. */
  @Override
  public String getOccurTime() {
    return String.valueOf(occurTime);
  }
}
