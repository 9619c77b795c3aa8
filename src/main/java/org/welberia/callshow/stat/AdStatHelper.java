package org.welberia.callshow.stat;

import android.content.Context;
import android.util.Log;

import org.welberia.callshow.module.PreferenceHelper;

/**
 * Counts call-show events by stat id (4 missed-call card, 5 native load started, 6 native loaded,
 * 7 impression, 8-10 clicks by network, 14 contact call end, 15 call end).
 */
public final class AdStatHelper {

    public static void recordStat(Context context, int statId) {
        String key = "ap_key_stat_" + statId;
        int count = PreferenceHelper.getInt(context, key) + 1;
        PreferenceHelper.putInt(context, key, count);
        Log.d("AdStatHelper", "recordStat: " + statId + " count=" + count);
    }
}
