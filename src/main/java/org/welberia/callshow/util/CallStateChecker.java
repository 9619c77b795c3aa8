package org.welberia.callshow.util;

import android.telephony.TelephonyManager;

public final class CallStateChecker {

    /**
     * Only the three TelephonyManager call states (idle, ringing, offhook) are valid.
     */
    public static boolean isValidState(int state) {
        return state == TelephonyManager.CALL_STATE_IDLE
                || state == TelephonyManager.CALL_STATE_RINGING
                || state == TelephonyManager.CALL_STATE_OFFHOOK;
    }
}
