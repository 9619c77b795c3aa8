package com.renrenor.tools.booster.ui.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import com.renrenor.tools.booster.app.AppStartProcessTest;
import com.renrenor.tools.booster.ui.HomeActivity;
import com.zalrelin.core.FantasyManager;

import org.galvalor.splash.sdk.activity.SplashMainActivity;
import org.galvalor.splash.sdk.settings.SplashSettings;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.obvabex.common.utils.FantasyPref;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowApplication;

/** The launcher IntroActivity picks the next screen and always finishes itself. */
@RunWith(RobolectricTestRunner.class)
public class LaunchIntroTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void inTheConsentProcess() {
        // The manifest runs the launcher and the walkthrough in the ":fantasy" process.
        ShadowApplication.setProcessName(app.getPackageName() + ":fantasy");
    }

    @After
    public void backInTheMainProcess() {
        ShadowApplication.setProcessName(app.getPackageName());
    }

    /** Launches IntroActivity as the home screen does; returns the class name it opened. */
    private String launch() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Activity intro = Robolectric.buildActivity(IntroActivity.class, launcher).setup().get();
        assertTrue(intro.isFinishing());
        Intent next = Shadows.shadowOf(intro).getNextStartedActivity();
        return next.getComponent().getClassName();
    }

    @Test
    public void firstRunOpensTheWalkthrough() {
        assertEquals(SplashActivity.class.getName(), launch());
    }

    @Test
    public void outsideTheConsentProcessNothingOpensUntilAgreement() {
        ShadowApplication.setProcessName(app.getPackageName());
        Activity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        assertTrue(intro.isFinishing());
        assertNull(Shadows.shadowOf(intro).getNextStartedActivity());

        // Once agreed, the launcher works in any process.
        FantasyManager.getInstance().dataStore.setAgreed(true);
        assertEquals(SplashActivity.class.getName(), launch());
    }

    @Test
    public void afterTheIntroHomeOrTheSplashAdScreenOpens() throws Exception {
        // Any one of the intro flags counts as having run the intro.
        FantasyPref.setBoolean(app, "KEY_SP_HAS_RUN_INTRO_SECURITY_ELITE", true);
        assertEquals(HomeActivity.class.getName(), launch());

        // Home opened once: the splash ad screen comes first while the splash SDK is on ...
        Robolectric.buildActivity(HomeActivity.class).setup();
        assertEquals(SplashMainActivity.class.getName(), launch());
        // ... in the process whose start (with consent) sets its config, and it leaves to home.
        FantasyManager.getInstance().dataStore.setAgreed(true);
        AppStartProcessTest.startProcess(app.getPackageManager().getActivityInfo(
                new ComponentName(app, SplashMainActivity.class), 0).processName);
        Robolectric.buildActivity(SplashMainActivity.class).setup();
        assertEquals(HomeActivity.class.getName(),
                Shadows.shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // ... and home again once remote config switched the splash off.
        SplashSettings.getInstance(app).setEnabled(false);
        assertEquals(HomeActivity.class.getName(), launch());
    }
}
