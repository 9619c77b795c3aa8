// Stand-in for the homeplanet device-info library: a device id (ANDROID_ID, else a generated one) and a user id, generated once and cached in preferences.
package org.homeplanet.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

public class DeviceInfo {
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("homeplanet_device_info", Context.MODE_PRIVATE);
    }

    /** The cached device id, "" before getDeviceId has run. */
    public static String getCachedDeviceId(Context context) {
        return prefs(context).getString("device_id", "");
    }

    public static synchronized String getDeviceId(Context context) {
        String id = getCachedDeviceId(context);
        if (TextUtils.isEmpty(id)) {
            id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            if (TextUtils.isEmpty(id)) {
                id = UUID.randomUUID().toString().replace("-", "");
            }
            prefs(context).edit().putString("device_id", id).apply();
        }
        return id;
    }

    public static synchronized String getUserId(Context context) {
        String id = prefs(context).getString("user_id", "");
        if (TextUtils.isEmpty(id)) {
            id = UUID.randomUUID().toString();
            prefs(context).edit().putString("user_id", id).apply();
        }
        return id;
    }
}
