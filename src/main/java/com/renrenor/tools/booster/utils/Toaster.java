package com.renrenor.tools.booster.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows a short message as a toast.
 */
public final class Toaster {
    public static void show(Context context, CharSequence text, int duration) {
        Toast.makeText(context, text, duration).show();
    }
}
