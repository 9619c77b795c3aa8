// Stand-in for the UI library's int preferences: kept in the same file as its PrefUtils.
package com.ui.lib.prefs;

import android.content.Context;

public class UiPrefs {
    public static int getInt(Context context, String key) {
        return context.getSharedPreferences(PrefUtils.FILE, Context.MODE_PRIVATE).getInt(key, 0);
    }

    public static void putInt(Context context, String key, int value) {
        context.getSharedPreferences(PrefUtils.FILE, Context.MODE_PRIVATE).edit().putInt(key, value).apply();
    }
}
