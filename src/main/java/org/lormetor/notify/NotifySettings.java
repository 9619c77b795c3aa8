package org.lormetor.notify;

import android.content.Context;

import org.homeplanet.prefs.PrefsHelper;

/**
 * The notify switches, kept in the module's "ad_notification" preferences file. Both switches are on
 * until written.
 */
public final class NotifySettings {
    public static void setEnabled(Context context, boolean enabled) {
        PrefsHelper.putBoolean(context, "ad_notification", "notify_enable", enabled);
    }

    public static boolean isEnabled(Context context) {
        return PrefsHelper.getBoolean(context, "ad_notification", "notify_enable", true);
    }

    public static void setInterstitialEnabled(Context context, boolean enabled) {
        PrefsHelper.putBoolean(context, "ad_notification", "notify_inter_enable", enabled);
    }

    public static boolean isInterstitialEnabled(Context context) {
        return PrefsHelper.getBoolean(context, "ad_notification", "notify_inter_enable", true);
    }
}
