// Stand-in for the rubbish-clean library config: keeps the host provider.
package com.rubbish.core.config;

import android.content.Context;

public final class RubbishConfig {
    public interface Provider {
        Context getContext();
    }

    public static Provider provider;

    public static void init(Provider p) {
        provider = p;
    }
}
