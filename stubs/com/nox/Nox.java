// Stand-in for the Nox update SDK: keeps the context and callback it is started with.
package com.nox;

import android.content.Context;

import com.nox.common.NoxCallback;

public final class Nox {
    public static Context context;
    public static NoxCallback callback;

    public static void init(Context ctx, NoxCallback noxCallback) {
        context = ctx;
        callback = noxCallback;
    }
}
