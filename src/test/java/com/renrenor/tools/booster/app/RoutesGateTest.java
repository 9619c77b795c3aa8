/*
 * Opens feature screens as Robolectric activities and checks what the route gates registered at
 * app start do during create. When a feature is switched off in FeatureChecker's preferences, the
 * screen finishes and starts its guide, whose intent carries the original one. Guides turn the
 * feature on and reopen that original, while passing checks or an ungated screen leave the screen
 * open. setUp marks the intro shown so only the per-feature check decides, allow writes the
 * per-feature flags, and open tags each intent with origin_mark so it can be recognised after
 * passing through a guide.
 */
package com.renrenor.tools.booster.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Switch;

import com.lib.notification.nc.NCIntroActivity;
import com.lib.notification.nc.NotificationCleanActivity;
import com.lib.notification.ns.NotifySecurityActivity;
import com.lib.notification.ns.NotifySecurityIntroActivity;
import com.renrenor.tools.booster.R;
import com.renrenor.tools.booster.feedback.FeedbackActivity;
import com.renrenor.tools.booster.ui.BoostMainActivity;
import com.renrenor.tools.booster.ui.GdprListActivity;
import com.renrenor.tools.booster.ui.SafeBrowserGuideActivity;
import com.renrenor.tools.booster.ui.splash.IntroActivity;
import com.route.helper.RouteHelper;
import com.ui.lib.consent.FeatureChecker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.tercel.litebrowser.main.LiteBrowserActivity;

/** Routes registered at app start gate the feature screens when they are created. */
@RunWith(RobolectricTestRunner.class)
public class RoutesGateTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The global check passes once the intro has run (no global consent needed).
        IntroActivity.markIntroShown(app);
    }

    private void allow(String key, boolean allowed) {
        // commit writes synchronously, so the flag is in place before the activity's create reads
        // it.
        app.getSharedPreferences(FeatureChecker.PREFS, Context.MODE_PRIVATE).edit().putBoolean(key, allowed).commit();
    }

    private Activity open(Class<? extends Activity> screen) {
        // The simple class name under origin_mark identifies this exact intent after it is wrapped
        // and unwrapped.
        Intent origin = new Intent(app, screen).putExtra("origin_mark", screen.getSimpleName());
        return Robolectric.buildActivity(screen, origin).create().get();
    }

    @Test
    public void failedFeatureCheckOpensGuideWithOriginalIntent() {
        // Each row holds the feature key, the gated screen and the guide screen it must route to.
        Object[][] routes = {
                {"SafeBrowser", LiteBrowserActivity.class, SafeBrowserGuideActivity.class},
                {"FeedBack", FeedbackActivity.class, GdprListActivity.class},
                {"NotictionCleanner", NotificationCleanActivity.class, NCIntroActivity.class},
                {"NotifySecurity", NotifySecurityActivity.class, NotifySecurityIntroActivity.class},
        };
        for (Object[] route : routes) {
            allow((String) route[0], false);
            Class<? extends Activity> screen = (Class<? extends Activity>) route[1];
            Activity activity = open(screen);
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(((Class<?>) route[2]).getName(), next.getComponent().getClassName());
            // Unwrapping the guide's intent gives back the original intent, with its component and
            // extras intact.
            Intent carried = RouteHelper.wrap(next);
            assertEquals(screen.getName(), carried.getComponent().getClassName());
            assertEquals(screen.getSimpleName(), carried.getStringExtra("origin_mark"));
            assertTrue(activity.isFinishing());
            if (screen == FeedbackActivity.class) {
                // The feedback route also sets FROM_SOURCE to 1; the default of 0 makes a missing
                // extra fail.
                assertEquals(1, next.getIntExtra("FROM_SOURCE", 0));
            }
        }
    }

    /** Opens the screen, follows the route to its guide and opens that guide as the system would. */
    private Activity openGuide(Class<? extends Activity> screen, Class<? extends Activity> guide) {
        Intent next = shadowOf(open(screen)).getNextStartedActivity();
        // setup runs the full lifecycle, so the guide's views exist for clicking.
        return Robolectric.buildActivity(guide, next).setup().get();
    }

    private void assertOpensOrigin(Activity guide, Class<? extends Activity> screen) {
        Intent origin = shadowOf(guide).getNextStartedActivity();
        assertEquals(screen.getSimpleName(), origin.getStringExtra("origin_mark"));
        assertTrue(guide.isFinishing());
        // Recreating the screen from the returned intent must now pass its gate, since the guide
        // has turned the feature on.
        assertFalse(Robolectric.buildActivity(screen, origin).create().get().isFinishing());
    }

    @Test
    public void guideScreensTurnTheFeatureOnAndOpenTheOriginalIntent() {
        allow("SafeBrowser", false);
        Activity browserGuide = openGuide(LiteBrowserActivity.class, SafeBrowserGuideActivity.class);
        Button enable = browserGuide.findViewById(R.id.safe_browser_guide_enable);
        assertEquals(app.getString(R.string.safe_browser_guide_enable), enable.getText().toString());
        enable.performClick();
        assertTrue(FeatureChecker.checkBrowser(app));
        assertOpensOrigin(browserGuide, LiteBrowserActivity.class);

        allow("FeedBack", false);
        Activity list = openGuide(FeedbackActivity.class, GdprListActivity.class);
        ViewGroup rows = list.findViewById(R.id.gdpr_list_rows);
        // Finds the Switch by its label through the list helper in RoutesSettingsListTest.
        Switch feedback = (Switch) RoutesSettingsListTest.row(rows, app.getString(R.string.feedback_title));
        assertFalse(feedback.isChecked());
        feedback.performClick();
        assertTrue(FeatureChecker.checkFeedback(app));
        assertOpensOrigin(list, FeedbackActivity.class);
    }

    @Test
    public void passedChecksLeaveTheScreenOpen() {
        allow("SafeBrowser", true);
        Activity browser = open(LiteBrowserActivity.class);
        assertNull(shadowOf(browser).getNextStartedActivity());
        assertFalse(browser.isFinishing());

        // Registered without a feature gate: opens whatever the feature switches say.
        allow("FeedBack", false);
        Activity boost = open(BoostMainActivity.class);
        assertNull(shadowOf(boost).getNextStartedActivity());
        assertFalse(boost.isFinishing());
    }
}
