// Stand-in for the Stark combination interstitial config: keeps the source strategy, timeout and expire strategy set on its builder.
package org.galvalor.stark.interstitial.comb;

public final class CombinationInterstitial {
    public final Builder builder;

    CombinationInterstitial(Builder builder) {
        this.builder = builder;
    }

    public static final class Builder {
        public String strategy;
        public long timeout;
        public a_2 a;
        public String expireTimeStrategy;

        public Builder setStrategy(String strategy, long timeout) {
            this.strategy = strategy;
            this.timeout = timeout;
            return this;
        }

        public CombinationInterstitial build() {
            return new CombinationInterstitial(this);
        }
    }
}
