// Stand-in for the consent UI library's feature checker: per-feature consent switches kept in its own preferences (an unset switch follows the global agreement), and the detail rows it lists for each feature.
package com.ui.lib.consent;

import android.content.Context;

import com.android.commonlib.recycler.RecyclerItem;
import com.ui.lib.consent.item.DetailItem;
import com.zalrelin.core.FantasyRegionUtil;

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

    private static boolean isFeatureAllowed(Context ctx, String key) {
        return ctx.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(key, checkGlobalConsent(ctx));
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

    private static List<RecyclerItem> details(boolean expanded, String... titles) {
        List<RecyclerItem> items = new ArrayList<RecyclerItem>();
        for (String title : titles) {
            DetailItem item = new DetailItem();
            item.title = title;
            item.expanded = expanded;
            items.add(item);
        }
        return items;
    }

    public static List<RecyclerItem> getNotificationCleanItems(Context ctx, boolean expanded) {
        return details(expanded, "Notification content", "Installed apps");
    }

    public static List<RecyclerItem> getAppLockItems(Context ctx, boolean expanded) {
        return details(expanded, "Installed apps", "Usage access");
    }

    public static List<RecyclerItem> getFeedbackItems(Context ctx, boolean expanded) {
        return details(expanded, "Email address", "Device information");
    }

    public static List<RecyclerItem> getBrowserItems(Context ctx, boolean expanded) {
        return details(expanded, "Browsing history", "Search queries");
    }

    public static List<RecyclerItem> getUserPlanItems(Context ctx, boolean expanded) {
        return details(expanded, "Usage statistics");
    }

    public static List<RecyclerItem> getCrashFeedbackItems(Context ctx, boolean expanded) {
        return details(expanded, "Crash logs", "Device information");
    }

    public static List<RecyclerItem> getPersonalizedAdItems(Context ctx, boolean expanded) {
        return details(expanded, "Advertising ID");
    }

    public static List<RecyclerItem> getPersonalizedContentItems(Context ctx, boolean expanded) {
        return details(expanded, "Content preferences");
    }

    public static List<RecyclerItem> getCallShowItems(Context ctx, boolean expanded) {
        return details(expanded, "Phone number", "Contacts");
    }

    public static List<RecyclerItem> getLockerItems(Context ctx) {
        return details(false, "Lock screen usage");
    }

    public static List<RecyclerItem> getLockerSearchItems(Context ctx, boolean expanded) {
        return details(expanded, "Search queries");
    }
}
