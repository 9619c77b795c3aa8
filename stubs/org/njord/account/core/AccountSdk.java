// Stand-in for the Njord account SDK: one config per process keeping the providers and logger the host sets; init() is recorded.
package org.njord.account.core;

import android.content.Context;

import org.njord.booster.account.BoosterAccountProvider;

public final class AccountSdk {
    private static Config config;
    public static boolean initialized;

    public static synchronized Config getConfig(Context context) {
        if (config == null) {
            config = new Config(context.getApplicationContext());
        }
        return config;
    }

    public static void init() {
        initialized = true;
    }

    public static final class Config {
        public final Context context;
        public BoosterAccountProvider accountProvider;
        public BoosterAccountProvider.UiProvider uiProvider;
        public BoosterAccountProvider.Logger logger;

        Config(Context context) {
            this.context = context;
        }
    }
}
