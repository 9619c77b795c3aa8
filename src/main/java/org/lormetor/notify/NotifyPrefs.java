package org.lormetor.notify;

import android.content.Context;

import org.homeplanet.prefs.PrefsHelper;

/**
 * Values of the notify module, kept in its "ad_notification" preferences file.
 */
public final class NotifyPrefs {

    /**
     * 0 when the key was never written.
     */
    public static long getLong(Context context, String key) {
        return PrefsHelper.getLong(context, "ad_notification", key, 0L);
    }

    public static void putLong(Context context, String key, long value) {
        PrefsHelper.putLong(context, "ad_notification", key, value);
    }
}
