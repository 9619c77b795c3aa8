/*
 * Checks the idle kill in ProcessLifecycleTracker. Once the last tracked component goes, the
 * process is killed about ten seconds later, unless a new activity is created in that time. Also
 * checks that the shared message handlers of both process base activities keep no destroyed
 * activity reachable.
 */
package com.renrenor.plus.process;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Process;

import com.renrenor.tools.booster.ui.AboutActivity;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowProcess;
import org.tercel.process.ProcessCounter;

@RunWith(RobolectricTestRunner.class)
public class ProcessIdleKillTest {

  @Before
  public void freshTracker() throws Exception {
    // The tracker is process-wide; components other tests left open would hold off the kill.
    Field instance = ProcessLifecycleTracker.class.getDeclaredField("instance");
    instance.setAccessible(true);
    instance.set(null, null);
  }

  @Test
  public void processIsKilledTenSecondsAfterTheLastComponentGoes() throws Exception {
    // SDK components reach the tracker through the listener the app handed to ProcessCounter.
    ProcessCounter.increase(String.class);
    // Increase then decrease leaves zero components, so the countdown starts here. The wait allows
    // up to 13 s. The 9900 ms floor leaves 100 ms for the timestamp taken after decrease.
    ProcessCounter.decrease(String.class);
    long gone = System.currentTimeMillis();
    while (!ShadowProcess.wasKilled(Process.myPid()) && System.currentTimeMillis() - gone < 13000) {
      Thread.sleep(50);
    }
    assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    assertTrue(System.currentTimeMillis() - gone >= 9900);
  }

  private static WeakReference<Activity> openAndDestroy(Class<? extends Activity> screen) {
    // The activity is created and destroyed without being started. The weak reference lets the
    // test see whether anything still holds it.
    ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen).create();
    WeakReference<Activity> ref = new WeakReference<Activity>(controller.get());
    controller.destroy();
    return ref;
  }

  @Test
  public void destroyedActivitiesAreNotHeldByTheSharedVisitHandler() throws Exception {
    // Each row holds the class that declares the static messageHandler field and the activity to
    // open. The fragment base is opened as itself.
    Class<?>[][] bases = {{ProcessBaseActivity.class, AboutActivity.class},
        {ProcessBaseFragmentActivity.class, ProcessBaseFragmentActivity.class}};
    for (Class<?>[] base : bases) {
      // The first activity of the process creates the shared handler.
      Field handler = base[0].getDeclaredField("messageHandler");
      handler.setAccessible(true);
      // Nulling the field makes the opened activity create the handler, which the assertNotNull
      // confirms.
      handler.set(null, null);
      WeakReference<Activity> first = openAndDestroy(base[1].asSubclass(Activity.class));
      assertNotNull(handler.get(null));
      // Up to 20 collections 50 ms apart, about 1 s, stopping once the reference clears. The
      // failure message names the activity class.
      for (int i = 0; i < 20 && first.get() != null; i++) {
        System.gc();
        Thread.sleep(50);
      }
      assertNull(base[1].getSimpleName(), first.get());
    }
  }

  @Test
  public void activityOpenedWithinTheTenSecondsCancelsTheKill() throws Exception {
    // Destroying the first activity starts the countdown. A second activity created 2 s later
    // stays open. At 11.5 s, past the 10 s mark, the process must still be alive.
    Robolectric.buildActivity(AboutActivity.class).create().destroy();
    Thread.sleep(2000);
    Robolectric.buildActivity(AboutActivity.class).create();
    Thread.sleep(9500);
    assertFalse(ShadowProcess.wasKilled(Process.myPid()));
  }
}
