package com.renrenor.tools.booster.config;

import android.app.Application;

/**
 * The booster config, set up before onCreate. Nothing in this app reads it back.
 */
public final class BoosterConfig {

    public static void init(Application app) {
    }
}
