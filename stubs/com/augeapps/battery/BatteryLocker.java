// Stand-in for the battery (smart) locker SDK: its switch, read from the SDK's preference file.
package com.augeapps.battery;

import android.content.Context;

public final class BatteryLocker {
    public static boolean isEnabled(Context context) {
        return context.getSharedPreferences("battery_locker", Context.MODE_PRIVATE).getBoolean("enabled", false);
    }
}
