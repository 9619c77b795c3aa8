/*
 * A lazily built singleton that fetches the device id, install channel and country from library
 * helpers on each call, using the application context it keeps.
 */
package com.renrenor.global.utils;

import android.content.Context;

import org.homeplanet.util.AppInfoUtils;
import org.homeplanet.util.DeviceInfo;
import org.obvabex.common.utils.CountryCodeUtil;

/**
 * Device details sent along with user requests: the device id, the install channel and the
 * device's country.
 */
public final class DeviceInfoHelper {
    private static volatile DeviceInfoHelper instance;
    private final Context context;

    private DeviceInfoHelper(Context context) {
        this.context = context;
    }

    public static DeviceInfoHelper getInstance(Context context) {
        // Double-checked locking: the volatile field lets the unlocked check see a fully built
        // object, and the second check inside the lock stops two threads from each building one.
        if (instance == null) {
            synchronized (DeviceInfoHelper.class) {
                if (instance == null) {
                    // Only the first caller's context is used, and only its application context is
                    // kept, so no activity is held by the singleton.
                    instance = new DeviceInfoHelper(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public String getDeviceId() {
        return DeviceInfo.getDeviceId(context);
    }

    public String getChannel() {
        return AppInfoUtils.getChannelId(context);
    }

    public String getRegion() {
        return CountryCodeUtil.getLocalCountryCode(context);
    }
}
