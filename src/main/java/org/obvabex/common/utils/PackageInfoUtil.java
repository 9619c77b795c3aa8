package org.obvabex.common.utils;

import android.content.Context;

public final class PackageInfoUtil {

    /**
     * This app's version code, or 0 when the package manager cannot tell.
     */
    @SuppressWarnings("deprecation")
    public static int getSelfVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            return 0;
        }
    }
}
