package com.renrenor.account;

import android.content.Context;

/**
 * The account module of the booster. Nothing in this app reads the context back.
 */
public final class AccountModule {

    public static void init(Context ctx) {
    }
}
