// Stand-in for the Saturn open SDK: a builder holding the config, and an initialized flag.
package org.galvalor.core;

import android.content.Context;

public final class SaturnOpenSdk {
    private static boolean initialized;

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static void initialize() {
        initialized = true;
    }

    public static final class Config {
        public final Context context;

        Config(Context context) {
            this.context = context;
        }
    }

    public static final class Builder {
        public final Config config;

        Builder(Context context) {
            this.config = new Config(context);
        }
    }
}
