package com.zalrelin.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.zalrelin.core.FantasyGuideLoader;
import com.zalrelin.core.FantasyManager;
import com.zalrelin.core.FantasyStorage;
import com.zalrelin.manager.api.ConsentItem;
import com.zalrelin.manager.api.ExposedDataWrapper;
import com.zalrelin.manager.api.GdprModule;
import com.zalrelin.manager.utils.ConfigUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Per-feature consent: a data id counts as agreed under a feature or module when the user agreed
 * it here (kept in this manager's preferences) or the fantasy agreement records hold it with
 * status 1. Agreements are also written as records so they get uploaded.
 */
public final class LockerManager {

    /**
     * Whether the user agreed every given data id of the feature.
     */
    public static boolean isFeatureEnabled(Context context, String featureId, List<String> dataIds) {
        return isAgreed(context, featureId, dataIds);
    }

    /**
     * Whether every given data id has an agreed record under the module. An empty list is never
     * agreed.
     */
    public static boolean isAgreed(Context context, String moduleId, List<String> dataIds) {
        if (dataIds == null || dataIds.isEmpty()) {
            return false;
        }
        FantasyStorage store = FantasyManager.getInstance().dataStore;
        SharedPreferences prefs = prefs(context);
        for (String dataId : dataIds) {
            if (!prefs.getBoolean(key(moduleId, dataId), false) && store.getStatus(moduleId, dataId) != 1) {
                return false;
            }
        }
        return true;
    }

    /**
     * Whether the feature's config lists modules and the user agreed all the needed data of each.
     */
    public static boolean isModuleAllowed(Context context, String configName, String featureKey) {
        ExposedDataWrapper dataWrapper = ConfigUtils.getFeatureData(context, configName, featureKey);
        return dataWrapper != null && !dataWrapper.getModuleList().isEmpty() && isAgreed(context, dataWrapper);
    }

    /**
     * Agreed data needs no guide: onAgree. Otherwise the caller introduces the feature; if it
     * does not, the consent counts as refused.
     */
    public static void showConsent(Context context, ExposedDataWrapper dataWrapper, ConsentCallback callback) {
        if (dataWrapper != null && !dataWrapper.getModuleList().isEmpty() && isAgreed(context, dataWrapper)) {
            callback.onAgree();
            return;
        }
        if (!callback.onIntroduce()) {
            callback.onDisagree();
        }
    }

    /**
     * Keeps every data id of every item as agreed, also as a record, then uploads the records.
     */
    public static void saveAgreeData(Context context, ArrayList<ConsentItem> items) {
        FantasyStorage store = FantasyManager.getInstance().dataStore;
        SharedPreferences.Editor editor = prefs(context).edit();
        for (ConsentItem item : items) {
            if (item.dataIds == null) {
                continue;
            }
            for (String dataId : item.dataIds) {
                editor.putBoolean(key(item.moduleId, dataId), true);
                store.insertRecord(item.moduleId, dataId, 1);
            }
        }
        editor.apply();
        Log.d("LockerManager", "saveAgreeData: " + items.size() + " items");
        FantasyGuideLoader.syncAgreeAsync(context);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences("locker_manager_consent", Context.MODE_PRIVATE);
    }

    private static String key(String moduleId, String dataId) {
        return moduleId + "|" + dataId;
    }

    private static boolean isAgreed(Context context, ExposedDataWrapper dataWrapper) {
        for (GdprModule module : dataWrapper.getModuleList()) {
            ArrayList<String> needed = new ArrayList<>();
            for (GdprModule.ModuleData data : module.getDataList()) {
                if (!data.unnecessary) {
                    needed.add(data.id);
                }
            }
            if (!needed.isEmpty() && !isAgreed(context, module.getModuleId(), needed)) {
                return false;
            }
        }
        return true;
    }
}
