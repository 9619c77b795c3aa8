/*
 * Turns outgoing-call and phone-state broadcasts into call-state events for a CallStateHandler,
 * but only when the GDPR inform flag is set or feature FM_265 is enabled for the default ids. The
 * number is remembered across broadcasts in phoneNumber, and the state comes from the broadcast's
 * "state" extra, falling back to TelephonyManager.getCallState. Outgoing calls and states that
 * CallStateChecker rejects go to the listener's onStateSkipped, all others to onStateChanged, each
 * with the number, the state and the action string.
 */
package org.welberia.callshow.module;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.zalrelin.manager.LockerManager;
import org.welberia.callshow.data.CallShowUtils;
import org.welberia.callshow.prop.CallShowProp;
import org.welberia.callshow.util.CallStateChecker;

public class PhoneListenerReceiver extends BroadcastReceiver {
    private CallStateHandler callStateHandler;
    /**
     * Holds the last non-empty number seen by this receiver. It starts as "", so an event before
     * any number arrives reports an empty number, and a later state broadcast without a number
     * reuses the one from an earlier broadcast.
     */
    private String phoneNumber;

    public PhoneListenerReceiver(Context context) {
        this.phoneNumber = "";
        this.callStateHandler = new CallStateHandler(context);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            // Without consent or the feature switch every broadcast is ignored, so no state
            // reaches the handler.
            if (CallShowProp.getInstance(context).isGdprInformEnabled() || LockerManager.isFeatureEnabled(context, "FM_265", CallShowUtils.getDefaultIds())) {
                int callState;
                Context applicationContext = context.getApplicationContext();
                String action = intent.getAction();
                Log.d("PhoneListenerReceiver", "--onReceive() called with: action = [" + action + "], intent = [" + intent + "]");
                // Broadcasts with no action are dropped here, and any action other than the two
                // below returns in the final else branch.
                if (!TextUtils.isEmpty(action)) {
                    String stringExtra;
                    boolean isOutgoing;
                    String extraState;
                    if ("android.intent.action.NEW_OUTGOING_CALL".equals(action)) {
                        stringExtra = intent.getStringExtra("android.intent.extra.PHONE_NUMBER");
                        // The call counts as outgoing whether or not a number came with it; an
                        // empty extra just leaves the previous number in place.
                        if (TextUtils.isEmpty(stringExtra)) {
                            isOutgoing = true;
                        } else {
                            this.phoneNumber = stringExtra;
                            isOutgoing = true;
                        }
                    } else if ("android.intent.action.PHONE_STATE".equals(action)) {
                        // The incoming_number extra is tried first and the PHONE_NUMBER extra only
                        // when it is empty.
                        stringExtra = intent.getStringExtra("incoming_number");
                        if (TextUtils.isEmpty(stringExtra)) {
                            stringExtra = intent.getStringExtra("android.intent.extra.PHONE_NUMBER");
                        }
                        if (!TextUtils.isEmpty(stringExtra)) {
                            this.phoneNumber = stringExtra;
                        }
                        isOutgoing = false;
                        action = "android.intent.action.PHONE_STATE";
                    } else {
                        return;
                    }
                    TelephonyManager telephonyManager = (TelephonyManager) applicationContext.getSystemService(Context.TELEPHONY_SERVICE);
                    // The flag is stored on the shared handler before the state is resolved and
                    // read back through handler at the skip test below.
                    callStateHandler.isOutgoing = isOutgoing;
                    callState = telephonyManager.getCallState();
                    // The extra is a string such as EXTRA_STATE_RINGING; when it is absent
                    // extraState stays null and the TelephonyManager state is used.
                    if (intent.hasExtra("state")) {
                        extraState = intent.getStringExtra("state");
                    } else {
                        extraState = null;
                    }
                    Log.d("PhoneListenerReceiver", "onReceive() called with: getCallState = [" + callState + "], extraState = [" + extraState + "]");
                    CallStateHandler handler = this.callStateHandler;
                    String number = this.phoneNumber;
                    if (applicationContext != null) {
                        int state;
                        Log.d("PhoneListenerReceiver", "correctState() called with: extraState = [" + extraState + "], state = [" + callState + "], phoneNumber = [" + number + "], outComeFlag = [" + action + "], context = [" + applicationContext + "]");
                        // the state extra of the broadcast takes precedence over the TelephonyManager state
                        if (extraState != null) {
                            // Example: extra "RINGING" gives CALL_STATE_RINGING even if
                            // getCallState reported something else; an unrecognised string falls
                            // back to callState.
                            if (extraState.equals(TelephonyManager.EXTRA_STATE_OFFHOOK)) {
                                state = TelephonyManager.CALL_STATE_OFFHOOK;
                            } else if (extraState.equals(TelephonyManager.EXTRA_STATE_RINGING)) {
                                state = TelephonyManager.CALL_STATE_RINGING;
                            } else if (extraState.equals(TelephonyManager.EXTRA_STATE_IDLE)) {
                                state = TelephonyManager.CALL_STATE_IDLE;
                            } else {
                                state = callState;
                            }
                        } else {
                            state = callState;
                        }
                        // Every NEW_OUTGOING_CALL broadcast is reported as skipped whatever its
                        // state, because isOutgoing was set true for it above.
                        if (handler.isOutgoing || !CallStateChecker.isValidState(state)) {
                            handler.listener.onStateSkipped(number, state, action);
                            return;
                        }
                        handler.listener.onStateChanged(number, state, action);
                    }
                }
            }
        }
    }
}
