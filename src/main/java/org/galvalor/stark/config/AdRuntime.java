/*
 * Holds process-wide ad state in static fields and preloads the adapter of each configured
 * network.
 */
package org.galvalor.stark.config;

import android.content.Context;

import java.util.ArrayList;

import org.galvalor.stark.nativeads.AdNetwork;
import org.galvalor.stark.nativeads.factory.AdapterFactory;

/***
 * 控制全局变量
 */
public final class AdRuntime {

    public static AdConfig config;

    public static Context appContext;

    /**
     * config must be set first, or reading its builder throws. A network whose adapter lookup or
     * preload throws is skipped.
     */
    public static void preloadAll(Context context) {
        final ArrayList<AdNetwork> networks = config.builder.networks;
        if (networks != null) {
            for (AdNetwork network : networks) {
                try {
                    AdapterFactory.get(network.adapterName)
                        .preload(context);
                } catch (Exception ignore) {
                }
            }
        }
    }
}
