/*
 * When a broadcast arrives while the report flag reads zero, this receiver sets the
 * "installed_app" preference that CallShowManager's install-based activation strategies read.
 */
package org.welberia.callshow.activate;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.zalrelin.core.FantasyRegionUtil;

import org.welberia.callshow.module.PreferenceHelper;

public class CallShowProtectReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        //收到广播后，标记为已经安装过应用

        if (FantasyRegionUtil.getReportFlag(context) == 0) {
            Log.d("CallShowProtectReceiver", "onReceive() called with: context = [" + context + "], intent = [" + intent.getAction() + "]");
            if (intent == null) {
                return;
            }
            // The write is skipped once the flag is true, so repeated broadcasts cost only a read.
            if (!PreferenceHelper.getBoolean(context, "installed_app", false)) {
                PreferenceHelper.putBoolean(context, "installed_app",
                        true);
            }
        }
    }
}
