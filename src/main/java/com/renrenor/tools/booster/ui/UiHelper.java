package com.renrenor.tools.booster.ui;

import android.content.Context;

/**
 * UI helpers that run without an activity. Nothing in this app reads the context back.
 */
public final class UiHelper {

    public static void init(Context context) {
    }
}
