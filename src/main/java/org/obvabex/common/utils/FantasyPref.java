package org.obvabex.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

/**
 * Preferences of the fantasy (consent) core. Every value is kept as a string in the
 * "pref_fantasy" file, which is opened multi-process so each process of the app reads the same
 * values; ints and booleans are parsed back on read, and an unparsable value gives the default.
 */
public final class FantasyPref {
    private static final String PREF_NAME = "pref_fantasy";

    /**
     * True in the process that hosts the records provider and runs the cloud config updater.
     */
    public static boolean PROVIDER_PROCESS = false;

    /**
     * The records provider's address for an operation, e.g. "insert" or "delete":
     * content://&lt;package&gt;.fantasy.provider/&lt;operation&gt;.
     */
    public static String getFantasyUri(Context context, String operation) {
        return "content://" + context.getPackageName() + ".fantasy.provider/" + operation;
    }

    public static String getString(Context context, String key, String defValue) {
        return SharePrefLocal.getString(context, key, defValue);
    }

    public static void setString(Context context, String key, String value) {
        SharePrefLocal.setString(context, key, value);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        String value = SharePrefLocal.getString(context, key, null);
        if (value == null) {
            return defValue;
        }
        return Boolean.parseBoolean(value);
    }

    public static void setBoolean(Context context, String key, boolean value) {
        SharePrefLocal.setString(context, key, String.valueOf(value));
    }

    public static int getInt(Context context, String key, int defValue) {
        String value = SharePrefLocal.getString(context, key, null);
        if (value == null) {
            return defValue;
        }
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return defValue;
        }
    }

    public static void setInt(Context context, String key, int value) {
        SharePrefLocal.setString(context, key, String.valueOf(value));
    }

    /**
     * Direct access to the "pref_fantasy" file of this process. A null context reads the default
     * and writes nothing.
     */
    public static final class SharePrefLocal {

        @SuppressWarnings("deprecation")
        private static SharedPreferences prefs(Context context) {
            return context.getSharedPreferences(PREF_NAME, Context.MODE_MULTI_PROCESS);
        }

        public static String getString(Context context, String key, String defValue) {
            if (context == null) {
                return defValue;
            }
            return prefs(context).getString(key, defValue);
        }

        public static void setString(Context context, String key, String value) {
            if (context == null) {
                return;
            }
            prefs(context).edit().putString(key, value).commit();
        }

        /**
         * Writes all the pairs in one commit.
         */
        public static void batchCommit(Context context, Map<String, String> values) {
            if (context == null || values == null) {
                return;
            }
            SharedPreferences.Editor editor = prefs(context).edit();
            for (Map.Entry<String, String> entry : values.entrySet()) {
                editor.putString(entry.getKey(), entry.getValue());
            }
            editor.commit();
        }
    }
}
