// Stand-in for the Odin plugin SDK: keeps the context it is initialised with.
package org.odin;

import android.content.Context;

public class Odin {
    public static Context context;

    public static void init(Context ctx) {
        context = ctx;
    }
}
