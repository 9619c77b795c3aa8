// Stand-in for the Njord booster account bridge: the account provider, UI provider and named logger the host hands the SDKs.
package org.njord.booster.account;

import android.content.Context;

public class BoosterAccountProvider {
    public final Context context;

    public BoosterAccountProvider(Context context) {
        this.context = context;
    }

    public static class UiProvider {
    }

    public static class Logger {
        public final String tag;

        public Logger(String tag) {
            this.tag = tag;
        }
    }
}
