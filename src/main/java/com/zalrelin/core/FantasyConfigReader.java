/*
 * Loads the "fantasy.p2" config buffer through ConfigLoader, wraps it in a P2Config and reads the
 * string held in its field 6.
 */
package com.zalrelin.core;

import android.content.Context;

import java.nio.ByteBuffer;

import org.fantasy.config.model.P2Config;
import org.homeplanet.config.ConfigLoader;

public final class FantasyConfigReader {

    /**
     * Reads the config string stored in the "fantasy.p2" config, or null when it is absent.
     */
    public static String readConfigString(Context context) {
        P2Config p2Config = loadP2Config(context);
        String config = null;

        // A field offset of 0 means the field is absent, so the method returns null instead of
        // reading.
        int offset = p2Config.fieldOffset(6);
        if (offset != 0) {
            config = p2Config.readString(offset + p2Config.position);
        }

        return config;
    }

    public static P2Config loadP2Config(Context context) {
        ByteBuffer data = ConfigLoader.load(context, "fantasy.p2");
        // A missing config fails fast with NullPointerException, which readConfigString does not
        // catch, so its callers see it.
        if (data == null) {
            throw new NullPointerException("no fantasy p2 config.");
        }

        return P2Config.fromBuffer(data);
    }
}
