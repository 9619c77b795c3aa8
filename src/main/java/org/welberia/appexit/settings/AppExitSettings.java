/*
 * Stores the app-exit on/off switch in a private preferences file. Reads go through an instance
 * and writes through a static method, and both open the same file by name.
 */
package org.welberia.appexit.settings;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app-exit switch, kept in the "app_exit_settings" preferences file. Off until written.
 */
public final class AppExitSettings {
    private final Context context;

    public AppExitSettings(Context context) {
        this.context = context.getApplicationContext();
    }

    public boolean isEnabled() {
        // The file is looked up on each call, so a value saved by setEnabled shows on the next
        // read.
        return prefs(context).getBoolean("enabled", false);
    }

    public static void setEnabled(Context context, boolean enabled) {
        prefs(context).edit().putBoolean("enabled", enabled).apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("app_exit_settings", Context.MODE_PRIVATE);
    }
}
