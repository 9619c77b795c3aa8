package org.welberia.back.surprise.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import com.zalrelin.core.FantasyManager;
import com.zalrelin.core.FantasyRegionUtil;

import org.evlelix.control_sdk.strategy.UpdateInstalledReceiver;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.lormetor.notify.NotifyUpdateReceiver;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.welberia.callshow.activate.CallShowProtectReceiver;
import org.welberia.callshow.module.PreferenceHelper;

@RunWith(RobolectricTestRunner.class)
public class ReceiverFlagsTest {
  private Context context;

  @Before
  public void setUp() {
    context = RuntimeEnvironment.getApplication();
  }

  private void reportFlag(int flag) {
    FantasyManager.getInstance().dataStore.setAgreed(flag == 0);
    assertEquals(flag, FantasyRegionUtil.getReportFlag(context));
  }

  private void send(Intent intent) {
    context.sendBroadcast(intent);
    shadowOf(Looper.getMainLooper()).idle();
  }

  private SharedPreferences prefs(String file) {
    return context.getSharedPreferences(file, Context.MODE_PRIVATE);
  }

  private static Intent packageAdded() {
    // Robolectric registers manifest receivers with their actions only, so the broadcast carries
    // no "package:" data here.
    return new Intent(Intent.ACTION_PACKAGE_ADDED);
  }

  private static Intent notifyUpdate(String pkg) {
    return new Intent("org.lormetor.notify.action.NOTIFY_UPDATE").putExtra("pkg", pkg);
  }

  @Test
  public void qualifyingBroadcastsWriteTheirFlagOrTime() {
    reportFlag(0);
    send(packageAdded());
    send(new Intent(Intent.ACTION_MY_PACKAGE_REPLACED));
    send(notifyUpdate("com.other.app"));

    assertTrue(InstalledAppStore.getFlag(context, "installed_app"));
    assertTrue(PreferenceHelper.getBoolean(context, "installed_app", false));
    assertTrue(prefs("control_strategy_status").contains("package_replaced_time"));
    assertTrue(prefs("ad_notification").getLong("notify_time", 0) > 0);
    // Within the interval a second broadcast keeps the stored time.
    long first = prefs("ad_notification").getLong("notify_time", 0);
    send(notifyUpdate("com.other.app"));
    assertEquals(first, prefs("ad_notification").getLong("notify_time", 0));
  }

  @Test
  public void nonzeroReportFlagSkipsEveryReceiver() {
    reportFlag(1);
    send(packageAdded());
    send(new Intent(Intent.ACTION_MY_PACKAGE_REPLACED));
    send(notifyUpdate("com.other.app"));

    assertFalse(InstalledAppStore.getFlag(context, "installed_app"));
    assertFalse(PreferenceHelper.getBoolean(context, "installed_app", false));
    assertFalse(prefs("control_strategy_status").contains("package_replaced_time"));
    assertFalse(prefs("ad_notification").contains("notify_time"));
  }

  @Test
  public void nonQualifyingIntentsWriteNothing() {
    reportFlag(0);
    new BSReceiver().onReceive(context, new Intent(Intent.ACTION_PACKAGE_REMOVED));
    new UpdateInstalledReceiver().onReceive(context, new Intent(Intent.ACTION_PACKAGE_REPLACED));
    send(notifyUpdate(context.getPackageName()));
    send(notifyUpdate(""));

    assertFalse(InstalledAppStore.getFlag(context, "installed_app"));
    assertFalse(prefs("control_strategy_status").contains("package_replaced_time"));
    assertFalse(prefs("ad_notification").contains("notify_time"));
  }
}
