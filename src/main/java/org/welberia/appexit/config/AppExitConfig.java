package org.welberia.appexit.config;

import android.content.Context;

import com.open.sdk.bridge.AppExitProvider;

import org.welberia.appexit.monitor.AppExitMonitor;
import org.welberia.appexit.settings.AppExitSettings;

/**
 * Set-up of the app-exit module: the monitor of the process the ship config hands over. Nothing
 * in this app reads the notification texts or the provider back.
 */
public final class AppExitConfig {

    public static void setNotificationTexts(String title, String summary) {
    }

    public static void init(Context context) {
        AppExitMonitor.getInstance(context);
    }

    public static void setProvider(AppExitProvider appExitProvider) {
    }

    public static boolean isEnabled(AppExitSettings settings) {
        return settings.isEnabled();
    }
}
