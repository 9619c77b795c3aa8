/*
 * Static switches for the auto feature and for interstitial ads. Each getter reads a remotely
 * overridable config value from FuncConfig or AdConfig and clamps it to 0 or 1. That value serves
 * only as the default for a boolean in the preferences file auto_c_file, so once a setter has
 * stored a value, the stored value wins over config. showGuideIfNeeded opens the guide screen
 * while the auto feature is off and its open count is below the configured count.
 */
package org.galvalor.autosdk.switches;

import android.content.Context;
import android.content.Intent;

import org.homeplanet.prefs.PrefsHelper;
import org.galvalor.autosdk.ads.AdConfig;
import org.galvalor.autosdk.ads.FuncConfig;
import org.galvalor.autosdk.ui.AutoGuideActivity;

/**
 * 自动优化 - 相关开关
 */

public final class AutoSwitch {

    public static AutoSwitchHelper helper;

    public static boolean isAutoEnabled(Context context) {

        int intConfig = FuncConfig.getInstance(context).getIntConfig(
                        "aut.c.e", "U1269J", 0);
        // Out-of-range config values mean off for the auto feature, whereas isInterstitialEnabled
        // treats them as on.
        if (intConfig < 0 || intConfig > 1) {
            intConfig = 0;
        }
        return PrefsHelper.getBoolean(context, "auto_c_file", "au_c_m_e", intConfig == 1);

    }

    public static void setInterstitialEnabled(Context context, boolean open) {
        PrefsHelper.putBoolean(context.getApplicationContext(),
                "auto_c_file", "au_c_inter_f_e", open);
    }

    public static boolean isInterstitialEnabled(Context context) {

        Context appContext = context.getApplicationContext();
        int intConfig = AdConfig.getInstance(context).getIntConfig(
                        "aut.c.inter.e", "IGRBkja", 1);
        if (intConfig < 0 || intConfig > 1) {
            intConfig = 1;
        }
        return PrefsHelper.getBoolean(appContext, "auto_c_file", "au_c_inter_f_e", intConfig == 1);
    }

    public static void showGuideIfNeeded(Context context, String start) {
        boolean autoEnabled = isAutoEnabled(context);

        if (!autoEnabled) {
            try {
                int openTimes = PrefsHelper.getInt(context, "auto_c_file", start, 0);
                int intConfig = FuncConfig.getInstance(context).getIntConfig(
                                "aut.c.g.t.c.s", "VaL9ef6", 1);
                // The open count is read under the key passed as start, which is also sent to the
                // guide as COME_PAGE, and it is not incremented here. A negative configured count
                // becomes 1, so with a count of 1 and openTimes of 0 the guide is shown.
                // FLAG_ACTIVITY_NEW_TASK is set because the context may not be an Activity, and
                // any exception from the launch is swallowed.
                if (openTimes < (intConfig < 0 ? 1 : intConfig)) {
                    Intent guide = new Intent(context, AutoGuideActivity.class);
                    guide.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    guide.putExtra("COME_PAGE", start);
                    context.startActivity(guide);
                }
            } catch (Exception ignore) {
            }
        }
    }

    public static void setAutoEnabled(Context context, boolean enable) {
        PrefsHelper.putBoolean(context, "auto_c_file", "au_c_m_e", enable);
    }
}
