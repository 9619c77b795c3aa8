/*
 * Small helpers that convert dp to pixels using the display density and read this app's own icon
 * and label from PackageManager, returning null when the lookup fails.
 */
package org.welberia.callshow.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.util.Log;

public final class UiUtils {
    public static int dpToPx(Context context, float dp) {
        // Adding 0.5 before the int cast rounds positive results to the nearest pixel: density
        // 2.75 × 10dp = 27.5, which becomes 28.
        return (int) ((context.getResources().getDisplayMetrics().density * dp) + 0.5f);
    }

    public static Drawable getAppIcon(Context context) {
        PackageManager packageManager = context.getApplicationContext().getPackageManager();
        try {
            // A failed lookup is logged and gives null, so callers must handle a missing icon.
            return packageManager.getApplicationIcon(context.getPackageName());
        } catch (Exception e) {
            Log.d("UiUtils", "getApplicationIcon: Exception", e);
            return null;
        }
    }

    public static String getAppName(Context context) {
        PackageManager packageManager = context.getApplicationContext().getPackageManager();
        try {
            // Any lookup failure returns null.
            return packageManager.getApplicationLabel(packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA)).toString();
        } catch (Exception e) {
            Log.d("UiUtils", "getApplicationName: Exception", e);
            return null;
        }
    }
}
