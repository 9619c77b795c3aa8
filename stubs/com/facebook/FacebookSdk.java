// Stand-in for the Facebook SDK: keeps the context and executor it is handed.
package com.facebook;

import android.content.Context;
import java.util.concurrent.Executor;

public final class FacebookSdk {
    public static Context context;
    public static Executor executor;

    public static void sdkInitialize(Context ctx) {
        context = ctx;
    }

    public static void setExecutor(Executor exec) {
        executor = exec;
    }
}
