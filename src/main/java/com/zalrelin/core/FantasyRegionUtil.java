/*
 * Answers region and consent-state questions from stored preferences and the shared dataStore.
 * isEuroUser walks a fixed chain of stored values down to the MCC country. getAgreeState combines
 * the dataStore's cloud strategy, the old-user flag and that region result into one int code.
 * isDefaultState, isGrantedState, isPendingState, isRejectedState and shouldShowGuide compare
 * against that code, and FantasyManager.forceEuRegion overrides the region checks.
 */
package com.zalrelin.core;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.text.TextUtils;

import org.obvabex.common.utils.CountryCodeUtil;
import org.obvabex.common.utils.FantasyPref;

/**
 * 根据FDS地区策略来判定当前用户所处GDPR的地区，并获取当前用户的语言。
 */
public final class FantasyRegionUtil {

    /**
     * On N and later the first locale of the configuration's list is used; earlier versions read
     * the single locale field.
     */
    public static String getLanguage(Context context) {
        String language;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            language = context.getResources().getConfiguration()
                    .getLocales().get(0).getLanguage();
        } else {
            language = context.getResources().getConfiguration().locale.getLanguage();
        }
        return language;
    }

    public static String getSelectedCountry(Context context) {
        // Falls back from the selected country to the store's country code and then to the local
        // country code; an empty value at each step moves on to the next.
        String selectedCountry = org.obvabex.common.utils.FantasyPref.getString(context, "p_k_selected_coun", "");
        if (TextUtils.isEmpty(selectedCountry)) {
            selectedCountry = FantasyManager.getInstance().dataStore.getCountryCode();

            if (TextUtils.isEmpty(selectedCountry)) {
                selectedCountry = org.obvabex.common.utils.CountryCodeUtil.getLocalCountryCode(context);
            }
        }
        return selectedCountry;
    }

    public static boolean isEuroUser(Context context) {
        // Checked in order: stored final result, selected country, cloud region, cloud country, MCC country.

        if (!FantasyManager.forceEuRegion) {

            // A stored final result wins. Boolean.valueOf gives true only for "true" in any letter
            // case, so any other nonempty text counts as not European.
            String isEuro = org.obvabex.common.utils.FantasyPref.getString(context, "p_k_is_eu_final", "");
            if (!TextUtils.isEmpty(isEuro)) {
                try {
                    return Boolean.valueOf(isEuro);
                } catch (NumberFormatException ignore) {
                }
            }

            String selectedChoice = org.obvabex.common.utils.FantasyPref.getString(context, "p_k_selected_coun", "");

            if (!TextUtils.isEmpty(selectedChoice)) {
                // 手动选择了地区
                return FantasyRegionUtil.isEuropeCountry(selectedChoice);
            } else {
                // 没有手动选择地区
                String fanRegion = org.obvabex.common.utils.FantasyPref.getString(context, "p_k_fan_region", "");
                if (!TextUtils.isEmpty(fanRegion)) {
                    // The cloud region is lowercased first, so "EU" and "eu" both count as
                    // European; any other value does not.
                    return "eu".equals(fanRegion.toLowerCase());
                } else {
                    // 没有收到fantasy region
                    String info = org.obvabex.common.utils.FantasyPref.getString(context, "p_k_c_co", "");
                    if (!TextUtils.isEmpty(info)) {
                        return FantasyRegionUtil.isEuropeCountry(info);
                    } else {
                        // 没有获取到远端地区，根据MCC
                        return FantasyRegionUtil.isEuropeCountry(org.obvabex.common.utils.CountryCodeUtil.getMccCountryCode(context));
                    }
                }
            }
        }
        // Reached only when forceEuRegion is set.
        return true;
    }

    public static boolean isEuropeCountry(String countryCode) {
        if (FantasyManager.forceEuRegion) {
            return true;
        }
        return org.obvabex.common.utils.CountryCodeUtil.isEurope(countryCode);
    }

    public static boolean hasAgreed() {
        return com.zalrelin.core.FantasyManager.getInstance().dataStore.isAgreed();
    }

    public static boolean isRejectedState() {
        return getAgreeState() == 3;
    }

    public static boolean isPendingState() {
        return getAgreeState() == 2;
    }

    public static boolean isGrantedState() {
        return getAgreeState() == 1;
    }

    public static boolean isDefaultState() {
        return getAgreeState() == 0;
    }

    public static boolean shouldShowGuide() {
        int result = getAgreeState();
        // Old users see the guide only in state 0, new users in every state except 3. Example: a
        // new non-EU user with no cloud strategy gets 0 and sees it, while a new EU user gets 3
        // and does not.
        return FantasyManager.getInstance().isOldUser() ? result == 0 : result != 3;
    }

    public static String getAppLabel(Context context) {
        ApplicationInfo appInfo = context.getApplicationInfo();
        int labelRes = appInfo.labelRes;
        String appLabel;
        // Apps with no label resource use nonLocalizedLabel, the literal label text.
        if (labelRes == 0) {
            appLabel = appInfo.nonLocalizedLabel.toString();
        } else {
            appLabel = context.getString(labelRes);
        }
        return appLabel;
    }

    public static int getReportFlag(Context context) {
        // 1 when outside the fantasy process and not agreed yet, otherwise 0.
        return context != null && !FantasyManager.getInstance().isMainProcess()
                && !FantasyRegionUtil.hasAgreed() ? 1 : 0;
    }

    /**
     * Returns the agree state from the cloud strategy, or a default when no cloud strategy is stored.
     *
     * @return
     */
    public static int getAgreeState() {
        // -1 marks that no cloud strategy is stored.
        int agree = com.zalrelin.core.FantasyManager.getInstance().dataStore.getDynamicState();

        boolean isOldUser = com.zalrelin.core.FantasyManager.getInstance().isOldUser();
        if (agree == -1) {
            // 没有从云端拿到更新配置。
            if (isOldUser) {
                // 老用户 & 从未更新过配置表-默认用户同意。
                agree = 1;
            } else {
                // New user: depends on whether the user is in Europe.
                agree = isEuroUser(com.zalrelin.core.FantasyManager.getAppContext()) ? 3 : 0;
            }
        } else {
            // Cloud strategy present: new users fall back to 0 for states 1 and 2.
            if (!isOldUser) {
                // Example: for a new user a cloud value of 2 becomes 0 while 3 stays 3; for an old
                // user 2 stays 2.
                agree = agree == 1 || agree == 2 ? 0 : agree;
            }
        }
        return agree;
    }

    /**
     * Sends the Google ad agree broadcast for the given data id.
     *
     * @param context
     * @param dataId
     */
    public static void sendGoogleAdAgree(Context context, String dataId) {
        // FantasyAgreeReceiver's "fantasy.google.ad.agree" branch takes this intent, stores the
        // data id with status 1 and then syncs.
        Intent intent = new Intent();
        intent.setAction("fantasy.google.ad.agree");
        intent.putExtra("extra_dataid", dataId);
        intent.putExtra("extra_status", 1);
        intent.putExtra("extra_fantasy_guide", true);
        intent.setPackage(context.getPackageName());
        context.getApplicationContext().sendBroadcast(intent);
    }
}
