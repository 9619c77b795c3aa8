// Stand-in for the prop-file reader: reads a key from the named .prop file in the app's assets, else the default.
package com.config.prop.store;

import android.content.Context;

import java.io.InputStream;
import java.util.Properties;

public final class PropReader {
    public static String getString(Context context, String file, String key, String defValue) {
        Properties props = new Properties();
        try (InputStream in = context.getAssets().open(file)) {
            props.load(in);
        } catch (Exception e) {
            return defValue;
        }
        return props.getProperty(key, defValue);
    }
}
