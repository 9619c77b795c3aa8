// Stand-in for the Stark native ad loader built from a unit id, a source strategy and request params; see AdLoader.
package org.galvalor.stark.nativeads;

import android.content.Context;

public class NativeAdLoader extends AdLoader {

    NativeAdLoader(Builder builder) {
        super(builder.context, builder.unitId, builder.strategy, builder.timeout, builder.requestParams);
    }

    public static final class Builder {
        final Context context;
        final String unitId;
        String strategy;
        long timeout;
        NativeRequestParams requestParams;

        public Builder(Context context, String unitId) {
            this.context = context;
            this.unitId = unitId;
        }

        public Builder setStrategy(String strategy, long timeout) {
            this.strategy = strategy;
            this.timeout = timeout;
            return this;
        }

        public Builder setRequestParams(NativeRequestParams requestParams) {
            this.requestParams = requestParams;
            return this;
        }

        public NativeAdLoader build() {
            return new NativeAdLoader(this);
        }
    }
}
