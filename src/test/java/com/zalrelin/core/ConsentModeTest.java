/*
 * Robolectric tests of FantasyManager's mode-change receiver and of
 * FantasyRegionUtil.getAgreeState. The first test registers a listener on FantasyAgreeObserver and
 * sets the consent process name. It then calls the receiver with a strict change, a disagree and a
 * kill intent, checking stored flags, the agree broadcast, the listener's callbacks and the
 * process kill. The second test swaps FantasyManager.builder for TestBuilder to choose the
 * old-user flag. It sets the dynamic state and the final EU flag, reads the agree state, and
 * restores the app's builder afterwards.
 */
package com.zalrelin.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Process;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.obvabex.common.utils.FantasyPref;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowProcess;

/** Mode-change broadcasts reach the agree observer's listeners; getAgreeState's mapping. */
@RunWith(RobolectricTestRunner.class)
public class ConsentModeTest {

    private static Intent modeIntent(String action, String type) {
        // The receiver reads the intent's subtype from the "extra_type" extra; null leaves the
        // extra out.
        return new Intent(action).putExtra("extra_type", type);
    }

    @Test
    public void strictChangeAgreesThenDisagreeAndKillArrive() {
        Application app = RuntimeEnvironment.getApplication();
        // Callbacks are appended in arrival order, so the list shows both their values and their
        // order.
        List<Boolean> heard = new ArrayList<>();
        FantasyAgreeObserver.Listener listener = new FantasyAgreeObserver.Listener() {
            @Override
            public void onAgreeChanged(boolean isAgree) {
                heard.add(isAgree);
            }
        };
        // The listener list is changed only while holding FantasyAgreeObserver.LOCK, here and
        // again in the finally block.
        synchronized (FantasyAgreeObserver.LOCK) {
            FantasyAgreeObserver.getInstance().listeners.add(listener);
        }
        ShadowApplication.setProcessName(app.getPackageName() + ":fantasy");
        try {
            // A strict change of type "mode_change" marks agreement, stores "MDS_2005" as the
            // guide option and broadcasts an agree intent carrying it.
            FantasyManager.modeChangeReceiver.onReceive(app, modeIntent("fantasy.strict.changed", "mode_change"));
            assertTrue(FantasyRegionUtil.hasAgreed());
            assertEquals("MDS_2005", FantasyPref.getString(app, "p_k_guide_option", ""));
            Intent agree = null;
            for (Intent i : shadowOf(app).getBroadcastIntents()) {
                // The loop keeps the last matching broadcast, so earlier agree intents from this
                // run are passed over.
                agree = "action.fantasy.agree".equals(i.getAction()) ? i : agree;
            }
            assertEquals("MDS_2005", agree.getStringExtra("extra_dataid"));

            FantasyManager.modeChangeReceiver.onReceive(app, modeIntent("action.fantasy.disagree", "1"));
            // The strict change delivered true and the disagree delivered false, in that order.
            assertEquals(Arrays.asList(true, false), heard);

            FantasyManager.modeChangeReceiver.onReceive(app, modeIntent("fantasy.kill.process", null));
            // ShadowProcess records the kill of this process's pid instead of ending the test run.
            assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        } finally {
            ShadowApplication.setProcessName(app.getPackageName());
            synchronized (FantasyAgreeObserver.LOCK) {
                FantasyAgreeObserver.getInstance().listeners.remove(listener);
            }
        }
    }

    private static int stateFor(FantasyManager manager, boolean oldUser, int dynamicState, boolean euro) {
        // Every call installs a new builder, so each case sees only its own old-user flag.
        manager.builder = new TestBuilder(oldUser);
        manager.dataStore.setDynamicState(dynamicState);
        FantasyPref.setString(manager.appContext, "p_k_is_eu_final", String.valueOf(euro));
        return FantasyRegionUtil.getAgreeState();
    }

    @Test
    public void agreeStateMapsCloudStateUserAndRegion() {
        FantasyManager manager = FantasyManager.getInstance();
        // The app's builder is kept so the finally block can restore it for other tests.
        FantasyManager.GuideBuilder appBuilder = manager.builder;
        try {
            // No cloud state: old users count as granted, new ones by region.
            assertEquals(1, stateFor(manager, true, -1, true));
            // With no cloud state (-1), a new user gets 3 in Europe and 0 outside it (next line).
            assertEquals(3, stateFor(manager, false, -1, true));
            assertEquals(0, stateFor(manager, false, -1, false));
            // Cloud state: 1 and 2 hold for old users only.
            assertEquals(2, stateFor(manager, true, 2, false));
            assertEquals(0, stateFor(manager, false, 2, false));
            // Cloud state 1 gives a new user 0 even in Europe.
            assertEquals(0, stateFor(manager, false, 1, true));
            // State 3 comes through unchanged for a new user outside Europe.
            assertEquals(3, stateFor(manager, false, 3, false));
        } finally {
            manager.builder = appBuilder;
        }
    }

    /**
     * Only isOldUserValue varies; every other override returns an empty value or does nothing, so
     * getAgreeState depends on the old-user flag alone.
     */
    private static final class TestBuilder extends FantasyManager.GuideBuilder {
        private final boolean oldUser;

        TestBuilder(boolean oldUser) {
            this.oldUser = oldUser;
        }

        @Override public boolean isOldUserValue() { return oldUser; }
        @Override public String getChannelIdValue() { return ""; }
        @Override public void setAgreed(boolean ready) { }
        @Override public FantasyManager.GuideStyle getGuideStyleValue() { return new FantasyManager.GuideStyle(""); }
        @Override public void reportStatus(int status, Bundle bundle) { }
        @Override public String getIntroActivity() { return ""; }
        @Override public String getSplashActivity() { return ""; }
    }
}
