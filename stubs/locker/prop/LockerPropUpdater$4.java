// Stand-in for the charging-locker SDK's updater task for "se_cd.prop": reads the updated file into the locker config.
package locker.prop;

import android.content.Context;

import locker.remote.LockerRemoteConfig;

public class LockerPropUpdater$4 implements Runnable {
    private final Context context;

    public LockerPropUpdater$4(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        LockerRemoteConfig.getInstance(context).reload("se_cd.prop");
    }
}
