// Stand-in for the UMA SDK: keeps the context it is started with.
package org.uma;

import android.content.Context;

public final class UMA {
    public static Context context;

    public static void init(Context ctx) {
        context = ctx;
    }
}
