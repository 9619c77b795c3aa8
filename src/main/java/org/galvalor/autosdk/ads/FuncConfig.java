/*
 * Reads feature switches with the same layering as the ad settings, but from au_c_func.prop. The
 * local property value, or the caller default, is the fallback handed to RemoteConfigReader, which
 * returns a remote value when it has one. A single instance is built lazily from the application
 * context.
 */
package org.galvalor.autosdk.ads;

import android.content.Context;

import org.obvabex.common.env.BasicProp;
import org.galvalor.config.remote.RemoteConfigReader;

public class FuncConfig extends BasicProp {

    private static volatile FuncConfig instance;

    public Context context;

    public RemoteConfigReader configReader;

    private FuncConfig(Context context) {
        super(context, "au_c_func.prop", "utf-8");
        this.context = context;
        this.configReader = new RemoteConfigReader();
    }

    public static FuncConfig getInstance(Context context) {
        if (instance == null) {
            synchronized (FuncConfig.class) {
                if (instance == null) {
                    instance = new FuncConfig(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public final int getIntConfig(String localKey, String remoteKey, int defaultValue) {
        int localValue = getInt(localKey, defaultValue);
        return configReader.getInt(context, remoteKey, localValue);
    }
}
