// Stand-in for the Njord credit SDK: one config per process.
package org.njord.credit;

import android.content.Context;

import org.njord.credit.config.CreditConfig;

public final class CreditSdk {
    private static CreditConfig config;

    public static synchronized CreditConfig getConfig(Context context) {
        if (config == null) {
            config = new CreditConfig();
        }
        return config;
    }
}
