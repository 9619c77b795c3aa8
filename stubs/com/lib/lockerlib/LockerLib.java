// Stand-in for the locker library: keeps the context and plugin channel id it is started with.
package com.lib.lockerlib;

import android.content.Context;

public final class LockerLib {
    public static Context context;
    public static String channelId;

    public static void init(Context ctx, String pluginChannelId) {
        context = ctx;
        channelId = pluginChannelId;
    }
}
