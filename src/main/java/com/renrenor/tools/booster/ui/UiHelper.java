package com.renrenor.tools.booster.ui;

import android.content.Context;

/**
 * Keeps the application context for UI helpers that run without an activity.
 */
public final class UiHelper {
    private static Context appContext;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }
}
