// Stand-in for the Saturn remote-config reader: reads the remote values Neptune delivered (PlanetNeptune's store).
package org.galvalor.config.remote;

import android.content.Context;

import org.json.JSONObject;
import org.neptune.extention.PlanetNeptune;

public class RemoteConfigReader {
    public int getInt(Context context, String key, int defaultValue) {
        String value = PlanetNeptune.getRemoteValue(key);
        if (value == null) {
            return defaultValue;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public long getLong(Context context, String key, long defaultValue) {
        String value = PlanetNeptune.getRemoteValue(key);
        if (value == null) {
            return defaultValue;
        }
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public String getString(Context context, String key, String defaultValue) {
        String value = PlanetNeptune.getRemoteValue(key);
        return value == null ? defaultValue : value;
    }

    /** The remote value under key is a JSON object; this reads its entry under subKey. */
    public String getNestedString(Context context, String key, String subKey, String defaultValue) {
        String value = PlanetNeptune.getRemoteValue(key);
        if (value == null || subKey == null) {
            return defaultValue;
        }
        try {
            JSONObject object = new JSONObject(value);
            return object.has(subKey) ? object.getString(subKey) : defaultValue;
        } catch (Exception e) {
            return defaultValue;
        }
    }
}
