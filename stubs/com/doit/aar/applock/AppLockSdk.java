// Stand-in for the app-lock SDK entry: keeps the host provider it is started with.
package com.doit.aar.applock;

import com.pexa.applock.host.AppLockHostProvider;

public final class AppLockSdk {
    public static AppLockHostProvider provider;

    public static void init(AppLockHostProvider hostProvider) {
        provider = hostProvider;
    }
}
