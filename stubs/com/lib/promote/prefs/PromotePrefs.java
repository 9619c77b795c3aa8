// Stand-in for the promote module's preference store.
package com.lib.promote.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public final class PromotePrefs {
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("promote_prefs", Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return prefs(context).getBoolean(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }
}
