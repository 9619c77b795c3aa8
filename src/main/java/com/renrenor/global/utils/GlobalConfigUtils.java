package com.renrenor.global.utils;

import android.content.Context;

/**
 * The app-wide config file "global.prop". Only that exact name is the global file; locker files
 * such as "wglobal.prop" are not. Nothing in this app reads a global value.
 */
public final class GlobalConfigUtils {

    public static boolean isGlobalConfigFile(String fileName) {
        return "global.prop".equals(fileName);
    }

    public static void reloadGlobalConfig(Context context) {
    }
}
