// Stand-in for the uninstall-junk module: keeps its config; its switch from the module's preference file.
package com.lormetor.uninstall;

import android.content.Context;

import com.lormetor.uninstall.config.UninstallConfig;

public final class UninstallManager {
    public static UninstallConfig config;

    public static void init(Context context, UninstallConfig uninstallConfig) {
        config = uninstallConfig;
    }

    public static boolean isEnabled(Context context) {
        return context.getSharedPreferences("uninstall_prefs", Context.MODE_PRIVATE).getBoolean("enabled", false);
    }
}
