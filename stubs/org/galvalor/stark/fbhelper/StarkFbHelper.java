// Stand-in for the Stark Facebook helper: keeps the package list it is given and, on each check or package change, which of those packages are installed.
package org.galvalor.stark.fbhelper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public final class StarkFbHelper {
    private static StarkFbHelper instance;
    public final Context context;
    public List<String> packageList;
    public FbHelperPackageReceiver packageReceiver;
    public final List<String> installedPackages = new ArrayList<>();

    private StarkFbHelper(Context context) {
        this.context = context;
    }

    public static synchronized StarkFbHelper getInstance(Context context) {
        if (instance == null) {
            instance = new StarkFbHelper(context.getApplicationContext());
        }
        return instance;
    }

    public void checkPackages() {
        installedPackages.clear();
        if (packageList == null) {
            return;
        }
        for (String pkg : packageList) {
            try {
                context.getPackageManager().getPackageInfo(pkg, 0);
                installedPackages.add(pkg);
            } catch (Exception ignore) {
            }
        }
    }

    public final class FbHelperPackageReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            checkPackages();
        }
    }
}
