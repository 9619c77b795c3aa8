/*
 * On an app update broadcast, records the uptime of the update and runs the time strategy check
 * again, unless the region report flag is nonzero.
 */
package org.evlelix.control_sdk.strategy;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import com.zalrelin.core.FantasyRegionUtil;

public class UpdateInstalledReceiver extends BroadcastReceiver {
  @Override
  public void onReceive(Context context, Intent intent) {
    if (FantasyRegionUtil.getReportFlag(context) != 0) {
      return;
    }
    // ACTION_MY_PACKAGE_REPLACED is sent only when this app's own package is updated; other
    // actions and a null intent are ignored.
    if (intent != null && Intent.ACTION_MY_PACKAGE_REPLACED.equals(intent.getAction())) {
      StrategyStatus.setPackageReplacedTime(context, SystemClock.uptimeMillis());
      ControlStrategy.getInstance(context).applyTimeStrategy();
    }
  }
}
