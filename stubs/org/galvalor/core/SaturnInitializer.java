// Stand-in for the Saturn SDK initializer: keeps the last config it was given.
package org.galvalor.core;

import android.content.Context;

public final class SaturnInitializer {
    public static SaturnConfig config;

    public static void init(Context context, SaturnConfig saturnConfig) {
        config = saturnConfig;
    }
}
