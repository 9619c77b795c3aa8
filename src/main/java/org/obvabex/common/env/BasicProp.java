package org.obvabex.common.env;

import android.content.Context;
import android.text.TextUtils;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

/**
 * Key=value settings read once from a .prop file in the app's assets. A missing file leaves the
 * settings empty, so every getter returns its default.
 */
public class BasicProp {

    private final Properties properties = new Properties();

    public BasicProp(Context context, String fileName) {
        this(context, fileName, "utf-8");
    }

    public BasicProp(Context context, String fileName, String charset) {
        InputStream in = null;
        try {
            in = context.getAssets().open(fileName);
            properties.load(new InputStreamReader(in, charset));
        } catch (Exception ignore) {
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception ignore) {
                }
            }
        }
    }

    /**
     * The trimmed value, or null when the key is absent.
     */
    public String get(String key) {
        String value = properties.getProperty(key);
        return value == null ? null : value.trim();
    }

    public String getString(String key, String defaultValue) {
        String value = get(key);
        return TextUtils.isEmpty(value) ? defaultValue : value;
    }

    /**
     * A missing or non-numeric value gives the default.
     */
    public int getInt(String key, int defaultValue) {
        try {
            return Integer.parseInt(get(key));
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public long getLong(String key, long defaultValue) {
        try {
            return Long.parseLong(get(key));
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public double getDouble(String key, double defaultValue) {
        try {
            return Double.parseDouble(get(key));
        } catch (Exception e) {
            return defaultValue;
        }
    }
}
