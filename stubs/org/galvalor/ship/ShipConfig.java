// Stand-in for the Saturn ship config: one per process, holding the flags and context the host sets.
package org.galvalor.ship;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class ShipConfig {
    private static ShipConfig instance;

    public final Context context;
    public String processName;
    public boolean isMainProcess;
    public boolean isMonitorProcess;
    public boolean screenModuleEnabled;
    public boolean lockerModuleEnabled;
    public boolean appExitEnabled;
    public boolean callShowEnabled;
    public final BroadcastReceiver screenReceiver = new ScreenReceiver();

    private ShipConfig(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized ShipConfig getInstance(Context context) {
        if (instance == null) {
            instance = new ShipConfig(context);
        }
        return instance;
    }

    public static boolean isInitialized() {
        return instance != null;
    }

    public static Context getContext() {
        return instance == null ? null : instance.context;
    }

    /** Receives the screen on/off broadcasts for the screen and locker modules. */
    public static final class ScreenReceiver extends BroadcastReceiver {
        public String lastAction;

        @Override
        public void onReceive(Context context, Intent intent) {
            lastAction = intent.getAction();
        }
    }
}
