/*
 * Parses a comma-separated key:value timeout string into a map keyed by AdNetwork.key, converting
 * each value from the given TimeUnit to milliseconds. Keys use the same short lowercase codes as
 * placement strings. Unknown keys and malformed pairs are skipped, and a later pair for the same
 * network overwrites the earlier entry.
 */
package org.galvalor.stark.config;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import org.galvalor.stark.nativeads.AdNetwork;

/**
 * 支持配置广告请求的超时时间
 */
public final class TimeoutConfigParser {
    /**
     * 解析 timeout 配置
     */
    public static void parseTimeouts(final HashMap<String, Long> timeOuts,
                                     final String timeoutConfig,
                                     final TimeUnit timeUnit) {
        // Returns without touching the map when the config is empty or the map is null.
        if (TextUtils.isEmpty(timeoutConfig)) {
            return;
        }
        if (timeOuts == null) {
            return;
        }

        // For example, "an:3, ab:5" with TimeUnit.SECONDS stores 3000 under FACEBOOK_NATIVE.key
        // and 5000 under ADMOB_NATIVE.key.
        final String[] strings = timeoutConfig.split(",");
        if (strings != null && strings.length > 0) {
            for (String str : strings) {
                if (TextUtils.isEmpty(str)) {
                    continue;
                }

                // Exactly one colon is required, so "ab:" is skipped because split drops the
                // trailing empty part.
                final String[] split = str.split(":");
                if (split == null || split.length != 2) {
                    continue;
                }

                final String adKey = split[0];
                final String timeoutStr = split[1];
                if (TextUtils.isEmpty(adKey) || TextUtils.isEmpty(timeoutStr)) {
                    continue;
                }

                // The key is lowercased and trimmed before matching, so " AB :5" counts as "ab".
                final String lowCase = adKey.toLowerCase().trim();
                final String timeoutTrim = timeoutStr.trim();

                // An unparsable value, e.g. "ab:5s", leaves 0, and 0 ms is still stored rather
                // than the pair being skipped. Negative values pass through unchanged.
                long timeoutLong = 0;
                try {
                    timeoutLong = Long.valueOf(timeoutTrim);
                } catch (Exception ignored) {
                }
                // toMillis saturates instead of overflowing, so a huge value in SECONDS becomes
                // Long.MAX_VALUE.
                timeoutLong = timeUnit.toMillis(timeoutLong);

                if ("an".equals(lowCase)) {
                    timeOuts.put(AdNetwork.FACEBOOK_NATIVE.key, timeoutLong);
                }

                // ab, abc and aba all write the one ADMOB_NATIVE entry, so the last of them in the
                // string wins.
                if ("ab".equals(lowCase)) {
                    timeOuts.put(AdNetwork.ADMOB_NATIVE.key, timeoutLong);
                }
                if ("abc".equals(lowCase)) {
                    timeOuts.put(AdNetwork.ADMOB_NATIVE.key, timeoutLong);
                }
                if ("aba".equals(lowCase)) {
                    timeOuts.put(AdNetwork.ADMOB_NATIVE.key, timeoutLong);
                }

                // 联盟广告，聚合广告
                if ("un".equals(lowCase) || "unc".equals(lowCase) || "unr".equals(lowCase)) {
                    timeOuts.put(AdNetwork.UNION_OFFER.key, timeoutLong);
                }

                if ("ta".equals(lowCase)) {
                    timeOuts.put(AdNetwork.MY_TARGET_NATIVE.key, timeoutLong);
                }

                if ("al".equals(lowCase)) {
                    timeOuts.put(AdNetwork.APP_LOVIN_NATIVE.key, timeoutLong);
                }
                if ("ath".equals(lowCase)) {
                    timeOuts.put(AdNetwork.ATHENE_OFFER.key, timeoutLong);
                }
                if ("pu".equals(lowCase)) {
                    timeOuts.put(AdNetwork.PUB_NATIVE.key, timeoutLong);
                }
                if ("mp".equals(lowCase)) {
                    timeOuts.put(AdNetwork.MOPUB_NATIVE.key, timeoutLong);
                }
                if ("bat".equals(lowCase)) {
                    timeOuts.put(AdNetwork.BAT_NATIVE.key, timeoutLong);
                }

                // banner
                if ("abn".equals(lowCase)) {
                    timeOuts.put(AdNetwork.ADMOB_BANNER.key, timeoutLong);
                }

                if ("amtn".equals(lowCase)) {
                    timeOuts.put(AdNetwork.APP_MONET_BANNER.key, timeoutLong);
                }

                if ("mob".equals(lowCase)) {
                    timeOuts.put(AdNetwork.MOBPOWER_NATIVE.key, timeoutLong);
                }

                if ("abnm".equals(lowCase)) {
                    timeOuts.put(AdNetwork.ADMOB_BANNER_MB.key, timeoutLong);
                }

                if ("inm".equals(lowCase)) {
                    timeOuts.put(AdNetwork.INMOBI_NATIVE.key, timeoutLong);
                }

                if ("inb".equals(lowCase)) {
                    timeOuts.put(AdNetwork.INMOBI_NATIVE.key, timeoutLong);
                }

                if ("am".equals(lowCase)) {
                    timeOuts.put(AdNetwork.ALTAMOB_NATIVE.key, timeoutLong);
                }
            }
        }
    }
}
