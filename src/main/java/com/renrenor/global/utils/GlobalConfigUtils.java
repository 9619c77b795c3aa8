package com.renrenor.global.utils;

import android.content.Context;

import org.neptune.extention.PlanetNeptune;

import java.util.Properties;

/**
 * The app-wide config file "global.prop", as Neptune last delivered it (else the shipped one).
 * Only that exact name is the global file; locker files such as "wglobal.prop" are not.
 */
public final class GlobalConfigUtils {
    public static volatile Properties globalConfig = new Properties();

    public static boolean isGlobalConfigFile(String fileName) {
        return "global.prop".equals(fileName);
    }

    public static void reloadGlobalConfig(Context context) {
        globalConfig = PlanetNeptune.loadFile(context, "global.prop");
    }
}
