/*
 * Checks a handful of small calls in one Robolectric application: preset file versions, the
 * generated dependency version map, the bundled config string, how OverlayHelper's view follows
 * stored GDPR agreement, and the locker gate. All checks share the Robolectric application
 * context, so order inside a test matters. The overlay checks rely on agreement being unset before
 * setGdprAgreed is called, and the locker checks rely on the EU flag written just before them.
 */
package com.renrenor.plus.process;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.zalrelin.core.FantasyConfigReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.obvabex.common.gen.DependencyVersionInfoMap;
import org.obvabex.common.gen.PresetMap;
import org.obvabex.common.utils.FantasyPref;
import org.ralmeno.libsearchfantasy.util.LockerGate;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SmallCallsTest {

  @Test
  public void smallCallsGiveTheValuesTheirCodeComputes() {
    Context context = RuntimeEnvironment.getApplication();
    assertEquals(Integer.valueOf(1526607697), PresetMap.getPresetFileVersion("fantasy.p2"));
    // A name with no preset gives Integer 0 rather than null.
    assertEquals(Integer.valueOf(0), PresetMap.getPresetFileVersion("unknown.prop.sig"));
    assertEquals("1.1.31.5-release",
        DependencyVersionInfoMap.getDependenciesVersionInfo().get("com.hera:crashguard"));
    assertEquals("{\"version\":1526607697,\"guide\":{\"1\":\"fantasy_necessary.json\"}}",
        FantasyConfigReader.readConfigString(context));

    // The overlay stays over an activity that needs consent until the policy is agreed.
    Activity activity = Robolectric.buildActivity(Activity.class).create().get();
    // The view is assigned straight to the field instead of being inflated, so only the visibility
    // logic in onActivityResumed is exercised.
    OverlayHelper overlay = new OverlayHelper();
    overlay.overlayView = new View(activity);
    assertFalse(GdprPolicyStore.isGdprAgreed(context));
    overlay.onActivityResumed(activity);
    assertEquals(View.VISIBLE, overlay.overlayView.getVisibility());
    // Agreement is written to the same context the overlay reads, so the second resume sees it and
    // hides the view.
    GdprPolicyStore.setGdprAgreed(context);
    assertTrue(GdprPolicyStore.isGdprAgreed(context));
    overlay.onActivityResumed(activity);
    assertEquals(View.GONE, overlay.overlayView.getVisibility());

    // With the EU flag stored as "false" the locker shows without any consent data, the opposite
    // of the next test's "true" case.
    FantasyPref.setString(context, "p_k_is_eu_final", "false");
    assertTrue(LockerGate.shouldShowLocker(context));
  }

  @Test
  public void lockerForEuUserNeedsTheLockerSearchModule() {
    Context context = RuntimeEnvironment.getApplication();
    FantasyPref.setString(context, "p_k_is_eu_final", "true");
    // No consent data holds locker_search, so the module is not allowed.
    assertFalse(LockerGate.shouldShowLocker(context));
  }

  @Test
  public void overlayStaysForAFinishingActivity() {
    Activity activity = Robolectric.buildActivity(Activity.class).create().get();
    // Finishing before the resume checks the finishing branch; agreement is unset in this test's
    // fresh application, so only that branch decides.
    activity.finish();
    OverlayHelper overlay = new OverlayHelper();
    overlay.overlayView = new View(activity);
    overlay.onActivityResumed(activity);
    assertEquals(View.VISIBLE, overlay.overlayView.getVisibility());
  }
}
