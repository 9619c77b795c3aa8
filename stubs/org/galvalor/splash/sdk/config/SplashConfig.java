// Stand-in for the splash ad SDK's config: keeps what the app's Builder holds; whether the splash
// is on is the SDK's settings switch (SplashSettings, which remote config forces).
package org.galvalor.splash.sdk.config;

import android.content.Context;

import com.renrenor.tools.booster.ui.splash.SplashCallback;

import org.galvalor.splash.sdk.settings.SplashSettings;
import org.galvalor.splash.sdk.stats.SplashLogger;

public class SplashConfig {

    public static class Builder {
        public int homeLevel;
        public int logoRes;
        public int welcomeNameRes;
        public int adNameRes;
        public SplashCallback.ActionListener actionListener;
        public SplashCallback splashCallback;
        public SplashLogger logger;
    }

    public final Builder builder;
    private Context context;

    public SplashConfig(Builder builder) {
        this.builder = builder;
    }

    /** The config the app handed to SplashSdk, or an empty one when none was handed yet. */
    public static synchronized SplashConfig getInstance(Context context) {
        if (SplashSdk.config == null) {
            SplashSdk.config = new SplashConfig(new Builder());
        }
        SplashSdk.config.context = context.getApplicationContext();
        return SplashSdk.config;
    }

    public boolean isSplashEnabled() {
        return SplashSettings.getInstance(context).isEnabled();
    }
}
