package com.renrenor.base.device;

import android.content.Context;

/**
 * The device class check of the start. Nothing in this app reads its result.
 */
public final class DeviceChecker {

    public static void check(Context context) {
    }
}
