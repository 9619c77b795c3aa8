/*
 * Singleton source of call-show settings. It is built on a BasicProp named "call_show.prop", whose
 * local values act as the defaults for matching RemoteConfig keys. Most getters read the local
 * value, pass it as the default to config.getInt, then clamp or convert the result.
 * CallShowManager and ActivateControl read the public config and context fields directly to make
 * the same kind of lookup.
 */
package org.welberia.callshow.prop;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import org.obvabex.common.env.BasicProp;
import org.galvalor.remote.config.RemoteConfig;

public class CallShowProp extends BasicProp {
    public static volatile CallShowProp instance;
    public RemoteConfig config;
    public Context context;
    public SectionHelper sectionHelper;

    /**
     * The application context is passed in by getInstance, so the singleton does not keep an
     * activity alive.
     */
    private CallShowProp(Context context) {
        super(context, "call_show.prop");
        this.context = context;
        config = new RemoteConfig();
        sectionHelper = new SectionHelper(config);
    }

    /**
     * The instance is built once with double-checked locking; later context arguments are ignored.
     */
    public static CallShowProp getInstance(Context context) {
        if (instance == null) {
            synchronized (CallShowProp.class) {
                if (instance == null) {
                    instance = new CallShowProp(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /**
     * @return 展示类型 0、1、2，其他值按 0 处理
     */
    public final int getShowUIType() {
        // Unlike most getters, this reads only the local prop, with no remote override.
        int showType = getInt("call.show.u.p.s.e", 0);

        if (showType == 1) {
            return 1;
        } else if (showType == 2) {
            return 2;
        } else if (showType == 0) {
            return 0;
        } else {
            Log.d("CallShowProp", "getShowUIType : type=" + showType);
            return 0;
        }
    }

    /**
     * Only exactly 1 means enabled; any other remote or prop value counts as off.
     */
    public final boolean isCallShowEnabled() {
        int defaultStatus = getInt("cs.enable", 0);
        int status = config.getInt(context, "WGOeg2A", defaultStatus);
        return status == 1;
    }

    public final boolean isGdprInformEnabled() {
        int defaultStatus = getInt("call.show.g.control.e",
                1);
        int bridgeStatus = config.getInt(context, "nPDxhL7", defaultStatus);
        // Values outside 0..1 are treated as 1, so a bad remote value selects inform mode.
        bridgeStatus = ((bridgeStatus < 0 || bridgeStatus > 1)) ? 1 : bridgeStatus;

        Log.d("CallShowProp", "isInformCustomForGEnable: 当前的GDPR策略是否是告知用户=" + (bridgeStatus == 1));
        return bridgeStatus == 1;
    }


    public final long getBeforeInterstitialInterval() {
        int defaultValue = getInt("cs.before.interstitial.ad.show.h", 24);
        int interval = config.getInt(context, "gHLSGwW", defaultValue);
        // Hours become milliseconds, and negative values fall back to 24; for example, 2 gives
        // 7,200,000 ms.
        long result = (interval >= 0 ? interval : 24) * 3600000L;
        return result;
    }


    public final boolean isGdprGuideEnabled() {
        boolean ret;
        int defaultGuideStatus = getInt("call.show.g.p.e", 1);
        int bridgeGuideStatus = config.getInt(context, "EGtX90", defaultGuideStatus);
        // Out-of-range values become 1, so the guide stays on unless 0 is explicitly configured.
        bridgeGuideStatus = ((bridgeGuideStatus < 0 || bridgeGuideStatus > 1)) ? 1 : bridgeGuideStatus;

        Log.d("CallShowProp", "getIntervalDaysInDiffSection:   当前弹出GDPR引导弹窗的开关状态为" + bridgeGuideStatus);
        if (bridgeGuideStatus == 1) {
            ret = true;
        } else {
            ret = false;
        }
        return ret;
    }

    public final int getAdState() {
        int adState = getInt("cs.ad.state", 1);
        // The remote value is returned unclamped, so callers may receive any integer.
        adState = config.getInt(context, "MPE2HLs", adState);
        return adState;
    }

    public final String getStringOrDefault(String key, String defaultValue) {
        String value = get(key);
        Log.d("CallShowProp", "getString " + "value= " + value);
        // A null or empty local value returns the supplied default.
        return !TextUtils.isEmpty(value) ? value : defaultValue;
    }
}
