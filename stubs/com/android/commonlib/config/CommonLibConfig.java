// Stand-in for the common library's config: one per process, keeps the executor the app hands it.
package com.android.commonlib.config;

import android.content.Context;

import java.util.concurrent.Executor;

public class CommonLibConfig {
    private static CommonLibConfig instance;

    public final Context context;
    public Executor executor;

    private CommonLibConfig(Context context) {
        this.context = context;
    }

    public static synchronized CommonLibConfig getInstance(Context context) {
        if (instance == null) {
            instance = new CommonLibConfig(context.getApplicationContext());
        }
        return instance;
    }
}
