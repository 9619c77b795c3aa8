// Stand-in for the ad SDK's default-strategy store the call-show loader asks for a strategy (kept under its one-letter name: no named twin); it holds only what it is given.
package org.galvalor.b;

import android.content.Context;

import java.util.HashMap;

public final class a_2 {
    private static a_2 instance;
    public final HashMap<String, String> values = new HashMap<>();

    public static synchronized a_2 a(Context context) {
        if (instance == null) {
            instance = new a_2();
        }
        return instance;
    }

    public String get(String key) {
        return values.get(key);
    }
}
