package com.renrenor.launcher.stats;

import android.content.Context;
import android.os.Bundle;

import org.alex.analytics.biz.log.core.AlexLogger;

/**
 * Sends each stats event to the default analytics logger with its count.
 */
public class StatsProvider implements StatsLogger.Provider {

    @Override
    public void log(Context context, int eventId, int count) {
        Bundle bundle = new Bundle();
        bundle.putInt("count_l", count);
        AlexLogger.get("default").log(eventId, bundle);
    }
}
