// Stand-in for the UI library's preference helper: booleans kept in the library's own preferences file.
package com.ui.lib.prefs;

import android.content.Context;

public class PrefUtils {
    static final String FILE = "ui_lib_prefs";

    public static boolean getBoolean(Context context, String key) {
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE).getBoolean(key, false);
    }

    public static void setBoolean(Context context, String key, boolean value) {
        context.getSharedPreferences(FILE, Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }
}
