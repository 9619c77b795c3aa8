/*
 * Robolectric tests drive SplashActivity, the first-run walkthrough, under the process name the
 * Before step sets and the After step restores. The helpers open the screen with its window
 * visible, click views by id, and take the next started intent from the application's queue. The
 * tests check three things. The start button appears once the animations have run. Start needs
 * both the privacy and the agreement icons selected, and a successful start opens
 * FantasyGuideActivity and records the intro as run. The optional splash page scrolls on to the
 * walkthrough, and the link views open their pages.
 */
package com.renrenor.tools.booster.ui.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.android.commonlib.utils.CommonUtils;
import com.renrenor.tools.booster.R;
import com.renrenor.tools.booster.ui.AboutActivity;
import com.renrenor.tools.booster.ui.HomeActivity;
import com.zalrelin.guide.activity.FantasyGuideActivity;

import java.util.concurrent.TimeUnit;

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
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The first-run walkthrough, its consent icons and the start button. */
@RunWith(RobolectricTestRunner.class)
public class LaunchWalkthroughTest {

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

    /**
     * setup() runs create, start and resume. visible() then attaches the window, so visibility
     * checks and clicks work on laid-out views.
     */
    private SplashActivity openWalkthrough() {
        return Robolectric.buildActivity(SplashActivity.class).setup().visible().get();
    }

    /**
     * getNextStartedActivity removes the intent it returns, so each call yields the next start, or
     * null when none is left.
     */
    private String nextStarted() {
        Intent next = Shadows.shadowOf(app).getNextStartedActivity();
        // An intent with no component, as the two policy texts start, is reported by its data
        // string instead of a class name.
        return next == null ? null : next.getComponent() == null ? next.getDataString() : next.getComponent().getClassName();
    }

    private void tap(Activity screen, int id) {
        // performClick calls the view's click listener at once, so results can be asserted without
        // idling the looper.
        screen.findViewById(id).performClick();
    }

    @Test
    public void startWithBothConsentsOpensTheGuideThenLaterLaunchesGoHome() {
        SplashActivity splash = openWalkthrough();
        // The meteor rows and the description animate in, then the start button shows.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, splash.findViewById(R.id.splash_item2_description).getVisibility());
        assertEquals(View.VISIBLE, splash.findViewById(R.id.splash_btn_start).getVisibility());

        // All three icons start selected (see the next test), so this tap deselects privacy; start
        // is then refused with the privacy toast, and nothing opens.
        tap(splash, R.id.bottom_iv1);
        tap(splash, R.id.splash_btn_start);
        assertEquals(app.getString(R.string.please_privacy), ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());
        assertFalse(splash.isFinishing());

        // The second tap selects privacy again, so both consents hold and start goes through.
        tap(splash, R.id.bottom_iv1);
        tap(splash, R.id.splash_btn_start);
        // A successful start opens the consent guide rather than the home screen, and the
        // walkthrough finishes itself.
        assertEquals(FantasyGuideActivity.class.getName(), nextStarted());
        assertTrue(splash.isFinishing());
        assertTrue(FantasyPref.getBoolean(app, "show_already", false));
        assertTrue(IntroActivity.hasRunIntro(app));

        // The intro flag written by the successful start makes a fresh IntroActivity go straight
        // to HomeActivity.
        Robolectric.buildActivity(IntroActivity.class).setup();
        assertEquals(HomeActivity.class.getName(), nextStarted());
    }

    @Test
    public void enabledSplashPageShowsFirstThenScrollsToTheWalkthrough() {
        // splashPageEnabled is a static flag, so the finally block turns it off again for every
        // later test.
        CommonUtils.splashPageEnabled = true;
        try {
            SplashActivity splash = openWalkthrough();
            // The content view's first child is the SplashView pager that holds both pages.
            SplashView pages = (SplashView) ((ViewGroup) splash.findViewById(android.R.id.content)).getChildAt(0);
            assertNotNull(splash.findViewById(R.id.splash_item1_planet));
            // Page 0 is the splash page with the planet view; page 1 is the walkthrough.
            assertEquals(0, pages.getCurrentItem());
            // A frame's draw pass moves the pager's scroll on (computeScroll); nothing draws here.
            for (int frame = 0; frame < 200; frame++) {
                // 200 frames of 16 ms advance the main looper by 3.2 seconds, and calling
                // computeScroll after each frame lets the scroller reach page 1.
                ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
                pages.computeScroll();
            }
            assertEquals(1, pages.getCurrentItem());
            assertEquals(View.VISIBLE, splash.findViewById(R.id.splash_item2_description).getVisibility());
        } finally {
            CommonUtils.splashPageEnabled = false;
        }
    }

    @Test
    public void startChecksPrivacyThenAgreementButNotTheThirdIcon() {
        SplashActivity splash = openWalkthrough();
        View privacy = splash.findViewById(R.id.bottom_iv1);
        View agreement = splash.findViewById(R.id.bottom_iv2);
        View third = splash.findViewById(R.id.bottom_iv3);
        // Every consent icon is selected when the screen opens.
        assertTrue(privacy.isSelected() && agreement.isSelected() && third.isSelected());

        tap(splash, R.id.bottom_iv1);
        tap(splash, R.id.bottom_iv2);
        // With both icons off, privacy is checked first, so its toast wins over the agreement
        // toast.
        tap(splash, R.id.splash_btn_start);
        assertEquals(app.getString(R.string.please_privacy), ShadowToast.getTextOfLatestToast());

        tap(splash, R.id.bottom_iv1);
        tap(splash, R.id.splash_btn_start);
        // With privacy back on and agreement still off, start stops at the agreement check.
        assertEquals(app.getString(R.string.please_agreement), ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());

        tap(splash, R.id.bottom_iv2);
        tap(splash, R.id.bottom_iv3);
        // The third icon toggles like the others, yet start below still opens the guide, so it is
        // not part of the check.
        assertFalse(third.isSelected());
        tap(splash, R.id.splash_btn_start);
        assertEquals(FantasyGuideActivity.class.getName(), nextStarted());
    }

    @Test
    public void linkOpensAboutAndPolicyTextsOpenTheirPages() {
        SplashActivity splash = openWalkthrough();
        tap(splash, R.id.splash_btn_link2);
        // splash_btn_link2 opens AboutActivity; the two text views below open their pages by URL.
        assertEquals(AboutActivity.class.getName(), nextStarted());
        tap(splash, R.id.tv_privacy);
        assertEquals("http://policy.example/privacy.html", nextStarted());
        tap(splash, R.id.tv_useragree);
        assertEquals("http://policy.example/user_privacy.html", nextStarted());
    }
}
