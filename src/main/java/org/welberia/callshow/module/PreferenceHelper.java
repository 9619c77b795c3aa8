package org.welberia.callshow.module;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The call-show module's own preferences: the switch, activation marks, ad limits and popup counts.
 */
public final class PreferenceHelper {

    /**
     * One file per value type, so a boolean, an int and a long under one key stand side by side.
     */
    private static SharedPreferences getPrefs(Context context, String type) {
        return context.getApplicationContext().getSharedPreferences("call_show_prefs_" + type, Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return getPrefs(context, "boolean").getBoolean(key, defaultValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        getPrefs(context, "boolean").edit().putBoolean(key, value).apply();
    }

    /**
     * 0 when the key was never written.
     */
    public static long getLong(Context context, String key) {
        return getPrefs(context, "long").getLong(key, 0L);
    }

    public static void putLong(Context context, String key, long value) {
        getPrefs(context, "long").edit().putLong(key, value).apply();
    }

    /**
     * 0 when the key was never written.
     */
    public static int getInt(Context context, String key) {
        return getPrefs(context, "int").getInt(key, 0);
    }

    public static void putInt(Context context, String key, int value) {
        getPrefs(context, "int").edit().putInt(key, value).apply();
    }
}
