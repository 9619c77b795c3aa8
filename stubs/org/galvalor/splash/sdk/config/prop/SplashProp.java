// Stand-in for the splash SDK's prop: local "splash.prop" values, a remote value under the remote key taking priority.
package org.galvalor.splash.sdk.config.prop;

import android.content.Context;

import org.galvalor.remote.config.RemoteConfig;
import org.obvabex.common.env.BasicProp;

public class SplashProp extends BasicProp {
    private static volatile SplashProp instance;

    public final Context context;
    private final RemoteConfig remoteConfig = new RemoteConfig();

    private SplashProp(Context context) {
        super(context, "splash.prop");
        this.context = context;
    }

    public static SplashProp getInstance(Context context) {
        if (instance == null) {
            synchronized (SplashProp.class) {
                if (instance == null) {
                    instance = new SplashProp(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public int getConfigInt(String localKey, String remoteKey, int defaultValue) {
        return remoteConfig.getInt(context, remoteKey, getInt(localKey, defaultValue));
    }
}
