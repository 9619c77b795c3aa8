package com.zalrelin.manager.utils;

import android.content.Context;

import com.zalrelin.manager.api.ExposedDataWrapper;

/**
 * The data-control config of a feature, in the same form ConfigUtils reads.
 */
public final class DataControlUtils {

    public static ExposedDataWrapper getData(Context context, String configName, String featureKey) {
        return ConfigUtils.getFeatureData(context, configName, featureKey);
    }
}
