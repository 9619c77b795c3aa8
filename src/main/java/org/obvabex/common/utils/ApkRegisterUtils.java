package org.obvabex.common.utils;

import android.content.Context;

/**
 * The client id the register server gave this install, kept in a preference file.
 */
public final class ApkRegisterUtils {
    private static final String PREF_FILE = "apk_register";
    private static final String KEY_CLIENT_ID = "client_id";

    public static String getClientId(Context context, String defValue) {
        return context.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE).getString(KEY_CLIENT_ID, defValue);
    }
}
