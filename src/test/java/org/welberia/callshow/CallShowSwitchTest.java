/*
 * Robolectric tests of CallShowManager's on/off switch and of checkActive, which decides from the
 * remote activation type and stored preferences whether the protect service is started or stopped.
 * setUp resets the shared state, and every service change is read through awaitServiceChange,
 * because the start or stop arrives later. The last test covers enabling while nPDxhL7 is at "0"
 * and nothing has been agreed in this test: the data guide opens instead.
 */
package org.welberia.callshow;

import android.app.Application;
import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.welberia.callshow.data.CallShowDataGuideActivity;
import org.welberia.callshow.module.PreferenceHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.welberia.callshow.CallShowTestSupport.awaitServiceChange;
import static org.welberia.callshow.CallShowTestSupport.remote;

/** The call-show switch, the activation types and the consent guide. */
@RunWith(RobolectricTestRunner.class)
public class CallShowSwitchTest {

    private Application app;

    @Before
    public void setUp() {
        app = CallShowTestSupport.app();
        // Type "0" with nPDxhL7 removed is the baseline in which turning the switch on starts the
        // service directly; single tests override either value.
        remote("YaUkbmg", "0");
        remote("nPDxhL7", null);
    }

    @Test
    public void switchOnStartsProtectServiceAndOffStopsIt() throws Exception {
        CallShowManager.setEnabled(app, true);
        // The start must be seen before isEnabled is read, or the assertion would race the
        // background change.
        assertEquals("start", awaitServiceChange(app));
        assertTrue(CallShowManager.isEnabled(app));

        CallShowManager.setEnabled(app, false);
        assertEquals("stop", awaitServiceChange(app));
        assertFalse(CallShowManager.isEnabled(app));
    }

    @Test
    public void activationTypesDecideWhetherTheServiceStarts() throws Exception {
        // checkActive starts the service only while this preference is on; the final step turns it
        // off and gets "stop" even for type 0.
        PreferenceHelper.putBoolean(app, "ap_key_settings_enable", true);
        assertEquals("start", check("0"));
        // type 2 waits for an app install, type 1 for the no-disturb hours since the first check
        assertEquals("stop", check("2"));
        assertEquals("stop", check("1"));
        assertEquals("stop", check("3"));
        // Traced here: without installed_app, types 2, 1 and 3 stop; with it, 2 and 4 start while
        // 3 still stops.
        PreferenceHelper.putBoolean(app, "installed_app", true);
        assertEquals("start", check("2"));
        assertEquals("stop", check("3"));
        assertEquals("start", check("4"));
        PreferenceHelper.putBoolean(app, "installed_app", false);
        // 25 * 3600000 ms is 25 hours, so first_active_time lies more than a day back;
        // installed_app is cleared first so only the timestamp differs for type 1.
        PreferenceHelper.putLong(app, "first_active_time", System.currentTimeMillis() - 25 * 3600000L);
        assertEquals("start", check("1"));
        // out of range counts as 4
        assertEquals("start", check("9"));
        // with the switch off nothing starts, whatever the type
        PreferenceHelper.putBoolean(app, "ap_key_settings_enable", false);
        assertEquals("stop", check("0"));
    }

    @Test
    public void switchOnWithoutInformModeOrConsentOpensTheDataGuide() throws Exception {
        remote("nPDxhL7", "0");
        CallShowManager.setEnabled(app, true);
        Intent guide = shadowOf(app).getNextStartedActivity();
        assertEquals(CallShowDataGuideActivity.class.getName(), guide.getComponent().getClassName());
        // The switch stays off until the guide is agreed, which is what finally sets it.
        assertFalse(CallShowManager.isEnabled(app));

        // applyEnabled neither starts nor guides in that state
        CallShowManager.applyEnabled(app, true);
        assertEquals(null, shadowOf(app).getNextStartedActivity());
        // A null here costs the full five-second wait, because only the timeout yields null.
        assertEquals(null, awaitServiceChange(app));
    }

    /**
     * The boolean passed to checkActive is the same false in every case; only the delivered type
     * varies.
     */
    private String check(String type) throws Exception {
        remote("YaUkbmg", type);
        CallShowManager.checkActive(app, false);
        return awaitServiceChange(app);
    }
}
