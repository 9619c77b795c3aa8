/*
 * When a broadcast's "pkg" extra names another package, refreshes the stored "notify_time" once
 * the configured interval has passed. Nothing happens when the report flag is nonzero or the extra
 * is missing.
 */
package org.lormetor.notify;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.zalrelin.core.FantasyRegionUtil;

public class NotifyUpdateReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if(FantasyRegionUtil.getReportFlag(context) != 0) {
            return;
        }

        if(intent != null) {
            String pkg = intent.getStringExtra("pkg");
            if(!TextUtils.isEmpty(pkg) && !pkg.equals(context.getPackageName())) {
                AdConfig adConfig = AdConfig.getInstance(context);
                // The interval is configured in minutes: 30 gives 1,800,000 ms.
                long delayTime = adConfig.getNotifyIntervalMinutes() * 60000L;
                long lastNotifyTime = NotifyPrefs.getLong(context, "notify_time");
                long now = System.currentTimeMillis();
                // A stored time later than now, as after a clock change, is also replaced with the
                // current time.
                if (now < lastNotifyTime || now - lastNotifyTime > delayTime) {
                    NotifyPrefs.putLong(context, "notify_time", now);
                }
            }
        }
    }
}
