package org.zalronor.crash;

/**
 * Adds what it knows about the app and the crash to a report.
 */
public abstract class AppInfoProvider {

  public abstract void collect(Report report, Throwable throwable);
}
