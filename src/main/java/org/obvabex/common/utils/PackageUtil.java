package org.obvabex.common.utils;

import android.content.Context;
import android.content.pm.PackageInfo;

/**
 * Package information about the app itself.
 */
public final class PackageUtil {

    /**
     * The version code of this app, or 0 when the package manager cannot tell it.
     */
    public static int getSelfVersionCode(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionCode;
        } catch (Exception e) {
            return 0;
        }
    }
}
