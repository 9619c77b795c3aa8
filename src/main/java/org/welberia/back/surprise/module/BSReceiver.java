/*
 * When an app-install broadcast arrives and the report flag reads zero, this receiver records in
 * the "bs_shared_prefs" preferences that an app has been installed, so the flag is written at most
 * once per stored state.
 */
package org.welberia.back.surprise.module;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.zalrelin.core.FantasyRegionUtil;

public class BSReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        //收到应用安装广播后，标记为已经安装过应用

        if (FantasyRegionUtil.getReportFlag(context) == 0) {
            // Only ACTION_PACKAGE_ADDED counts; any other action or a null intent leaves the
            // preferences unchanged.
            if (intent != null && TextUtils.equals(intent.getAction(), Intent.ACTION_PACKAGE_ADDED)) {
                // The existing flag is read through InstalledAppStore, but the write below goes
                // directly to the "bs_shared_prefs" file under the same key.
                if (!InstalledAppStore.getFlag(context, "installed_app")) {
                    SharedPreferences sharedPreferences = context.getSharedPreferences("bs_shared_prefs", Context.MODE_PRIVATE);
                    SharedPreferences.Editor edit = sharedPreferences.edit();
                    edit.putBoolean("installed_app", true);
                    // commit() writes synchronously before onReceive returns.
                    edit.commit();
                }
            }
        }
    }


}
