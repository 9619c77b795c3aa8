// Stand-in for the Stark interstitial SDK entry: keeps the context and config it is given and whether init ran.
package org.galvalor.stark.interstitial.init;

import android.content.Context;

public final class InterstitialSdk {
    public static Context context;
    public static InterstitialConfig config;
    public static boolean initialized;

    public static void init(Context ctx) {
        initialized = true;
    }
}
