package org.obvabex.common.utils;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * Country codes (ISO 3166 alpha-2, lowercase) from the SIM/network and from the locale, and
 * whether a code is in the GDPR area (EU, EEA, UK and Switzerland).
 */
public final class CountryCodeUtil {
    private static final Set<String> EUROPE = new HashSet<>(Arrays.asList(
            "at", "be", "bg", "hr", "cy", "cz", "dk", "ee", "fi", "fr", "de", "gr", "hu", "ie",
            "it", "lv", "lt", "lu", "mt", "nl", "pl", "pt", "ro", "sk", "si", "es", "se",
            "is", "li", "no", "gb", "uk", "ch"));

    /**
     * The country of the SIM's mobile country code, else of the network's, or "" when neither is
     * known.
     */
    public static String getMccCountryCode(Context context) {
        String code = null;
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null) {
                code = tm.getSimCountryIso();
                if (TextUtils.isEmpty(code)) {
                    code = tm.getNetworkCountryIso();
                }
            }
        } catch (Exception ignore) {
        }
        return TextUtils.isEmpty(code) ? "" : code.toLowerCase(Locale.US);
    }

    /**
     * The country of the device locale, or "".
     */
    public static String getLocalCountryCode(Context context) {
        Locale locale = context.getResources().getConfiguration().locale;
        String code = locale == null ? null : locale.getCountry();
        return TextUtils.isEmpty(code) ? "" : code.toLowerCase(Locale.US);
    }

    public static boolean isEurope(String countryCode) {
        if (TextUtils.isEmpty(countryCode)) {
            return false;
        }
        return EUROPE.contains(countryCode.toLowerCase(Locale.US));
    }
}
