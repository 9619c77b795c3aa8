// Stand-in for the uninstall-feedback SDK's prop: local "uninstall.prop" values, with the remote reader it hands out.
package com.lormetor.uninstall.prop;

import android.content.Context;

import org.galvalor.remote.config.RemoteConfig;
import org.obvabex.common.env.BasicProp;

public class UninstallProp {
    private static volatile UninstallProp instance;
    /** The local values; read through the class, as the SDK's callers do. */
    public static BasicProp properties;

    public final Context context;
    public final RemoteConfig remoteConfig = new RemoteConfig();

    private UninstallProp(Context context) {
        this.context = context;
        properties = new BasicProp(context, "uninstall.prop");
    }

    public static UninstallProp getInstance(Context context) {
        if (instance == null) {
            synchronized (UninstallProp.class) {
                if (instance == null) {
                    instance = new UninstallProp(context.getApplicationContext());
                }
            }
        }
        return instance;
    }
}
