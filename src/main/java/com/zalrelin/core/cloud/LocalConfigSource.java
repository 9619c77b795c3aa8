package com.zalrelin.core.cloud;

import android.content.Context;

import com.zalrelin.core.FantasyManager;
import com.zalrelin.core.FantasyRegionUtil;

import org.json.JSONObject;
import org.loader.Request;
import org.obvabex.common.utils.CountryCodeUtil;

/**
 * The cloud config request: POSTs what this device knows locally (package, channel, countries,
 * language, old user) to &lt;server&gt;/config.
 */
public final class LocalConfigSource extends Request {
    /**
     * The system property that holds the consent server's base URL, e.g. "http://127.0.0.1:4711".
     */
    public static final String SERVER_PROPERTY = "fantasy.server.url";

    private final Context context;

    public LocalConfigSource(Context context) {
        this.context = context;
    }

    public static String getServerUrl() {
        return System.getProperty(SERVER_PROPERTY, "");
    }

    @Override
    public String getUrl() {
        return getServerUrl() + "/config";
    }

    @Override
    public byte[] getBody() {
        try {
            FantasyManager manager = FantasyManager.getInstance();
            JSONObject jo = new JSONObject();
            jo.put("pkg", context.getPackageName());
            jo.put("channel", getChannel(manager));
            jo.put("mcc_country", CountryCodeUtil.getMccCountryCode(context));
            jo.put("local_country", CountryCodeUtil.getLocalCountryCode(context));
            jo.put("lang", FantasyRegionUtil.getLanguage(context));
            jo.put("old_user", manager.isOldUser());
            return jo.toString().getBytes("utf-8");
        } catch (Exception e) {
            return new byte[0];
        }
    }

    /**
     * The host's channel, or none (the key is left out) while the host cannot read it yet: early in
     * a process start the host's app context is not set.
     */
    private static String getChannel(FantasyManager manager) {
        try {
            return manager.getChannelId();
        } catch (Exception e) {
            return null;
        }
    }
}
