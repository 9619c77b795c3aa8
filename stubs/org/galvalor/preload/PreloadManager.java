// Stand-in for the Saturn preload manager: keeps the context it is started with.
package org.galvalor.preload;

import android.content.Context;

public final class PreloadManager {
    public static Context context;

    public static void init(Context ctx) {
        context = ctx;
    }
}
