// Stand-in for the charging-locker SDK's updater task for "s_l_global.prop": reads the updated file into the locker config.
package locker.prop;

import android.content.Context;

import locker.remote.LockerRemoteConfig;

public class LockerPropUpdater$8 implements Runnable {
    private final Context context;

    public LockerPropUpdater$8(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        LockerRemoteConfig.getInstance(context).reload("s_l_global.prop");
    }
}
