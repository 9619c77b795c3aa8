// Stand-in for the ads host's remote Saturn switch: answers the value it was last set to (off until set).
package com.ads.host.config.remote;

import android.content.Context;

public final class SaturnSwitch {
    private static boolean enabled;

    public static void setEnabled(boolean value) {
        enabled = value;
    }

    public static boolean isEnabled(Context context) {
        return enabled;
    }
}
