// Stand-in for the app-lock utilities: the enabled switch is the entry screen's.
package com.doit.aar.applock.utils;

import android.content.Context;

import com.doit.aar.applock.activity.AppLockEntryActivity;

public final class AppLockUtils {
    public static boolean isAppLockEnabled(Context context) {
        return AppLockEntryActivity.isAppLockEnabled(context);
    }
}
