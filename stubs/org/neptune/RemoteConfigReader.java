// Stand-in for the Neptune remote-config SDK's static reader: reads the remote values Neptune delivered (PlanetNeptune's store).
package org.neptune;

import org.neptune.extention.PlanetNeptune;

public class RemoteConfigReader {
    public static long getLong(String key, long defaultValue) {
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
}
