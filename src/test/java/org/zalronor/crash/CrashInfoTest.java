/*
 * Checks that an exception escaping a background thread reaches AlexLogger's "default" logger as a
 * crash event with the collected details. These are the event id, message, package, client id,
 * process, time zone, cause in the stack trace, version name and a non-negative duration. It
 * relies on the crash guard having been installed while the app started.
 */
package org.zalronor.crash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Bundle;

import java.util.TimeZone;

import org.alex.analytics.biz.log.core.AlexLogger;
import org.homeplanet.util.AppInfoUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import crash.record.InstallRecord;

@RunWith(RobolectricTestRunner.class)
public class CrashInfoTest {

  @Test
  public void uncaughtExceptionReachesTheAppReporterWithCollectedInfo() throws Exception {
    // The app installed the crash guard while it started.
    assertTrue(InstallRecord.isInstalled());
    Thread crashing = new Thread(new Runnable() {
      @Override
      public void run() {
        // The wrapped cause checks that STACK_TRACE includes the cause chain, not just the top
        // exception.
        throw new IllegalStateException("crash-info-test", new ArithmeticException("root cause"));
      }
    });
    crashing.start();
    // Java runs the uncaught-exception handler on the dying thread before it ends, so join waits
    // for the report.
    crashing.join();

    Bundle report = null;
    // The scan keeps the last event whose trace holds the marker, skipping any other events in the
    // log.
    for (Bundle event : AlexLogger.get("default").events) {
      String stack = event.getString("STACK_TRACE");
      if (stack != null && stack.contains("crash-info-test")) {
        report = event;
      }
    }
    assertNotNull(report);
    assertEquals(ConfigUtils.EVENT_CRASH, report.getInt("event_id"));
    assertTrue(report.getString("error_s").contains("IllegalStateException: crash-info-test"));
    assertEquals(RuntimeEnvironment.getApplication().getPackageName(), report.getString("pkg"));
    assertEquals(AppInfoUtils.getClientId(RuntimeEnvironment.getApplication()), report.getString("client"));
    assertEquals(Application.getProcessName(), report.getString("process"));
    assertEquals(TimeZone.getDefault().getDisplayName(), report.getString("time_zone"));
    assertTrue(report.getString("STACK_TRACE").contains("ArithmeticException: root cause"));
    assertEquals("1.0.3.1001", report.getString("vName"));
    // The duration must parse as a long; a non-numeric value throws and fails the test.
    assertTrue(Long.parseLong(report.getString("timestamp_hera_duration")) >= 0);
  }
}
