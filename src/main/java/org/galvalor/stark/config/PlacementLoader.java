/*
 * Turns a placement string of key:id pairs into AdUnitConfig entries on a NativeAdRequest.Builder.
 * loadPlacements reads the string from the NetworkKeyProvider in AdRuntime.config when one is set,
 * and otherwise from its pl argument. If the string contains "||", each "||" segment becomes a
 * group, and its units go through addAdUnitToGroup with the segment's index. Otherwise every unit
 * goes through addAdUnit. Each short lowercase key selects one AdNetwork, and each unit's params
 * carry the id, the caller's timeout and a network_weight of -1.
 */
package org.galvalor.stark.config;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import org.galvalor.stark.nativeads.AdNetwork;
import org.galvalor.stark.nativeads.AdUnitConfig;
import org.galvalor.stark.nativeads.NativeAdRequest;
import org.galvalor.stark.nativeads.adapter.AdmobNativeType;

/**
 * Has no state of its own. It reads only AdRuntime.config and writes only to the caller's builder.
 */
public final class PlacementLoader {
    /**
     * 跟广告请求 builder 配置相关
     */
    public static void loadPlacements(final NativeAdRequest.Builder builder,
                                      final String pl,
                                      final long timeout) {

        //根据 adUnits 配置放入相应的 placement
        if (TextUtils.isEmpty(pl)) {
            // pl is checked before the provider, so an empty pl returns early even when a provider
            // would supply a key.
            return;
        }

        // 如果开发者设置了 NetworkKeyProvider 接口，
        // 先获取开发者设置的 AdUnits key
        String placements = pl;
        // When a provider is set, its key replaces pl entirely, so pl then only decides whether
        // parsing runs at all.
        if (AdRuntime.config != null && AdRuntime.config.builder.provider != null) {
            placements = AdRuntime.config.builder.provider.getKey();
            // A null provider key stops loading. An empty one is caught by the check below.
            if (placements == null) {
                return;
            }
        }

        // An empty string from the provider, or an empty pl when no provider is set, ends loading
        // here.
        if (TextUtils.isEmpty(placements)) {
            return;
        }

        // Grouped form, e.g. "an:111,ab:222||ath:333": group 0 gets a FACEBOOK_NATIVE unit and an
        // ADMOB_NATIVE unit, and group 1 gets an ATHENE_OFFER unit.
        if (!TextUtils.isEmpty(placements) && placements.contains("||")) {
            // split takes a regex, so the pipes are escaped. Trailing empty segments are dropped,
            // but a middle one stays: "a:1||||b:2" gives "a:1", "" and "b:2".
            final String[] splitStrs = placements.split("\\|\\|");
            // split never returns null. A string of only pipes, such as "||||", yields an empty
            // array and ends loading here.
            if (splitStrs == null || splitStrs.length <= 0) {
                return;
            }
            // i is the group index handed to addAdUnitToGroup, and it counts every segment,
            // skipped ones included. So in "a:1||||b:2" the b unit lands in group 2.
            for (int i = 0, size = splitStrs.length; i < size; i++) {
                final String plItem = splitStrs[i];
                // An empty segment is skipped but still uses up its index i.
                if (TextUtils.isEmpty(plItem)) {
                    continue;
                }

                // Pairs inside a group are comma separated. A group of only commas, such as ",,",
                // splits to an empty array and is skipped.
                final String[] split = plItem.split(",");
                if (split == null || split.length <= 0) {
                    continue;
                }
                for (String str : split) {
                    if (TextUtils.isEmpty(str)) {
                        continue;
                    }

                    // Exactly one colon is required: "ab", "ab:1:2" and "ab:" are all skipped, the
                    // last because split drops the trailing empty part.
                    final String[] keyAndId = str.split(":");
                    if (keyAndId == null || keyAndId.length != 2) {
                        continue;
                    }

                    final String adKey = keyAndId[0];
                    final String adUnitIdStr = keyAndId[1];
                    if (TextUtils.isEmpty(adKey) || TextUtils.isEmpty(adUnitIdStr)) {
                        // 分组配置中 inm 只在广告位为空时加入，且不分组
                        if ("inm".equals(adKey)) {
                            Map<String, Object> params = new HashMap<>();
                            params.put("placement_id", adUnitIdStr);
                            params.put("native_timeout_duration", timeout);
                            params.put("network_weight", -1);
                            final AdUnitConfig ids = new AdUnitConfig(AdNetwork.INMOBI_NATIVE, params);
                            builder.addAdUnit(ids);
                        }
                        continue;
                    }

                    // Only the key is lowercased and trimmed, so " AB :x" matches "ab". The id is
                    // trimmed but keeps its case.
                    final String lowCase = adKey.toLowerCase().trim();
                    final String adUnitIdTrim = adUnitIdStr.trim();

                    // 如果在 block 配置中
                    if (isBlocked(builder, lowCase)) {
                        continue;
                    }
                    // The key checks below are separate ifs on distinct strings, so at most one
                    // matches. An unknown key adds nothing to the group, and neither does "inm" or
                    // "inb" at this point.
                    if ("an".equals(lowCase)) {
                        // The timeout is boxed as a Long and the weight as an Integer, so readers
                        // of these params get those types; a timeout of 3000 is stored as 3000L.
                        Map<String, Object> params = new HashMap<>();
                        params.put("placement_id", adUnitIdTrim);
                        params.put("native_timeout_duration", timeout);
                        params.put("network_weight", -1);
                        final AdUnitConfig ids = new AdUnitConfig(AdNetwork.FACEBOOK_NATIVE, params);
                        // Each grouped unit is passed with its segment index i, so the same key in
                        // two segments yields two units, one per group.
                        builder.addAdUnitToGroup(ids, i);
                    }
                    if ("ab".equals(lowCase)) {
                        // ab, abc and aba all produce an ADMOB_NATIVE unit and differ only in the
                        // admob_native_type param: ALL, CONTENT_AD or INSTALL_AD.
                        addIndexedAdmobPlacement(builder, i, adUnitIdTrim, timeout, AdmobNativeType.ALL);
                    }
                    if ("abc".equals(lowCase)) {
                        addIndexedAdmobPlacement(builder, i, adUnitIdTrim, timeout, AdmobNativeType.CONTENT_AD);
                    }
                    if ("aba".equals(lowCase)) {
                        addIndexedAdmobPlacement(builder, i, adUnitIdTrim, timeout, AdmobNativeType.INSTALL_AD);
                    }
                    // A union id is up to three dash-separated integers: entry, subtype, position.
                    // Subtype defaults to 1 and position to 0, and parts past the third are
                    // ignored. For example, "un:12-3" gives entry 12, subtype 3 and position 0.
                    if ("un".equals(lowCase) || "unc".equals(lowCase) || "unr".equals(lowCase)) {
                        String[] adUnitIdS = adUnitIdTrim.split("-");
                        // An id made only of dashes, e.g. "un:---", splits to an empty array and
                        // is skipped here instead of failing to parse.
                        if (adUnitIdS == null || adUnitIdS.length <= 0) {
                            continue;
                        }
                        // A non-integer part throws NumberFormatException, as in "12-x", or in
                        // "-5" whose first part is empty. The exception is printed and only this
                        // pair is dropped.
                        try {
                            final int unionEntryId = Integer.valueOf(adUnitIdS[0]);
                            int unionSubType = 1;
                            int unionPosition = 0;
                            if (adUnitIdS.length > 1) {
                                unionSubType = Integer.valueOf(adUnitIdS[1]);
                            }
                            if (adUnitIdS.length > 2) {
                                unionPosition = Integer.valueOf(adUnitIdS[2]);
                            }
                            Map<String, Object> params = new HashMap<>();
                            params.put("union_entry_id", unionEntryId);
                            params.put("union_subtype", unionSubType);
                            params.put("union_position", unionPosition);
                            params.put("native_timeout_duration", timeout);
                            params.put("network_weight", -1);

                            final AdUnitConfig ids;
                            // Only "un" maps to UNION_OFFER. "unc" and "unr" both give
                            // UNION_RECOMMEND_NATIVE with identical params.
                            if ("un".equals(lowCase)) {
                                ids = new AdUnitConfig(AdNetwork.UNION_OFFER, params);
                            } else {
                                ids = new AdUnitConfig(AdNetwork.UNION_RECOMMEND_NATIVE, params);
                            }
                            // The union unit joins group i, the position of its segment in the
                            // grouped string.
                            builder.addAdUnitToGroup(ids, i);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // Each remaining key maps to one AdNetwork with just the id, timeout and
                    // weight params; e.g. "ta:77" gives a MY_TARGET_NATIVE unit with placement_id
                    // "77" in group i.
                    if ("ta".equals(lowCase)) {
                        Map<String, Object> params = new HashMap<>();
                        params.put("placement_id", adUnitIdTrim);
                        params.put("native_timeout_duration", timeout);
                        params.put("network_weight", -1);
                        final AdUnitConfig ids = new AdUnitConfig(AdNetwork.MY_TARGET_NATIVE, params);
                        builder.addAdUnitToGroup(ids, i);
                    }
                    if ("al".equals(lowCase)) {
                        Map<String, Object> params = new HashMap<>();
                        params.put("placement_id", adUnitIdTrim);
                        params.put("native_timeout_duration", timeout);
                        params.put("network_weight", -1);
                        final AdUnitConfig ids = new AdUnitConfig(AdNetwork.APP_LOVIN_NATIVE, params);
                        builder.addAdUnitToGroup(ids, i);
                    }
                    if ("ath".equals(lowCase)) {
                        Map<String, Object> params = new HashMap<>();
                        params.put("placement_id", adUnitIdTrim);
                        params.put("native_timeout_duration", timeout);
                        params.put("network_weight", -1);
                        final AdUnitConfig ids = new AdUnitConfig(AdNetwork.ATHENE_OFFER, params);
                        builder.addAdUnitToGroup(ids, i);
                    }

                    if ("pu".equals(lowCase)) {
                        Map<String, Object> params = new HashMap<>();
                        params.put("placement_id", adUnitIdTrim);
                        params.put("native_timeout_duration", timeout);
                        params.put("network_weight", -1);
                        final AdUnitConfig ids = new AdUnitConfig(AdNetwork.PUB_NATIVE, params);
                        builder.addAdUnitToGroup(ids, i);
                    }

                    if ("mp".equals(lowCase)) {
                        Map<String, Object> params = new HashMap<>();
                        params.put("placement_id", adUnitIdTrim);
                        params.put("native_timeout_duration", timeout);
                        params.put("network_weight", -1);
                        final AdUnitConfig ids = new AdUnitConfig(AdNetwork.MOPUB_NATIVE, params);
                        builder.addAdUnitToGroup(ids, i);
                    }
                    if ("bat".equals(lowCase)) {
                        Map<String, Object> params = new HashMap<>();
                        params.put("placement_id", adUnitIdTrim);
                        params.put("native_timeout_duration", timeout);
                        params.put("network_weight", -1);
                        final AdUnitConfig ids = new AdUnitConfig(AdNetwork.BAT_NATIVE, params);
                        builder.addAdUnitToGroup(ids, i);
                    }

                    // abn and abnm both build banner units, but on different networks,
                    // ADMOB_BANNER and ADMOB_BANNER_MB, with the same params.
                    if ("abn".equals(lowCase)) {
                        Map<String, Object> params = new HashMap<>();
                        params.put("placement_id", adUnitIdTrim);
                        params.put("native_timeout_duration", timeout);
                        params.put("network_weight", -1);
                        final AdUnitConfig ids = new AdUnitConfig(AdNetwork.ADMOB_BANNER, params);
                        builder.addAdUnitToGroup(ids, i);
                    }
                    if ("mob".equals(lowCase)) {
                        Map<String, Object> params = new HashMap<>();
                        params.put("placement_id", adUnitIdTrim);
                        params.put("native_timeout_duration", timeout);
                        params.put("network_weight", -1);
                        final AdUnitConfig ids = new AdUnitConfig(AdNetwork.MOBPOWER_NATIVE, params);
                        builder.addAdUnitToGroup(ids, i);
                    }

                    if ("abnm".equals(lowCase)) {
                        Map<String, Object> params = new HashMap<>();
                        params.put("placement_id", adUnitIdTrim);
                        params.put("native_timeout_duration", timeout);
                        params.put("network_weight", -1);
                        final AdUnitConfig ids = new AdUnitConfig(AdNetwork.ADMOB_BANNER_MB, params);
                        builder.addAdUnitToGroup(ids, i);
                    }

                    if ("amtn".equals(lowCase)) {
                        Map<String, Object> params = new HashMap<>();
                        params.put("placement_id", adUnitIdTrim);
                        params.put("native_timeout_duration", timeout);
                        params.put("network_weight", -1);
                        final AdUnitConfig ids = new AdUnitConfig(AdNetwork.APP_MONET_BANNER, params);
                        builder.addAdUnitToGroup(ids, i);
                    }

                    if ("am".equals(lowCase)) {
                        Map<String, Object> params = new HashMap<>();
                        params.put("placement_id", adUnitIdTrim);
                        params.put("native_timeout_duration", timeout);
                        params.put("network_weight", -1);
                        final AdUnitConfig ids = new AdUnitConfig(AdNetwork.ALTAMOB_NATIVE, params);
                        builder.addAdUnitToGroup(ids, i);
                    }
                }
            }
        } else {
            if (TextUtils.isEmpty(placements)) {
                return;
            }

            // Ungrouped form: "an:111, ab:222" calls addAdUnit for a FACEBOOK_NATIVE unit and then
            // for an ADMOB_NATIVE unit, and trim removes the space before ab.
            final String[] split = placements.split(",");
            if (split == null || split.length <= 0) {
                return;
            }
            for (String str : split) {
                if (TextUtils.isEmpty(str)) {
                    continue;
                }

                // Same pair rules as the grouped form: exactly one colon, with the key lowercased
                // and trimmed and the id trimmed.
                final String[] keyAndId = str.split(":");
                if (keyAndId == null || keyAndId.length != 2) {
                    continue;
                }

                final String adKey = keyAndId[0];
                final String adUnitIdStr = keyAndId[1];
                // A pair with an empty key, e.g. ":123", is skipped.
                if (TextUtils.isEmpty(adKey) || TextUtils.isEmpty(adUnitIdStr)) {
                    continue;
                }

                final String lowCase = adKey.toLowerCase().trim();
                final String adUnitIdTrim = adUnitIdStr.trim();

                // 如果在 block 配置中
                if (isBlocked(builder, lowCase)) {
                    continue;
                }
                if ("an".equals(lowCase)) {
                    Map<String, Object> params = new HashMap<>();
                    params.put("placement_id", adUnitIdTrim);
                    params.put("native_timeout_duration", timeout);
                    params.put("network_weight", -1);
                    final AdUnitConfig ids = new AdUnitConfig(AdNetwork.FACEBOOK_NATIVE, params);
                    // Duplicate keys are not merged: "an:1,an:2" adds two FACEBOOK_NATIVE units.
                    builder.addAdUnit(ids);
                }
                if ("ab".equals(lowCase)) {
                    // The AdMob variants go through addAdmobPlacement, which adds them without a
                    // group index.
                    addAdmobPlacement(builder, adUnitIdTrim, timeout, AdmobNativeType.ALL);
                }
                if ("abc".equals(lowCase)) {
                    addAdmobPlacement(builder, adUnitIdTrim, timeout, AdmobNativeType.CONTENT_AD);
                }
                if ("aba".equals(lowCase)) {
                    addAdmobPlacement(builder, adUnitIdTrim, timeout, AdmobNativeType.INSTALL_AD);
                }
                // Union ids follow the same entry-subtype-position rules and defaults as the
                // grouped form, and a parse failure drops only this pair.
                if ("un".equals(lowCase) || "unc".equals(lowCase) || "unr".equals(lowCase)) {
                    String[] adUnitIdS = adUnitIdTrim.split("-");
                    if (adUnitIdS == null || adUnitIdS.length <= 0) {
                        continue;
                    }
                    try {
                        // For example, "unr:5" gives entry 5, subtype 1 and position 0 as a
                        // UNION_RECOMMEND_NATIVE unit.
                        final int unionEntryId = Integer.valueOf(adUnitIdS[0]);
                        int unionSubType = 1;
                        int unionPosition = 0;
                        if (adUnitIdS.length > 1) {
                            unionSubType = Integer.valueOf(adUnitIdS[1]);
                        }
                        if (adUnitIdS.length > 2) {
                             unionPosition = Integer.valueOf(adUnitIdS[2]);
                        }
                        Map<String, Object> params = new HashMap<>();
                        params.put("union_entry_id", unionEntryId);
                        params.put("union_subtype", unionSubType);
                        params.put("union_position", unionPosition);
                        params.put("native_timeout_duration", timeout);
                        params.put("network_weight", -1);

                        final AdUnitConfig ids;
                        if ("un".equals(lowCase)) {
                            ids = new AdUnitConfig(AdNetwork.UNION_OFFER, params);
                        } else {
                            ids = new AdUnitConfig(AdNetwork.UNION_RECOMMEND_NATIVE, params);
                        }
                        builder.addAdUnit(ids);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                if ("ta".equals(lowCase)) {
                    Map<String, Object> params = new HashMap<>();
                    params.put("placement_id", adUnitIdTrim);
                    params.put("native_timeout_duration", timeout);
                    params.put("network_weight", -1);
                    final AdUnitConfig ids = new AdUnitConfig(AdNetwork.MY_TARGET_NATIVE, params);
                    builder.addAdUnit(ids);
                }
                if ("al".equals(lowCase)) {
                    Map<String, Object> params = new HashMap<>();
                    params.put("placement_id", adUnitIdTrim);
                    params.put("native_timeout_duration", timeout);
                    params.put("network_weight", -1);
                    final AdUnitConfig ids = new AdUnitConfig(AdNetwork.APP_LOVIN_NATIVE, params);
                    builder.addAdUnit(ids);
                }
                if ("ath".equals(lowCase)) {
                    Map<String, Object> params = new HashMap<>();
                    params.put("placement_id", adUnitIdTrim);
                    params.put("native_timeout_duration", timeout);
                    params.put("network_weight", -1);
                    final AdUnitConfig ids = new AdUnitConfig(AdNetwork.ATHENE_OFFER, params);
                    builder.addAdUnit(ids);
                }

                if ("pu".equals(lowCase)) {
                    Map<String, Object> params = new HashMap<>();
                    params.put("placement_id", adUnitIdTrim);
                    params.put("native_timeout_duration", timeout);
                    params.put("network_weight", -1);
                    final AdUnitConfig ids = new AdUnitConfig(AdNetwork.PUB_NATIVE, params);
                    builder.addAdUnit(ids);
                }

                if ("mp".equals(lowCase)) {
                    Map<String, Object> params = new HashMap<>();
                    params.put("placement_id", adUnitIdTrim);
                    params.put("native_timeout_duration", timeout);
                    params.put("network_weight", -1);
                    final AdUnitConfig ids = new AdUnitConfig(AdNetwork.MOPUB_NATIVE, params);
                    builder.addAdUnit(ids);
                }
                if ("bat".equals(lowCase)) {
                    Map<String, Object> params = new HashMap<>();
                    params.put("placement_id", adUnitIdTrim);
                    params.put("native_timeout_duration", timeout);
                    params.put("network_weight", -1);
                    final AdUnitConfig ids = new AdUnitConfig(AdNetwork.BAT_NATIVE, params);
                    builder.addAdUnit(ids);
                }

                if ("abn".equals(lowCase)) {
                    Map<String, Object> params = new HashMap<>();
                    params.put("placement_id", adUnitIdTrim);
                    params.put("native_timeout_duration", timeout);
                    params.put("network_weight", -1);
                    final AdUnitConfig ids = new AdUnitConfig(AdNetwork.ADMOB_BANNER, params);
                    builder.addAdUnit(ids);
                }
                if ("mob".equals(lowCase)) {
                    Map<String, Object> params = new HashMap<>();
                    params.put("placement_id", adUnitIdTrim);
                    params.put("native_timeout_duration", timeout);
                    params.put("network_weight", -1);
                    final AdUnitConfig ids = new AdUnitConfig(AdNetwork.MOBPOWER_NATIVE, params);
                    builder.addAdUnit(ids);
                }
                // inm and inb are recognised only in this ungrouped form, giving INMOBI_NATIVE and
                // INMOBI_BANNER units.
                if ("inm".equals(lowCase)) {
                    Map<String, Object> params = new HashMap<>();
                    params.put("placement_id", adUnitIdTrim);
                    params.put("native_timeout_duration", timeout);
                    params.put("network_weight", -1);
                    final AdUnitConfig ids = new AdUnitConfig(AdNetwork.INMOBI_NATIVE, params);
                    builder.addAdUnit(ids);
                }
                if ("inb".equals(lowCase)) {
                    Map<String, Object> params = new HashMap<>();
                    params.put("placement_id", adUnitIdTrim);
                    params.put("native_timeout_duration", timeout);
                    params.put("network_weight", -1);
                    final AdUnitConfig ids = new AdUnitConfig(AdNetwork.INMOBI_BANNER, params);
                    builder.addAdUnit(ids);
                }
                if ("amtn".equals(lowCase)) {
                    Map<String, Object> params = new HashMap<>();
                    params.put("placement_id", adUnitIdTrim);
                    params.put("native_timeout_duration", timeout);
                    params.put("network_weight", -1);
                    final AdUnitConfig ids = new AdUnitConfig(AdNetwork.APP_MONET_BANNER, params);
                    builder.addAdUnit(ids);
                }
                if ("am".equals(lowCase)) {
                    Map<String, Object> params = new HashMap<>();
                    params.put("placement_id", adUnitIdTrim);
                    params.put("native_timeout_duration", timeout);
                    params.put("network_weight", -1);
                    final AdUnitConfig ids = new AdUnitConfig(AdNetwork.ALTAMOB_NATIVE, params);
                    builder.addAdUnit(ids);
                }
                if ("abnm".equals(lowCase)) {
                    Map<String, Object> params = new HashMap<>();
                    params.put("placement_id", adUnitIdTrim);
                    params.put("native_timeout_duration", timeout);
                    params.put("network_weight", -1);
                    final AdUnitConfig ids = new AdUnitConfig(AdNetwork.ADMOB_BANNER_MB, params);
                    builder.addAdUnit(ids);
                }
            }
        }
    }

    /**
     * True only for a non-null, non-empty blockedNetworks that contains the exact normalized key,
     * so a null collection blocks nothing.
     */
    private static boolean isBlocked(NativeAdRequest.Builder b, String setting){
        return b.blockedNetworks != null && b.blockedNetworks.size() > 0 && b.blockedNetworks.contains(setting);
    }

    /**
     * Builds an ADMOB_NATIVE unit like the plain keys plus an admob_native_type, so one network
     * serves the three AdMob variants. The ungrouped form uses it.
     */
    private static void addAdmobPlacement(NativeAdRequest.Builder b, String id,long timeout,AdmobNativeType type){
        Map<String, Object> params = new HashMap<>();
        params.put("placement_id", id);
        params.put("native_timeout_duration", timeout);
        params.put("network_weight", -1);
        params.put("admob_native_type", type);

        final AdUnitConfig ids = new AdUnitConfig(AdNetwork.ADMOB_NATIVE, params);
        b.addAdUnit(ids);
    }

    /**
     * Same params as addAdmobPlacement, but puts the unit in group i for the grouped form.
     */
    private static void addIndexedAdmobPlacement(NativeAdRequest.Builder b, int i, String id, long timeout,AdmobNativeType type){
        Map<String, Object> params = new HashMap<>();
        params.put("placement_id", id);
        params.put("native_timeout_duration", timeout);
        params.put("network_weight", -1);
        params.put("admob_native_type", type);

        final AdUnitConfig ids = new AdUnitConfig(AdNetwork.ADMOB_NATIVE, params);
        b.addAdUnitToGroup(ids, i);
    }
}
