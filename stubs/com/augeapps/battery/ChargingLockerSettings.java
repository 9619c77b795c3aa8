// Stand-in for the charging-locker SDK's settings: keeps the context it is initialised with and the locker switch it is given.
package com.augeapps.battery;

import android.content.Context;
import android.content.SharedPreferences;

public class ChargingLockerSettings {
    public static Context context;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static void setEnabled(Context ctx, boolean enabled) {
        prefs(ctx).edit().putBoolean("enabled", enabled).apply();
    }

    private static SharedPreferences prefs(Context ctx) {
        return ctx.getSharedPreferences("charging_locker_settings", Context.MODE_PRIVATE);
    }
}
