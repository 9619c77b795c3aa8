// Stand-in for the notification library: keeps the host provider it is started with.
package com.lib.notification;

import android.content.Context;

public final class NotificationLib {
    public interface Provider {
        Context getContext();
    }

    public static Provider provider;

    public static void init(Provider p) {
        provider = p;
    }
}
