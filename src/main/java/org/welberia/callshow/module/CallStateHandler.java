/*
 * Turns the phone states of a call (ringing, offhook, idle) into one CallShowEntry and reports it
 * through CallShowListener. StateListener keeps the open call between broadcasts. A ring, or a
 * first offhook without a ring, opens an entry and triggers ad preloading. The first offhook
 * stamps the start of talk, and idle closes the entry. At idle, a call that rang but never went
 * offhook is reported as missed, and one that went offhook is reported with its talk time. All
 * state is then reset for the next call.
 */
package org.welberia.callshow.module;

import android.content.Context;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.welberia.callshow.model.CallShowEntry;
import org.welberia.callshow.model.ContactInfo;
import org.welberia.callshow.util.ContactLookup;

/**
 * Follows one call through the states PhoneListenerReceiver passes on and reports it to the
 * CallShowListener: ringing then idle is a missed call, any call that went offhook ends with the
 * call-end card when it goes idle.
 */
public final class CallStateHandler {

    /**
     * Set by PhoneListenerReceiver for each broadcast: true only for NEW_OUTGOING_CALL.
     */
    public boolean isOutgoing;

    public final StateListener listener;

    public CallStateHandler(Context context) {
        // The state listener gets the application context for contact lookups, while the ad
        // controller is built with the context passed in.
        listener = new StateListener(context.getApplicationContext(), new CallShowAdController(context));
    }

    public static final class StateListener {
        private final Context context;
        final CallShowListener callShowListener;
        private CallShowEntry entry;
        private boolean ringing;
        /**
         * elapsedRealtime of the first offhook, with 0 meaning not yet offhook; elapsed time keeps
         * wall-clock changes out of the duration.
         */
        private long offhookTime;
        /**
         * Set by a NEW_OUTGOING_CALL broadcast; the offhook that follows starts an outgoing call.
         */
        private boolean outgoingPending;

        StateListener(Context context, CallShowListener callShowListener) {
            this.context = context;
            this.callShowListener = callShowListener;
        }

        public void onStateChanged(String number, int state, String action) {
            Log.d("CallStateHandler", "onStateChanged: number=" + number + ", state=" + state);
            long now = SystemClock.elapsedRealtime();
            switch (state) {
                case TelephonyManager.CALL_STATE_RINGING:
                    entry = newEntry(number, false);
                    ringing = true;
                    offhookTime = 0;
                    callShowListener.adTaskTouch();
                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    // No entry at offhook means no ring opened one, so the user is calling out.
                    if (entry == null) {
                        // No ringing before: the user is calling out.
                        entry = newEntry(number, true);
                        // Cleared only after newEntry has read it, so the flag marks just this
                        // call.
                        outgoingPending = false;
                        callShowListener.adTaskTouch();
                    }
                    // Only the first offhook counts, so a repeated offhook broadcast does not
                    // shorten the measured talk time.
                    if (offhookTime == 0) {
                        offhookTime = now;
                    }
                    break;
                default:
                    // Any other state, such as idle, closes the call.
                    CallShowEntry finished = entry;
                    if (finished != null) {
                        // The entry may have been opened without a number, so the number that
                        // comes with the closing state fills it.
                        if (TextUtils.isEmpty(finished.phoneNumber)) {
                            finished.phoneNumber = number;
                        }
                        fillContact(finished);
                        if (offhookTime == 0 && ringing) {
                            callShowListener.missedCallTouch(finished);
                        } else if (offhookTime != 0) {
                            // Whole seconds of talk: offhook at 10000 ms and idle at 55500 ms give
                            // "45". An entry that neither rang nor went offhook is dropped without
                            // a report.
                            finished.duration = String.valueOf((now - offhookTime) / 1000L);
                            callShowListener.callDownTouch(finished);
                        }
                    }
                    // Reset after every closing state, even with no entry, so the next call starts
                    // clean.
                    entry = null;
                    outgoingPending = false;
                    ringing = false;
                    offhookTime = 0;
                    break;
            }
        }

        public void onStateSkipped(String number, int state, String action) {
            Log.d("CallStateHandler", "onStateSkipped: number=" + number + ", state=" + state + ", action=" + action);
            if ("android.intent.action.NEW_OUTGOING_CALL".equals(action)) {
                // Only NEW_OUTGOING_CALL sets this flag; the next entry opened is then marked
                // outgoing even if a ring opened it.
                outgoingPending = true;
            }
        }

        private CallShowEntry newEntry(String number, boolean outgoing) {
            CallShowEntry callShowEntry = new CallShowEntry();
            callShowEntry.phoneNumber = number;
            // The start is the clock time when the entry opens, at the ring or the first offhook,
            // in the device locale.
            callShowEntry.callTime = new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date());
            callShowEntry.isOutgoing = outgoing || outgoingPending;
            return callShowEntry;
        }

        private void fillContact(CallShowEntry callShowEntry) {
            ContactInfo contactInfo = ContactLookup.findContactByNumber(callShowEntry.phoneNumber, context);
            // Only a match with a non-empty contact id marks the entry as a contact; otherwise its
            // contact fields keep their defaults.
            if (contactInfo != null && !TextUtils.isEmpty(contactInfo.contactId)) {
                callShowEntry.isContact = true;
                callShowEntry.contactId = contactInfo.contactId;
                callShowEntry.contactName = contactInfo.displayName;
            }
        }
    }
}
