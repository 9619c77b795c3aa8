// Stand-in for the Titan binder manager: keeps the host callback and records pre-binding and start.
package com.titan.binder.mgr;

import android.content.Context;

public final class BinderManager {
    public interface Callback {
        Context getContext();

        boolean isServiceProcess();
    }

    public static Callback callback;
    public static boolean preBound;
    public static boolean started;

    public static void init(Callback cb) {
        callback = cb;
    }

    public static void preBind(Context context) {
        preBound = true;
    }

    public static void start() {
        started = true;
    }
}
