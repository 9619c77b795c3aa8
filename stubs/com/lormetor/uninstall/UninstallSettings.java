// Stand-in for the uninstall-feedback SDK's settings: keeps the feature switch and the settings-UI switch it is given.
package com.lormetor.uninstall;

import android.content.Context;
import android.content.SharedPreferences;

public class UninstallSettings {
    public static void setEnabled(Context context, boolean enabled) {
        prefs(context).edit().putBoolean("enabled", enabled).apply();
    }

    public static boolean isEnabled(Context context) {
        return prefs(context).getBoolean("enabled", false);
    }

    public static void setSettingUiEnabled(Context context, boolean enabled) {
        prefs(context).edit().putBoolean("setting_ui_enabled", enabled).apply();
    }

    public static boolean isSettingUiEnabled(Context context) {
        return prefs(context).getBoolean("setting_ui_enabled", false);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("uninstall_settings", Context.MODE_PRIVATE);
    }
}
