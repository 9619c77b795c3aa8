// Stand-in for the Wasp push SDK manager: its config holds the push app id, empty until set.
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
        private String appId = "";

        public String getAppId() {
            return appId;
        }

        public void setAppId(String id) {
            appId = id;
        }
    }
}
