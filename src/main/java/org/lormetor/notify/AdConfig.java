package org.lormetor.notify;

import android.content.Context;

import org.galvalor.remote.config.RemoteConfig;
import org.obvabex.common.env.BasicProp;

/**
 * Notify ad settings: a value from the local notify_ads.prop file is the default and the remote
 * config, under the same key, overrides it.
 */
public class AdConfig extends BasicProp {

    private static volatile AdConfig instance;

    public Context context;

    public RemoteConfig remoteConfig;

    private AdConfig(Context context) {
        super(context, "notify_ads.prop", "utf-8");
        this.context = context;
        this.remoteConfig = new RemoteConfig();
    }

    public static AdConfig getInstance(Context context) {
        if (instance == null) {
            synchronized (AdConfig.class) {
                if (instance == null) {
                    instance = new AdConfig(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    private int getIntConfig(String key, int defaultValue) {
        return remoteConfig.getInt(context, key, getInt(key, defaultValue));
    }

    /**
     * Notify ads follow the module's notification switch, which remote config can force.
     */
    public final boolean isEnabled() {
        return NotifySettings.isEnabled(context);
    }

    /**
     * Whether closing the ad dialog runs the spinner countdown; otherwise the dialog hides for the
     * same time. On by default; values outside 0..1 count as on.
     */
    public final boolean isCountdownEnabled() {
        return getIntConfig("notify.ad.countdown.enable", 1) != 0;
    }

    /**
     * The countdown is configured in seconds (default 5) and returned in milliseconds; a negative
     * value falls back to 5.
     */
    public final long getCountdownMillis() {
        int seconds = getIntConfig("notify.ad.countdown.s", 5);
        return (seconds < 0 ? 5 : seconds) * 1000L;
    }

    /**
     * Minutes between notifications, default 30; a negative value falls back to 30.
     */
    public final int getNotifyIntervalMinutes() {
        int minutes = getIntConfig("notify.interval.m", 30);
        return minutes < 0 ? 30 : minutes;
    }

    public final String getInterstitialStrategy() {
        return remoteConfig.getString(context, "notify.inter.strategy", getString("notify.inter.strategy", ""));
    }

    /**
     * Configured in seconds (default 20), returned in milliseconds; zero or less falls back to 20.
     */
    public final long getInterstitialTimeoutMillis() {
        int seconds = getIntConfig("notify.inter.timeout.s", 20);
        return (seconds <= 0 ? 20 : seconds) * 1000L;
    }
}
