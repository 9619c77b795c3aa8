/*
 * Keeps one app-exit monitor per process, built on first request around the application context,
 * together with the settings object that holds its switch.
 */
package org.welberia.appexit.monitor;

import android.content.Context;

import org.welberia.appexit.settings.AppExitSettings;

/**
 * The app-exit monitor of this process and the settings it follows.
 */
public final class AppExitMonitor {
    private static AppExitMonitor instance;

    public final Context context;
    public final AppExitSettings settings;

    private AppExitMonitor(Context context) {
        this.context = context.getApplicationContext();
        this.settings = new AppExitSettings(this.context);
    }

    /**
     * Synchronized so concurrent first calls create only one instance; the context of any later
     * call is ignored.
     */
    public static synchronized AppExitMonitor getInstance(Context context) {
        if (instance == null) {
            instance = new AppExitMonitor(context);
        }
        return instance;
    }
}
