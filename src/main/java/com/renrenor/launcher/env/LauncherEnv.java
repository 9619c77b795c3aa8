package com.renrenor.launcher.env;

import android.content.Context;

/**
 * Process-wide environment values the launcher modules read: the package name (set in
 * attachBaseContext), the application context (set in onCreate) and whether this process is the
 * monitor process.
 */
public final class LauncherEnv {
    public static String packageName;
    public static Context context;
    public static boolean isMonitorProcess = false;
}
