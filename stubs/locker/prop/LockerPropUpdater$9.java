// Stand-in for the charging-locker SDK's updater task for "locker_coexist.prop": reads the updated file into the locker config.
package locker.prop;

import android.content.Context;

import locker.remote.LockerRemoteConfig;

public class LockerPropUpdater$9 implements Runnable {
    private final Context context;

    public LockerPropUpdater$9(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        LockerRemoteConfig.getInstance(context).reload("locker_coexist.prop");
    }
}
