// Stand-in for the HummingBird SDK: keeps the application and config it is started with.
package com.hb;

import android.app.Application;

public final class HummingBird {
    private static final HummingBird INSTANCE = new HummingBird();

    public boolean attached;
    public Application application;
    public HbConfig config;

    public static HummingBird get() {
        return INSTANCE;
    }

    public void attachBaseContext() {
        attached = true;
    }

    public void init(Application app, HbConfig hbConfig) {
        application = app;
        config = hbConfig;
    }
}
