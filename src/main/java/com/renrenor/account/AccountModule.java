package com.renrenor.account;

import android.content.Context;

/**
 * The account module of the booster: keeps the application context it is handed.
 */
public final class AccountModule {
    private static Context context;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }
}
