/*
 * Watches phone calls in the background by creating a CallAdShowManager and registering a
 * PhoneListenerReceiver for outgoing-call and phone-state broadcasts on the application context. A
 * nonzero report flag from FantasyRegionUtil marks the instance disabled, so it stops itself in
 * onCreate and the other lifecycle methods fall back to plain Service behaviour. onDestroy undoes
 * the registration through the manager's unregister, pairing with onCreate.
 */
package org.welberia.callshow.module;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.util.Log;

import org.welberia.callshow.CallAdShowManager;
import com.zalrelin.core.FantasyRegionUtil;

public class CallShowProtectService extends Service {
    private CallAdShowManager callShowManager;
    /**
     * Set only in onCreate when the report flag is nonzero and never cleared, so it holds for the
     * whole life of this instance.
     */
    private boolean disabled;

    @Override
    public void onCreate() {
        // Any nonzero flag disables the service; super.onCreate still runs before stopSelf so the
        // base lifecycle stays intact.
        if (FantasyRegionUtil.getReportFlag(this) != 0) {
            this.disabled = true;
            super.onCreate();
            super.stopSelf();
            return;
        }
        super.onCreate();
        Log.d("CallShowProtectService", "onCreate");
        // On a fresh instance the manager is null; this check only matters if onCreate runs again
        // on the same object, where it drops the earlier registration first.
        if (this.callShowManager != null) {
            this.callShowManager.unregister();
        }
        this.callShowManager = new CallAdShowManager(getApplicationContext());
        Context context = this.callShowManager.appContext;
        Log.d("CallAdShowManager", "reqister() called with: context = [" + context + "]");
        // The receiver is registered on the manager's application context, so it outlives nothing
        // but stays active until unregister is called in onDestroy.
        if (context != null) {
            this.callShowManager.receiver = new PhoneListenerReceiver(context);
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("android.intent.action.NEW_OUTGOING_CALL");
            intentFilter.addAction("android.intent.action.PHONE_STATE");
            this.callShowManager.appContext.registerReceiver(this.callShowManager.receiver, intentFilter);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Both branches return null, so binding to this service is never supported.
        if (this.disabled) {
            return null;
        }
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (this.disabled) {
            return super.onStartCommand(intent, flags, startId);
        }
        Log.d("CallShowProtectService", "onStartCommand");
        // START_STICKY: the system recreates the service after killing it, and onCreate
        // registers the receiver again.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        if (this.disabled) {
            super.onDestroy();
            return;
        }
        Log.i("CallShowProtectService", "onDestroy: ");
        super.onDestroy();
        // Relies on the manager created in onCreate; disabled instances return above because they
        // never create one.
        this.callShowManager.unregister();
    }
}
