package com.renrenor.tools.booster.tracker;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.renrenor.global.utils.PrefUtils;
import com.renrenor.tools.booster.ui.AboutActivity;
import com.renrenor.tools.booster.ui.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The main process is "in UI" while any of its screens is started, and stays so until the last stops. */
@RunWith(RobolectricTestRunner.class)
public class LaunchInUiTest {

    @Test
    public void inUiFollowsTheStartedScreens() {
        Application app = RuntimeEnvironment.getApplication();
        assertFalse(PrefUtils.getBoolean(app, "sp_key_is_in_ui", false));
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        ActivityController<AboutActivity> about = Robolectric.buildActivity(AboutActivity.class).setup();
        assertTrue(PrefUtils.getBoolean(app, "sp_key_is_in_ui", false));
        home.pause().stop();
        assertTrue(PrefUtils.getBoolean(app, "sp_key_is_in_ui", false));
        about.pause().stop();
        assertFalse(PrefUtils.getBoolean(app, "sp_key_is_in_ui", false));
    }
}
