/*
 * Thin wrappers over private SharedPreferences files. Each three-argument form passes DEFAULT_FILE
 * to its four-argument form, and every write is queued with apply, so the call returns before the
 * value reaches disk.
 */
package com.renrenor.global.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's own preferences. The three-argument forms use the default file; the four-argument
 * forms name the file first.
 */
public final class PrefUtils {
    /**
     * Renaming this points every default-file read and write at a new, empty file, so values
     * stored earlier would read back as the defaults.
     */
    public static final String DEFAULT_FILE = "booster_global_prefs";

    private static SharedPreferences prefs(Context context, String file) {
        return context.getSharedPreferences(file, Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return getBoolean(context, DEFAULT_FILE, key, defValue);
    }

    public static boolean getBoolean(Context context, String file, String key, boolean defValue) {
        return prefs(context, file).getBoolean(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        setBoolean(context, DEFAULT_FILE, key, value);
    }

    public static void setBoolean(Context context, String file, String key, boolean value) {
        // apply updates the in-memory preferences at once and writes to disk later, so a read made
        // right after already sees the new value.
        prefs(context, file).edit().putBoolean(key, value).apply();
    }

    public static void setLong(Context context, String key, long value) {
        prefs(context, DEFAULT_FILE).edit().putLong(key, value).apply();
    }
}
