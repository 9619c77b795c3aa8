/*
 * Tells whether another app is installed by asking the package manager for its package info.
 */
package com.renrenor.global.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

/**
 * Questions about other installed apps.
 */
public final class AppUtils {

    public static boolean isInstalled(Context context, String packageName) {
        // A null or empty name answers false without a lookup, and an unknown package throws
        // NameNotFoundException, which also answers false.
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
