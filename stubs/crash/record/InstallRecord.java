// Stand-in for the crash-guard SDK's installer: keeps the config it is handed, records the install time and passes every uncaught exception to the config before the previous handler.
package crash.record;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.SystemClock;

import org.zalronor.crash.ConfigUtils;

public final class InstallRecord {
  private static volatile boolean installed;
  public static volatile ConfigUtils config;

  public static boolean isInstalled() {
    return installed;
  }

  public static synchronized void install(Context context, final ConfigUtils configUtils) {
    config = configUtils;
    common.store.InstallRecord.installTime = System.currentTimeMillis();
    common.store.InstallRecord.installUptime = SystemClock.uptimeMillis();
    try {
      PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
      common.store.InstallRecord.upgraded = info.lastUpdateTime > info.firstInstallTime;
    } catch (Exception ignored) {
    }
    final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
    Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
      @Override
      public void uncaughtException(Thread thread, Throwable throwable) {
        try {
          configUtils.reportCrash(throwable);
        } catch (Throwable ignored) {
        }
        if (previous != null) {
          previous.uncaughtException(thread, throwable);
        }
      }
    });
    installed = true;
  }
}
