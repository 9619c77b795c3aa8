/*
 * Holds the application context and a phone-listener receiver, and unregisters that receiver from
 * the context on request.
 */
package org.welberia.callshow;

import android.content.Context;
import android.util.Log;

import org.welberia.callshow.module.PhoneListenerReceiver;

public final class CallAdShowManager {

    public Context appContext;

    public PhoneListenerReceiver receiver;
    public CallAdShowManager(Context context) {
        appContext = context.getApplicationContext();
    }




    /**
     * The receiver is cleared even when nothing was unregistered, so a repeat call only logs.
     */
    public final void unregister() {
        Log.d("CallAdShowManager", "unRegister() called with: ");
        if (appContext != null && receiver != null) {
            appContext.unregisterReceiver(receiver);
        }
        receiver = null;
    }
}
