// Stand-in for the consent UI library's feature checker: per-feature consent switches kept in its own preferences (an unset switch follows the global agreement), and the detail rows it lists for each feature from the data-control config.
package com.ui.lib.consent;

import android.content.Context;

import com.android.commonlib.recycler.RecyclerItem;
import com.ui.lib.consent.item.DetailItem;
import com.zalrelin.core.FantasyRegionUtil;
import com.zalrelin.manager.api.ExposedDataWrapper;
import com.zalrelin.manager.api.GdprModule;
import com.zalrelin.manager.utils.DataControlUtils;

import java.util.ArrayList;
import java.util.List;

public final class FeatureChecker {

    /** Preferences file holding one boolean per feature key (the settings list's toggle keys). */
    public static final String PREFS = "ui_lib_consent";

    private FeatureChecker() {
    }

    public static boolean checkGlobalConsent(Context ctx) {
        return FantasyRegionUtil.hasAgreed();
    }

    public static boolean isFeatureAllowed(Context ctx, String key) {
        return ctx.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(key, checkGlobalConsent(ctx));
    }

    public static void setFeatureAllowed(Context ctx, String key, boolean allowed) {
        ctx.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(key, allowed).apply();
    }

    public static boolean checkBrowser(Context ctx) {
        return isFeatureAllowed(ctx, "SafeBrowser");
    }

    public static boolean checkFeedback(Context ctx) {
        return isFeatureAllowed(ctx, "FeedBack");
    }

    public static boolean checkNotificationClean(Context ctx) {
        return isFeatureAllowed(ctx, "NotictionCleanner");
    }

    public static boolean checkNotifySecurity(Context ctx) {
        return isFeatureAllowed(ctx, "NotifySecurity");
    }

    /**
     * One detail row per data item that the data-control config lists for the feature's modules
     * (the same config the call-show data guide reads); none when the config does not name it.
     */
    private static List<RecyclerItem> details(Context ctx, String featureKey, boolean expanded) {
        List<RecyclerItem> items = new ArrayList<RecyclerItem>();
        ExposedDataWrapper wrapper = DataControlUtils.getData(ctx, "g_data_control_function_c", featureKey);
        if (wrapper == null) {
            return items;
        }
        for (GdprModule module : wrapper.getModuleList()) {
            for (GdprModule.ModuleData data : module.getDataList()) {
                DetailItem item = new DetailItem();
                item.title = data.desc;
                item.expanded = expanded;
                items.add(item);
            }
        }
        return items;
    }

    public static List<RecyclerItem> getNotificationCleanItems(Context ctx, boolean expanded) {
        return details(ctx, "NotictionCleanner", expanded);
    }

    public static List<RecyclerItem> getAppLockItems(Context ctx, boolean expanded) {
        return details(ctx, "AppLock", expanded);
    }

    public static List<RecyclerItem> getFeedbackItems(Context ctx, boolean expanded) {
        return details(ctx, "FeedBack", expanded);
    }

    public static List<RecyclerItem> getBrowserItems(Context ctx, boolean expanded) {
        return details(ctx, "SafeBrowser", expanded);
    }

    public static List<RecyclerItem> getUserPlanItems(Context ctx, boolean expanded) {
        return details(ctx, "UserPlan", expanded);
    }

    public static List<RecyclerItem> getCrashFeedbackItems(Context ctx, boolean expanded) {
        return details(ctx, "CrashFeedback", expanded);
    }

    public static List<RecyclerItem> getPersonalizedAdItems(Context ctx, boolean expanded) {
        return details(ctx, "PersonalizedAd", expanded);
    }

    public static List<RecyclerItem> getPersonalizedContentItems(Context ctx, boolean expanded) {
        return details(ctx, "PersonalizedContent", expanded);
    }

    public static List<RecyclerItem> getCallShowItems(Context ctx, boolean expanded) {
        return details(ctx, "call_show_feature", expanded);
    }

    public static List<RecyclerItem> getLockerItems(Context ctx) {
        return details(ctx, "locker_feature", false);
    }

    public static List<RecyclerItem> getLockerSearchItems(Context ctx, boolean expanded) {
        return details(ctx, "LockerSearch", expanded);
    }
}
