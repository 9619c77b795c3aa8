// Stand-in for the app-lock usage-stats permission check: supported from API 21; granted as the app-ops service reports.
package com.doit.aar.applock.permission;

import android.content.Context;

import android.app.AppOpsManager;
import android.os.Build;
import android.os.Process;

public final class UsageStatsPermission {
    public static boolean isSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    public static boolean isGranted(Context context) {
        AppOpsManager ops = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        return ops != null && ops.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(),
                context.getPackageName()) == AppOpsManager.MODE_ALLOWED;
    }
}
