package org.welberia.appexit.monitor;

import android.content.Context;

import org.galvalor.remote.config.RemoteConfig;
import org.obvabex.common.env.BasicProp;

/**
 * App-exit settings from the local "app_exit.prop" file; callers read a remote value through
 * remoteConfig with the local one as its default.
 */
public final class AppExitProp extends BasicProp {
    private static volatile AppExitProp instance;

    public final Context context;
    public final RemoteConfig remoteConfig = new RemoteConfig();

    private AppExitProp(Context context) {
        super(context, "app_exit.prop");
        this.context = context;
    }

    public static AppExitProp getInstance(Context context) {
        if (instance == null) {
            synchronized (AppExitProp.class) {
                if (instance == null) {
                    instance = new AppExitProp(context.getApplicationContext());
                }
            }
        }
        return instance;
    }
}
