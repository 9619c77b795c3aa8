package com.renrenor.launcher.stats;

import android.content.Context;

/**
 * Counts stats events through the provider the application sets. Events logged before a
 * provider is set are dropped.
 */
public final class StatsLogger {
    public interface Provider {
        void log(Context context, int eventId, int count);
    }

    private static Provider provider;

    public static void setProvider(Provider p) {
        provider = p;
    }

    public static void log(Context context, int eventId) {
        log(context, eventId, 1);
    }

    public static void log(Context context, int eventId, int count) {
        Provider p = provider;
        if (p != null) {
            p.log(context, eventId, count);
        }
    }
}
