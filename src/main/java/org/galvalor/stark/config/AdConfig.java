/*
 * Holds the global ad settings. A Builder collects the ad networks, an enabled flag, a filter
 * condition and a key provider, and AdConfig wraps it. AdType pairs each ad format with a numeric
 * code and a label.
 */
package org.galvalor.stark.config;

import java.util.ArrayList;

import org.galvalor.stark.nativeads.AdNetwork;

public final class AdConfig {
    public Builder builder;

    public AdConfig(Builder builder) {
        this.builder = builder;
    }

    public interface Condition {
        boolean isActive();
    }

    public static final class Builder {

        public ArrayList<AdNetwork> networks = new ArrayList<>();

        public Condition filter;

        public boolean enabled;

        public NetworkKeyProvider provider;

        public Builder() {
            // Every new builder starts with ATHENE_OFFER, so the list holds that entry before any
            // addNetwork call.
            addNetwork(AdNetwork.ATHENE_OFFER);
        }

        public final Builder addNetwork(AdNetwork n) {
            this.networks.add(n);
            return this;
        }

    }

    public enum AdType {
        TYPE_NATIVE(0, "STARK_NATIVE"),
        TYPE_NATIVE_BANNER(1, "STARK_NATIVE_BANNER"),
        TYPE_INTERSTITIAL(2, "STARK_INTERSTITIAL"),
        TYPE_REWARD(3, "STARK_REWARD");

        public int code;

        public String label;

        AdType(int code, String label) {
            this.code = code;
            this.label = label;
        }

        @Override
        public final String toString() {
            // Returns the constant name, such as TYPE_NATIVE, not the label.
            return super.toString();
        }
    }
}
