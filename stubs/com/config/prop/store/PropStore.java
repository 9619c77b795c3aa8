// Stand-in for the prop store: reads a key from the named .prop file through PropReader.
package com.config.prop.store;

import android.content.Context;

public final class PropStore {
    public static String getString(Context context, String file, String key, String defValue) {
        return PropReader.getString(context, file, key, defValue);
    }
}
