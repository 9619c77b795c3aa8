// Stand-in for the Tercel open SDK: keeps the context and config it is built with.
package org.tercel.sdk;

import android.content.Context;

import org.tercel.litebrowser.event.BrowserEventListener;

public final class TercelOpenSdk {
    public static TercelOpenSdk instance;

    public final Context context;
    public final Config config;

    public TercelOpenSdk(Context context, Config config) {
        this.context = context;
        this.config = config;
    }

    public static final class Config {
        public static Config instance;

        public boolean debuggable;
        public String channelId;
        public int productId;
        public String appChannelId;
        public String packageName;
        public String subChannel;
        public String unitId;
        public byte[] signatureHash;
        public BrowserEventListener eventListener;

        public static void create() {
            instance = new Config();
        }
    }
}
