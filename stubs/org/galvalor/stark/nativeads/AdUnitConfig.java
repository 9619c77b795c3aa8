// Stand-in for the Stark ad unit entry: the network and the params it was given.
package org.galvalor.stark.nativeads;

import java.util.Map;

public final class AdUnitConfig {
    public final AdNetwork network;
    public final Map<String, Object> params;

    public AdUnitConfig(AdNetwork network, Map<String, Object> params) {
        this.network = network;
        this.params = params;
    }
}
