// Stand-in for the notification-clean host provider: keeps the context it is built with.
package com.notification.nc;

import android.content.Context;

import com.lib.notification.NotificationLib;

public class NcProvider implements NotificationLib.Provider {
    private final Context context;

    public NcProvider(Context context) {
        this.context = context;
    }

    @Override
    public Context getContext() {
        return context;
    }
}
