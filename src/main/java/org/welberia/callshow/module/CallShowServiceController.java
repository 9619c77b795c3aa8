package org.welberia.callshow.module;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import org.welberia.callshow.prop.CallShowProp;

/**
 * Stops the protect service and tells whether the module may load ads.
 */
public final class CallShowServiceController {

    public static void stop(Context context) {
        Log.d("CallShow", "stop CallShowProtectService");
        context.stopService(new Intent(context, CallShowProtectService.class));
    }

    /**
     * The stored ad-state switch decides; until it is written, the ad state from the prop or the
     * remote config ("cs.ad.state", 1 by default) does.
     */
    public static boolean isAvailable(Context context) {
        return PreferenceHelper.getBoolean(context, "ap_key_ad_state_enable",
                CallShowProp.getInstance(context).getAdState() == 1);
    }
}
