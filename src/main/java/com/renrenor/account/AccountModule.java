package com.renrenor.account;

import android.content.Context;

/**
 * The account module of the booster: holds the application context the account screens use.
 */
public final class AccountModule {
    private static Context context;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
