/*
 * Turns the server's UTF-8 JSON reply into a ConfigResult, reading each top-level field with a
 * default equal to ConfigResult's empty value, and appending one ConfigItem per object in "items",
 * in array order.
 */
package com.zalrelin.core.cloud;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONObject;
import org.loader.Parser;

/**
 * Parses the consent server's config reply:
 * {"region":"eu","country":"de","dy_st":3,"cloud_flag":0,
 *  "items":[{"name":"privacy","value":"...","cache":"...","int":2}]}; every field is optional.
 */
public final class ConfigFactory implements Parser<ConfigResult> {

    public ConfigFactory(Context context) {
    }

    @Override
    public ConfigResult parse(byte[] body) throws Exception {
        // A body that is not valid JSON throws here, so parse fails instead of returning an empty
        // result.
        JSONObject jo = new JSONObject(new String(body, "utf-8"));
        ConfigResult result = new ConfigResult();
        result.region = jo.optString("region", null);
        result.countryCode = jo.optString("country", null);
        result.dynamicState = jo.optInt("dy_st", -1);
        result.cloudFlag = jo.optInt("cloud_flag", -1);
        JSONArray items = jo.optJSONArray("items");
        if (items != null) {
            for (int i = 0; i < items.length(); i++) {
                JSONObject io = items.getJSONObject(i);
                ConfigResult.ConfigItem item = new ConfigResult.ConfigItem();
                // name is the only required item field: getString throws on a missing name, and
                // getJSONObject throws on an entry that is not an object, so either fails the
                // whole reply.
                item.name = io.getString("name");
                item.value = io.optString("value", null);
                item.cacheContent = io.optString("cache", null);
                item.intValue = io.optInt("int", 0);
                result.items.add(item);
            }
        }
        return result;
    }
}
