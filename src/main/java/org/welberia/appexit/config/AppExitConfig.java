package org.welberia.appexit.config;

import android.content.Context;

import com.open.sdk.bridge.AppExitProvider;

import org.welberia.appexit.monitor.AppExitMonitor;
import org.welberia.appexit.settings.AppExitSettings;

/**
 * Set-up of the app-exit module: keeps the usage-access notification texts and the host provider
 * it is handed, and starts the monitor of the process the ship config hands over.
 */
public final class AppExitConfig {
    public static String notificationTitle;
    public static String notificationSummary;
    public static AppExitProvider provider;

    public static void setNotificationTexts(String title, String summary) {
        notificationTitle = title;
        notificationSummary = summary;
    }

    public static void init(Context context) {
        AppExitMonitor.getInstance(context);
    }

    public static void setProvider(AppExitProvider appExitProvider) {
        provider = appExitProvider;
    }

    public static boolean isEnabled(AppExitSettings settings) {
        return settings.isEnabled();
    }
}
