package com.zalrelin.core.cloud;

import java.util.ArrayList;
import java.util.List;

/**
 * The cloud consent config. Absent values stay empty: region and countryCode null,
 * dynamicState and cloudFlag -1, intValue 0.
 */
public final class ConfigResult {
    public String region;
    public String countryCode;
    public int dynamicState = -1;
    public int cloudFlag = -1;
    public List<ConfigItem> items = new ArrayList<>();

    public static final class ConfigItem {
        public String name;
        public String value;
        public String cacheContent;
        public int intValue;
    }
}
