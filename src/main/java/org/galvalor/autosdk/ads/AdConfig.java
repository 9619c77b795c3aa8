/*
 * Reads ad settings in two layers. A value from the bundled property file au_c_ad.prop (read
 * through BasicProp) becomes the fallback handed to RemoteConfigReader, so a remote value
 * overrides it when the reader has one. The caller's default applies only when neither source has
 * a value. One instance per process is built lazily from the application context.
 */
package org.galvalor.autosdk.ads;

import android.content.Context;
import android.text.TextUtils;

import org.obvabex.common.env.BasicProp;
import org.galvalor.config.remote.RemoteConfigReader;
import org.galvalor.prop.PropUtils;

/**
 * 广告相关配置文件读取
 */
public class AdConfig extends BasicProp {

    private static volatile AdConfig instance;

    public Context context;

    public RemoteConfigReader configReader;

    private AdConfig(Context context) {
        super(context, "au_c_ad.prop", "utf-8");
        this.context= context;
        this.configReader = new RemoteConfigReader();
    }

    /**
     * Double-checked locking on the volatile field builds a single instance. The application
     * context is stored, so an Activity passed here is not kept by it.
     */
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

    /**
     * Values outside 0..1 are treated as 1, so a configured 2 or -1 leaves ads enabled.
     */
    public final boolean isEnabled() {
        int intConfig = getIntConfig("aut.c.ad.enable", "haX3RJb", 1);
        if (intConfig < 0 || intConfig > 1) {
            intConfig = 1;
        }
        return intConfig == 1;
    }

    /**
     * Config values are in seconds. For example, a local value of 20 with no remote value returns
     * 20000 ms.
     */
    public final long getDelayMillis(String localKey, String remoteKey, long defaultSeconds) {
        long seconds = getLong(localKey, defaultSeconds);
        seconds = configReader.getLong(context, remoteKey, seconds);
        return seconds * 1000;
    }

    public final int getIntConfig(String localKey, String remoteKey, int defaultValue) {
        int localValue = getInt(localKey, defaultValue);
        return configReader.getInt(context, remoteKey, localValue);
    }

    /**
     * A local entry that is null or empty is replaced by defaultValue before the remote lookup.
     */
    public final String getStringConfig(String localKey, String remoteKey, String defaultValue) {
        String curPropDefaultVal = get(localKey);
        if (TextUtils.isEmpty(curPropDefaultVal)) {
            curPropDefaultVal = defaultValue;
        }

        curPropDefaultVal = configReader.getString(context, remoteKey, curPropDefaultVal);
        return curPropDefaultVal;
    }

    /**
     * The local value, or val if PropUtils finds none, is the fallback passed with placementId to
     * the reader's nested lookup under remoteKey.
     */
    public final String getRemoteString(String localKey, String remoteKey, String placementId,
            String val) {
        String curPropDefaultVal = PropUtils.getString(this, localKey, val);
        String result = configReader.getNestedString(context, remoteKey, placementId, curPropDefaultVal);
        return result;
    }
}
