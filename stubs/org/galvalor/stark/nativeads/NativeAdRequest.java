// Stand-in for the Stark native request: its builder keeps the units added to it, flat or by group, and the blocked network keys it is given.
package org.galvalor.stark.nativeads;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public final class NativeAdRequest {

    public static final class Builder {
        public List<String> blockedNetworks;
        public final List<AdUnitConfig> adUnits = new ArrayList<>();
        public final TreeMap<Integer, List<AdUnitConfig>> groups = new TreeMap<>();

        public Builder addAdUnit(AdUnitConfig config) {
            adUnits.add(config);
            return this;
        }

        public Builder addAdUnitToGroup(AdUnitConfig config, int group) {
            List<AdUnitConfig> units = groups.get(group);
            if (units == null) {
                units = new ArrayList<>();
                groups.put(group, units);
            }
            units.add(config);
            return this;
        }
    }
}
