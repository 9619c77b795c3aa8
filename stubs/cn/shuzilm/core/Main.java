// Stand-in for the Shumeng device-id SDK: keeps the device data, app key and go() tags it is handed.
package cn.shuzilm.core;

import android.content.Context;
import java.util.ArrayList;
import java.util.List;

public final class Main {
    public static String deviceData;
    public static String appKey;
    public static final List<String> tags = new ArrayList<>();

    public static void setData(String data, String key) {
        deviceData = data;
        appKey = key;
    }

    public static void go(Context context, String tag, Object listener) {
        tags.add(tag);
    }
}
