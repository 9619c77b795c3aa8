package org.obvabex.common.utils;

import android.content.Context;
import android.content.Intent;

import com.zalrelin.core.FantasyRegionUtil;

public final class FantasyUtils {

    /**
     * Sends "action.fantasy.agree" (agree) or "action.fantasy.disagree" to this app's receivers:
     * the records receiver and the mode-change receiver of every process.
     *
     * @param type       the channel of the agree data, e.g. "1"
     * @param dataId     the data the choice is about, e.g. "MDS_2005"; may be null
     * @param userIntent whether the user made the choice (not the core on its own)
     */
    public static void sendAgreeBroadcast(Context context, boolean oldUser, boolean euro, boolean agree,
                                          String type, String dataId, boolean userIntent) {
        Intent intent = new Intent(agree ? "action.fantasy.agree" : "action.fantasy.disagree");
        intent.setPackage(context.getPackageName());
        intent.putExtra("extra_type", type);
        intent.putExtra("extra_dataid", dataId);
        intent.putExtra("extra_user_intent", userIntent);
        intent.putExtra("extra_old_user", oldUser);
        intent.putExtra("extra_is_eu", euro);
        context.getApplicationContext().sendBroadcast(intent);
    }

    public static boolean isFantasyAgree(Context context) {
        return FantasyRegionUtil.hasAgreed();
    }
}
