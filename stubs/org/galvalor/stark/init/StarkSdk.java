// Stand-in for the Stark SDK entry: keeps the context and config it is given and whether init ran.
package org.galvalor.stark.init;

import android.content.Context;

public final class StarkSdk {
    public static Context context;
    public static StarkConfig config;
    public static boolean initialized;

    public static void init(Context ctx) {
        initialized = true;
    }
}
