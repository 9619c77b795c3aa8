// Stand-in for the homeplanet app-info library: channel ids from the app's manifest meta-data, the client id, and whether this is the first install.
package org.homeplanet.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class AppInfoUtils {
    public static String getChannelId(Context context) {
        return getMetaData(context, "channel");
    }

    public static String getSubChannel(Context context) {
        return getMetaData(context, "sub_channel");
    }

    public static String getClientId(Context context) {
        return DeviceInfo.getDeviceId(context);
    }

    /** Never updated since it was installed. */
    public static boolean isFirstInstall(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.firstInstallTime == info.lastUpdateTime;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private static String getMetaData(Context context, String name) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null && info.metaData.get(name) != null) {
                return String.valueOf(info.metaData.get(name));
            }
        } catch (PackageManager.NameNotFoundException e) {
        }
        return "";
    }
}
