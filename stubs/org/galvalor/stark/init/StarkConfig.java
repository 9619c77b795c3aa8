// Stand-in for the Stark SDK config: keeps the ad types and provider set on its builder.
package org.galvalor.stark.init;

import java.util.ArrayList;
import java.util.List;

import org.galvalor.stark.nativeads.NativeAdType;

public final class StarkConfig {
    public final Builder builder;

    public StarkConfig(Builder builder) {
        this.builder = builder;
    }

    public static final class Builder {
        public final List<NativeAdType> types = new ArrayList<>();
        public final List<NativeAdType> extraTypes = new ArrayList<>();
        public Object adProvider;

        public Builder addType(NativeAdType type) {
            types.add(type);
            return this;
        }
    }
}
