package org.lormetor.notify.clean.config;

import android.content.Context;

import com.renrenor.global.utils.PrefUtils;

/**
 * The notification-clean switch, stored under "sp_key_is_nc_enable" (the key the application
 * clears when the data agreement is revoked).
 */
public final class NotifyCleanConfig {
    private static NotifyCleanConfig instance;

    private final Context context;

    private NotifyCleanConfig(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized NotifyCleanConfig getInstance(Context context) {
        if (instance == null) {
            instance = new NotifyCleanConfig(context);
        }
        return instance;
    }

    public boolean isEnabled() {
        return PrefUtils.getBoolean(context, "sp_key_is_nc_enable", false);
    }
}
