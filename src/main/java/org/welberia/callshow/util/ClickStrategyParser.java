/*
 * Parses a comma-separated list of key:value pairs into a map from key to integer id. For example
 * "a:1,b:x,c" gives {a=1, b=-1}: "x" is not a number and "c" has no colon, so it is left out.
 */
package org.welberia.callshow.util;

import android.text.TextUtils;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public final class ClickStrategyParser {
    /**
     * Returns null, not an empty map, for null or empty input. A section splitting into other than
     * two parts, such as "a:1:2", is skipped, and a repeated key keeps the value of its last
     * occurrence.
     */
    public static Map<String, Integer> parseClickStrategies(String clickTypeStr) {
        Map<String, Integer> strategyMap = null;
        try {
            if (!TextUtils.isEmpty(clickTypeStr)) {
                strategyMap = new HashMap<>();
                for (String section : clickTypeStr.split(",")) {
                    String[] keyValue = section.split(":");
                    if (keyValue.length == 2) {
                        int clickValue;
                        try {
                            clickValue = Integer.parseInt(keyValue[1]);
                        } catch (Exception e) {
                            Log.e("ClickStrategyUtils", "ERROR: ", e);
                            // -1 marks a value that is not a valid integer, so the key is still
                            // present in the map.
                            clickValue = -1;
                        }
                        strategyMap.put(keyValue[0], clickValue);
                        Log.i("ClickStrategyUtils", "getClickStrategyMap: Source of advertising = " + keyValue[0] + "Click the corresponding area strategy id" + keyValue[1]);
                    }
                }
            }
        } catch (Exception e) {
            // whatever was parsed before the failure is returned
        }
        return strategyMap;
    }
}
