// Stand-in for the HummingBird SDK config the host extends.
package com.hb;

import android.content.Context;

import com.hb.proxy.IStatisticsLogger;
import com.hb.proxy.ProxyConfig;

public abstract class HbConfig {
    public final Context context;

    public HbConfig(Context context) {
        this.context = context;
    }

    public abstract String getPid();

    public abstract IStatisticsLogger getStatisticsLogger();

    public abstract ProxyConfig getProxyConfig();
}
