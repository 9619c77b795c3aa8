// Stand-in for the Wasp push SDK manager: its config holds no push app id (empty).
package com.wasp.sdk.push;

public final class PushMessageManager {
    private static final PushMessageManager INSTANCE = new PushMessageManager();

    private final Config config = new Config();

    public static PushMessageManager getInstance() {
        return INSTANCE;
    }

    public Config getConfig() {
        return config;
    }

    public static final class Config {
        public String getAppId() {
            return "";
        }
    }
}
