// Stand-in for the Stark interstitial SDK config: keeps the types set on its builder.
package org.galvalor.stark.interstitial.init;

import java.util.ArrayList;
import java.util.List;

import org.galvalor.stark.interstitial.InterstitialAdType;

public final class InterstitialConfig {
    public final Builder builder;

    public InterstitialConfig(Builder builder) {
        this.builder = builder;
    }

    public static final class Builder {
        public final List<InterstitialAdType> types = new ArrayList<>();
    }
}
