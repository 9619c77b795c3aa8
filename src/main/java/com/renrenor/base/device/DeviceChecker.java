package com.renrenor.base.device;

import android.app.ActivityManager;
import android.content.Context;

/**
 * Checks the device class once per process and keeps the answer: whether it is a low-RAM device.
 */
public final class DeviceChecker {
    private static Boolean lowRam;

    public static void check(Context context) {
        if (lowRam == null) {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            lowRam = am != null && am.isLowRamDevice();
        }
    }
}
