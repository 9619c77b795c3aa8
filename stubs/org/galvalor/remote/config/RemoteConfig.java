// Stand-in for the remote-config reader of the call-show module: reads the remote values Neptune delivered (PlanetNeptune's store).
package org.galvalor.remote.config;

import android.content.Context;

import org.neptune.extention.PlanetNeptune;

public class RemoteConfig {
    /** The remote value under key, or defaultValue when there is none or it is no number. */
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

    /** The remote value under key, or defaultValue when there is none. */
    public String getString(Context context, String key, String defaultValue) {
        String value = PlanetNeptune.getRemoteValue(key);
        return value == null ? defaultValue : value;
    }

    /** The remote value under key, or defaultValue when there is none or it is no number. */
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

    /** The remote value under key, or defaultValue when there is none or it is no number. */
    public double getDouble(Context context, String key, double defaultValue) {
        String value = PlanetNeptune.getRemoteValue(key);
        if (value == null) {
            return defaultValue;
        }
        try {
            return Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /** The remote value under key is a JSON object; this reads its entry under subKey. */
    public String getNestedString(Context context, String key, String subKey, String defaultValue) {
        String value = PlanetNeptune.getRemoteValue(key);
        if (value == null || subKey == null) {
            return defaultValue;
        }
        try {
            org.json.JSONObject object = new org.json.JSONObject(value);
            return object.has(subKey) ? object.getString(subKey) : defaultValue;
        } catch (Exception e) {
            return defaultValue;
        }
    }

}
