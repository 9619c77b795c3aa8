// Stand-in for the bridge's remote prop reader: reads the remote values Neptune delivered (PlanetNeptune's store).
package com.bridge;

import android.content.Context;

import org.neptune.extention.PlanetNeptune;

public final class RemoteProp {
    private static RemoteProp instance;

    public static synchronized RemoteProp getInstance(Context context) {
        if (instance == null) {
            instance = new RemoteProp();
        }
        return instance;
    }

    /** The remote value under key, or defValue when there is none or it is no number. */
    public int getInt(String key, int defValue) {
        String value = PlanetNeptune.getRemoteValue(key);
        if (value == null) {
            return defValue;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return defValue;
        }
    }
}
