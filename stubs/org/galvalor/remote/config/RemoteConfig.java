// Stand-in for the remote-config reader of the call-show module: reads the remote values Neptune delivered (PlanetNeptune's store).
package org.galvalor.remote.config;

import android.content.Context;

import org.galvalor.config.remote.RemoteConfigReader;
import org.neptune.extention.PlanetNeptune;

public class RemoteConfig extends RemoteConfigReader {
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
}
