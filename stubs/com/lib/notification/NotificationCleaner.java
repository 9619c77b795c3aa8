// Stand-in for the notification cleaner: listener access as the system reports it; its switch from the host key "sp_key_is_nc_enable".
package com.lib.notification;

import android.content.Context;

import android.support.v4.app.NotificationManagerCompat;

import com.renrenor.global.utils.PrefUtils;

public final class NotificationCleaner {
    public static boolean hasPermission(Context context) {
        return NotificationManagerCompat.getEnabledListenerPackages(context).contains(context.getPackageName());
    }

    public static boolean isEnabled(Context context) {
        return PrefUtils.getBoolean(context, "sp_key_is_nc_enable", false);
    }
}
