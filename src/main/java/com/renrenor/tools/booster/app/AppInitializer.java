package com.renrenor.tools.booster.app;

import android.app.Application;

import com.renrenor.launcher.env.LauncherEnv;

/**
 * The first step of the SDK block that follows the crash reporter: the launcher environment gets
 * the application before the SDKs that read it start.
 */
final class AppInitializer {

    static void init(Application app) {
        LauncherEnv.context = app.getApplicationContext();
        LauncherEnv.packageName = app.getPackageName();
    }
}
