// Stand-in for the UI library's feature check: the consent feature is on once the same library's
// consent checker reports global consent.
package com.ui.lib.utils;

import android.content.Context;

public class FeatureChecker {
    public static boolean isFeatureEnabled(Context context) {
        return com.ui.lib.consent.FeatureChecker.checkGlobalConsent(context);
    }
}
