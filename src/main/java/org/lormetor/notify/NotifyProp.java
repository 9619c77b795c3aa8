package org.lormetor.notify;

import android.content.Context;

import org.galvalor.remote.config.RemoteConfig;
import org.obvabex.common.env.BasicProp;

/**
 * Notify module settings from the local "notify.prop" file; callers read a remote value through
 * remoteConfig with the local one as its default.
 */
public final class NotifyProp extends BasicProp {
    private static volatile NotifyProp instance;

    public final Context context;
    public final RemoteConfig remoteConfig = new RemoteConfig();

    private NotifyProp(Context context) {
        super(context, "notify.prop");
        this.context = context;
    }

    public static NotifyProp getInstance(Context context) {
        if (instance == null) {
            synchronized (NotifyProp.class) {
                if (instance == null) {
                    instance = new NotifyProp(context.getApplicationContext());
                }
            }
        }
        return instance;
    }
}
