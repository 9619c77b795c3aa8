package com.zalrelin.manager.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.zalrelin.manager.api.ExposedDataWrapper;
import com.zalrelin.manager.api.GdprModule;

import org.galvalor.remote.config.RemoteConfig;
import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Reads what a feature exposes from the remote config. The value of {@code configName} is a JSON
 * object whose {@code featureKey} entry lists the modules:
 * {@code {"call_show_feature":[{"id":"FM_265","desc":"..","data":[{"id":"MD_48","desc":"..","unnecessary":false}]}]}}
 */
public final class ConfigUtils {

    /**
     * Null when the config holds no modules for the feature or cannot be parsed.
     */
    public static ExposedDataWrapper getFeatureData(Context context, String configName, String featureKey) {
        String json = new RemoteConfig().getString(context, configName, "");
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            JSONArray modules = new JSONObject(json).optJSONArray(featureKey);
            if (modules == null || modules.length() == 0) {
                return null;
            }
            ArrayList<GdprModule> moduleList = new ArrayList<>();
            for (int i = 0; i < modules.length(); i++) {
                JSONObject module = modules.getJSONObject(i);
                ArrayList<GdprModule.ModuleData> dataList = new ArrayList<>();
                JSONArray data = module.optJSONArray("data");
                for (int j = 0; data != null && j < data.length(); j++) {
                    JSONObject item = data.getJSONObject(j);
                    dataList.add(new GdprModule.ModuleData(item.optString("id"), item.optString("desc"),
                            item.optBoolean("unnecessary")));
                }
                moduleList.add(new GdprModule(module.optString("id"), module.optString("desc"), dataList));
            }
            return new ExposedDataWrapper(moduleList);
        } catch (Exception e) {
            Log.d("ConfigUtils", "getFeatureData: " + configName + "/" + featureKey, e);
            return null;
        }
    }
}
