// Stand-in for the promote module: its switch from the promote preferences; start() is recorded.
package com.lib.promote;

import android.content.Context;

import com.lib.promote.prefs.PromotePrefs;

public final class PromoteManager {
    public static boolean started;

    public static boolean isEnabled(Context context) {
        return PromotePrefs.getBoolean(context, "SP_PROMOTE_ENABLE", false);
    }

    public static void start(Context context) {
        started = true;
    }
}
