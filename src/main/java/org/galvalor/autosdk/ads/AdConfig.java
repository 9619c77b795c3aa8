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

    /**
     * Ad settings: a value from the local au_c_ad.prop file serves as the default, and the remote
     * config overrides it.
     */
    private static volatile AdConfig instance;

    public Context context;

    public RemoteConfigReader configReader;

    private AdConfig(Context context) {
        super(context, "au_c_ad.prop", "utf-8");
        this.context= context;
        this.configReader = new RemoteConfigReader();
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

    /**
     * Ads are on by default. Any value outside 0..1 counts as enabled.
     */
    public final boolean isEnabled() {
        int i = 1;
        int intConfig = getIntConfig("aut.c.ad.enable", "haX3RJb", 1);
        if (intConfig < 0 || intConfig > 1) {
            intConfig = 1;
        }
        if (intConfig != 1) {
            i = 0;
        }
        return i == 1;
    }

    /**
     * Config values are in seconds and are returned in milliseconds, e.g. 5 gives 5000.
     */
    public final long getDelayMillis(String paramStr1, String paramStr2, long paramLong) {
        long seconds = getLong(paramStr1, paramLong);
        seconds = configReader.getLong(context, paramStr2, seconds);
        return seconds * 1000;
    }

    public final int getIntConfig(String paramStr1, String paramStr2, int paramInt) {
        int i = getInt(paramStr1, paramInt);
        return configReader.getInt(context, paramStr2, i);
    }

    /**
     * An empty local value falls back to the supplied default before the remote lookup.
     */
    public final String getStringConfig(String paramStr1, String paramStr2, String paramStr3) {
        String curPropDefaultVal = get(paramStr1);
        if (TextUtils.isEmpty(curPropDefaultVal)) {
            curPropDefaultVal = paramStr3;
        }

        curPropDefaultVal = configReader.getString(context, paramStr2, curPropDefaultVal);
        return curPropDefaultVal;
    }

    /**
     * The remote value is looked up under remoteKey, nested by placementId.
     */
    public final String getRemoteString(String localKey, String remoteKey, String placementId,
            String val) {
        String curPropDefaultVal = PropUtils.getString(this, localKey, val);
        String result = configReader.getNestedString(context, remoteKey, placementId, curPropDefaultVal);
        return result;
    }
}
