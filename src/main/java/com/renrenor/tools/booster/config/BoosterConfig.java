package com.renrenor.tools.booster.config;

import android.app.Application;
import android.content.Context;

/**
 * Holds the booster application for the modules that are set up before onCreate.
 */
public final class BoosterConfig {
    private static Application application;

    public static void init(Application app) {
        application = app;
    }

    public static Context getContext() {
        return application;
    }
}
