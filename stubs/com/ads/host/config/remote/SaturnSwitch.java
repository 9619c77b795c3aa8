// Stand-in for the ads host's remote Saturn switch: off (the remote config is not fetched).
package com.ads.host.config.remote;

import android.content.Context;

public final class SaturnSwitch {

    public static boolean isEnabled(Context context) {
        return false;
    }
}
