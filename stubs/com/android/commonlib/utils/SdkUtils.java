// Stand-in for the common library's SDK-level checks: notification listeners exist from API 18.
package com.android.commonlib.utils;

import android.os.Build;

public class SdkUtils {
    public static boolean isNotificationListenerSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2;
    }
}
