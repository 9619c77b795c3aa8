// Stand-in for the uninstall-junk module config: keeps the provider from its builder.
package com.lormetor.uninstall.config;

public final class UninstallConfig {
    public interface Provider {
    }

    public final Provider provider;

    public UninstallConfig(Builder builder) {
        this.provider = builder.provider;
    }

    public static final class Builder {
        public Provider provider;
    }
}
