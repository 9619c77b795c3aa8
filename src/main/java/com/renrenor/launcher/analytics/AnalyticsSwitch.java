package com.renrenor.launcher.analytics;

import android.content.Context;

import com.renrenor.global.utils.PrefUtils;

/**
 * The analytics switch; analytics stay on until the stored switch is turned off.
 */
public final class AnalyticsSwitch {
    private static final String KEY = "sp_key_analytics_enable";

    public static boolean isEnabled(Context context) {
        return PrefUtils.getBoolean(context, KEY, true);
    }
}
