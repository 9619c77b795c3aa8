// Stand-in for the Stark native request params: keeps the values set on its builder.
package org.galvalor.stark.nativeads;

import java.util.HashMap;

public final class NativeRequestParams {
    public final Builder builder;

    NativeRequestParams(Builder builder) {
        this.builder = builder;
    }

    public static final class Builder {
        /** The request-type flag (type 1): NativeAdManager's useCacheToShow, CallShowAdController's isParallelRequest. */
        public boolean cacheFirst;
        public long bestWaitMillis;
        public boolean b;
        public boolean checkFbApp;
        public org.galvalor.stark.nativeads.g_2.c_2 l;
        public double clickAreaScale;
        public HashMap<String, Long> clickDelayTimes = new HashMap<>();
        public String expireTimeStrategy;

        public Builder setExpireTimeStrategy(String expireTimeStrategy) {
            this.expireTimeStrategy = expireTimeStrategy;
            return this;
        }

        public NativeRequestParams build() {
            return new NativeRequestParams(this);
        }
    }
}
