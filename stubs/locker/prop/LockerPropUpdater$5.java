// Stand-in for the charging-locker SDK's updater task for "wglobal.prop": reads the updated file into the locker config.
package locker.prop;

import android.content.Context;

import locker.remote.LockerRemoteConfig;

public class LockerPropUpdater$5 implements Runnable {
    private final Context context;

    public LockerPropUpdater$5(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        LockerRemoteConfig.getInstance(context).reload("wglobal.prop");
    }
}
