// Stand-in for the ad SDK's prop helper: reads a string from the prop object it is handed.
package org.galvalor.prop;

import org.obvabex.common.env.BasicProp;

public final class PropUtils {

    public static String getString(BasicProp prop, String key, String defaultValue) {
        return prop.getString(key, defaultValue);
    }
}
