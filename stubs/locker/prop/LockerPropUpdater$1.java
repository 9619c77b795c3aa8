// Stand-in for the charging-locker SDK's updater task for "locker_cg.prop": reads the updated file into the locker config.
package locker.prop;

import android.content.Context;

import locker.remote.LockerRemoteConfig;

public class LockerPropUpdater$1 implements Runnable {
    private final Context context;

    public LockerPropUpdater$1(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        LockerRemoteConfig.getInstance(context).reload("locker_cg.prop");
    }
}
