package com.renrenor.tools.booster.helper;

import android.content.Context;

import com.renrenor.global.utils.PrefUtils;

/**
 * The floating boost bubble's switches, stored under the keys the application's first-install
 * setup writes.
 */
public final class BubbleSettings {

    public static boolean isEnabled(Context context) {
        return PrefUtils.getBoolean(context, "sp_key_is_open_float_window", false);
    }

    public static boolean isDesktopOnly(Context context) {
        return PrefUtils.getBoolean(context, "sp_key_is_show_in_desktop", false);
    }
}
