// Stand-in for the exit-clean module: its switch from the module's preference file.
package com.module.app.exit.clean;

import android.content.Context;

public final class ExitCleanManager {
    public static boolean isEnabled(Context context) {
        return context.getSharedPreferences("exit_clean_prefs", Context.MODE_PRIVATE).getBoolean("enabled", false);
    }
}
