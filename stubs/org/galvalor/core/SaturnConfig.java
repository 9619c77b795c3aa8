// Stand-in for the Saturn SDK config: carries the enabled flag from its builder.
package org.galvalor.core;

public final class SaturnConfig {
    public final boolean enabled;

    private SaturnConfig(Builder builder) {
        this.enabled = builder.enabled;
    }

    public static final class Builder {
        public boolean enabled;

        public SaturnConfig build() {
            return new SaturnConfig(this);
        }
    }
}
