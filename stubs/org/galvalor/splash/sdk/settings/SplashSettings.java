// Stand-in for the splash SDK's settings: keeps the splash switch it is given.
package org.galvalor.splash.sdk.settings;

import android.content.Context;
import android.content.SharedPreferences;

public class SplashSettings {
    private final Context context;

    private SplashSettings(Context context) {
        this.context = context.getApplicationContext();
    }

    public static SplashSettings getInstance(Context context) {
        return new SplashSettings(context);
    }

    public void setEnabled(boolean enabled) {
        prefs().edit().putBoolean("enabled", enabled).apply();
    }

    public boolean isEnabled() {
        return prefs().getBoolean("enabled", true);
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences("splash_settings", Context.MODE_PRIVATE);
    }
}
