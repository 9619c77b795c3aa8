package com.zalrelin.core.config;

import android.text.TextUtils;

/**
 * Preference keys and cache file names for the values the cloud config names.
 */
public final class ConfigKeys {

    /**
     * Only "1", the agreement, is a boolean config: it is kept under "p_k_fan_ag". Other names
     * have no key (null).
     */
    public static String getBooleanKey(String name) {
        return "1".equals(name) ? "p_k_fan_ag" : null;
    }

    /**
     * "p_k_cfg_s_&lt;name&gt;", or null for an empty name.
     */
    public static String getStringKey(String name) {
        return TextUtils.isEmpty(name) ? null : "p_k_cfg_s_" + name;
    }

    /**
     * "p_k_cfg_i_&lt;name&gt;", or null for an empty name.
     */
    public static String getIntKey(String name) {
        return TextUtils.isEmpty(name) ? null : "p_k_cfg_i_" + name;
    }

    /**
     * The per-language cache file name format, e.g. "fantasy_wc_privacy_%s" for "privacy", or
     * null for an empty name.
     */
    public static String getWebCacheFormat(String name) {
        return TextUtils.isEmpty(name) ? null : "fantasy_wc_" + name + "_%s";
    }

    /**
     * The default (language-less) cache file name, e.g. "fantasy_wc_privacy", or null.
     */
    public static String getCacheFileName(String name) {
        return TextUtils.isEmpty(name) ? null : "fantasy_wc_" + name;
    }
}
