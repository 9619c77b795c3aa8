package org.welberia.callshow.prop;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import org.galvalor.remote.config.RemoteConfig;

/**
 * Values that differ by how long the app has been installed. The remote value is a list of day
 * sections, e.g. "0-6:1,7-29:3,30-:5": from install day 0 to 6 the value is 1, and so on.
 */
public final class SectionHelper {

    private final RemoteConfig config;

    SectionHelper(RemoteConfig config) {
        this.config = config;
    }

    /**
     * The value of the section the install age falls in; defaultValue when the key has no value,
     * no section matches or the list cannot be parsed.
     */
    public int getSectionValue(Context context, String key, int defaultValue) {
        String sections = config.getString(context, key, "");
        if (TextUtils.isEmpty(sections)) {
            return defaultValue;
        }
        try {
            long installTime = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).firstInstallTime;
            long days = (System.currentTimeMillis() - installTime) / 86400000L;
            for (String section : sections.split(",")) {
                String[] rangeAndValue = section.trim().split(":");
                String[] range = rangeAndValue[0].split("-", -1);
                long from = Long.parseLong(range[0].trim());
                long to = range.length < 2 || TextUtils.isEmpty(range[1].trim())
                        ? Long.MAX_VALUE : Long.parseLong(range[1].trim());
                if (days >= from && days <= to) {
                    return Integer.parseInt(rangeAndValue[1].trim());
                }
            }
        } catch (Exception e) {
            Log.d("SectionHelper", "getSectionValue: " + key + "=" + sections, e);
        }
        return defaultValue;
    }
}
