package com.renrenor.tools.booster.config;

import android.app.Application;

/**
 * Keeps the booster application it is handed before onCreate.
 */
public final class BoosterConfig {
    private static Application application;

    public static void init(Application app) {
        application = app;
    }
}
