/*
 * Routes an app launch and records intro and home-entry flags in preferences. After the same two
 * RouteManager checks and report-flag check used elsewhere, onCreate sends users who have not run
 * the intro to SplashActivity, and others to SplashMainActivity or HomeActivity, finishing itself
 * in every branch. Intro completion is written under three keys across FantasyPref and PrefUtils,
 * and hasRunIntro accepts any one of them. The splash callbacks finish the screen only once both a
 * close broadcast has arrived and a short timer has fired, tracked by splashClosed and
 * timerElapsed.
 */
package com.renrenor.tools.booster.ui.splash;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.zalrelin.core.ConfigUpdater;
import com.zalrelin.core.FantasyManager;
import com.zalrelin.core.FantasyRegionUtil;
import com.zalrelin.guide.activity.FantasyGuideActivity;
import com.zalrelin.manager.RouteManager;
import com.renrenor.launcher.stats.StatsCounter;
import com.renrenor.launcher.stats.log.EventLogger;
import com.renrenor.plus.process.ProcessBaseActivity;
import com.renrenor.tools.booster.R;
import com.renrenor.tools.booster.ui.AboutActivity;
import com.renrenor.tools.booster.ui.HomeActivity;
import com.plugin.OdinPlugin;
import com.ui.lib.prefs.PrefUtils;
import com.ui.lib.utils.FeatureChecker;

import org.obvabex.common.utils.FantasyPref;
import org.odin.OdinManager;
import org.galvalor.splash.sdk.activity.SplashMainActivity;
import org.galvalor.splash.sdk.config.SplashConfig;

public class IntroActivity extends ProcessBaseActivity implements SplashView.SplashCallback {

    private SplashView splashView;
    /**
     * splashClosed and timerElapsed must both be true before finish; whichever becomes true second
     * triggers it.
     */
    private boolean splashClosed;
    private boolean timerElapsed;
    /**
     * Makes onStartClick act only on its first call.
     */
    private boolean startClicked;
    /**
     * Set when onCreate returns early, so onDestroy skips the handler, receiver and updater
     * cleanup.
     */
    private boolean skipCreate;
    private Intent targetIntent = null;
    /**
     * Cancelled by cancelPendingGuide both before the guide is launched and in onDestroy.
     */
    private ConfigUpdater configUpdater = new ConfigUpdater(this);
    private Handler delayHandler = new Handler() {
        @Override
        public final void handleMessage(Message msg) {
            // Message 1 is posted 200 ms after the start click and marks the timer half of the
            // close condition.
            switch (msg.what) {
                case 1:
                    timerElapsed = true;
                    if (timerElapsed && splashClosed) {
                        finish();
                    }
                    break;
            }
        }
    };
    private BroadcastReceiver closeReceiver = new BroadcastReceiver() {
        @Override
        public final void onReceive(Context context, Intent intent) {
            // On the first close action the receiver unregisters itself; receiverRegistered keeps
            // onDestroy from unregistering it a second time, and an exception from
            // unregisterReceiver is ignored.
            if (intent != null && "action_close_splash".equals(intent.getAction())) {
                if (receiverRegistered) {
                    receiverRegistered = false;
                    try {
                        unregisterReceiver(closeReceiver);
                    } catch (Exception e) {
                    }
                }
                splashClosed = true;
                if (timerElapsed && splashClosed) {
                    finish();
                }
            }
        }
    };
    /**
     * Shared by onStartClick, closeReceiver and onDestroy; it is set before registering and
     * cleared before unregistering.
     */
    private boolean receiverRegistered = false;

    public static void start(Context context) {
        if (context != null) {
            Intent activityIntent = new Intent(context, IntroActivity.class);
            // Always adds FLAG_ACTIVITY_NEW_TASK, since the given context may not be an Activity.
            activityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(activityIntent);
        }
    }

    /**
     * Writes true under three keys: SP_HAS_RUN_DO_INTRO in PrefUtils, and
     * KEY_SP_HAS_RUN_INTRO_SECURITY_ELITE in both PrefUtils and FantasyPref.
     */
    public static void markIntroShown(Context context) {
        if (context != null) {
            FantasyPref.setBoolean(context, "KEY_SP_HAS_RUN_INTRO_SECURITY_ELITE", true);
            PrefUtils.setBoolean(context, "SP_HAS_RUN_DO_INTRO", true);
            PrefUtils.setBoolean(context, "KEY_SP_HAS_RUN_INTRO_SECURITY_ELITE", true);
        }
    }

    /**
     * True when any of the three intro keys is set. The two PrefUtils reads are skipped for a null
     * context; the FantasyPref read receives the context as passed.
     */
    public static boolean hasRunIntro(Context context) {
        return (context != null && PrefUtils.getBoolean(context, "SP_HAS_RUN_DO_INTRO"))
                || (context != null && PrefUtils.getBoolean(context, "KEY_SP_HAS_RUN_INTRO_SECURITY_ELITE"))
                || FantasyPref.getBoolean(context, "KEY_SP_HAS_RUN_INTRO_SECURITY_ELITE", false);
    }

    /**
     * Sets the flag onCreate reads to choose the SplashMainActivity route over HomeActivity.
     */
    public static void markHomeEntered(Context context) {
        if (context != null) {
            PrefUtils.setBoolean(context, "KEY_SP_HAS_ENTER_ELITE_SECURITY_HOME", true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Context appCtx = getApplicationContext();
        boolean routeReady = RouteManager.isRouteReady(appCtx);
        // Each early return still runs super.onCreate but skips routing, and skipCreate tells
        // onDestroy to skip cleanup.
        if (!RouteManager.checkRoute(this, getIntent(), routeReady, getClass().getName())) {
            skipCreate = true;
            super.onCreate(savedInstanceState);
            return;
        }
        if (!RouteManager.checkRouteStrict(this, getIntent(), routeReady, getClass().getName())) {
            skipCreate = true;
            super.onCreate(savedInstanceState);
            return;
        }
        if (FantasyRegionUtil.getReportFlag(this) != 0) {
            skipCreate = true;
            super.onCreate(savedInstanceState);
            super.finish();
            return;
        }
        super.onCreate(savedInstanceState);

        // First launch goes to SplashActivity. Later launches go to SplashMainActivity only when
        // home was entered before and SplashConfig enables the splash; otherwise they go to
        // HomeActivity.
        if (!hasRunIntro(getApplicationContext())) {
            Intent introIntent = new Intent(this, SplashActivity.class);
            startActivity(introIntent);
            finish();
        } else {
            if (PrefUtils.getBoolean(getApplicationContext(), "KEY_SP_HAS_ENTER_ELITE_SECURITY_HOME")
                    && SplashConfig.getInstance(getApplicationContext()).isSplashEnabled()) {
                Intent splashAdIntent = new Intent(getApplicationContext(), SplashMainActivity.class);
                startActivity(splashAdIntent);
            } else {
                HomeActivity.start(getApplicationContext());
            }
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onStartClick(View v) {
        if (!startClicked) {
            EventLogger.logPageAction("Start", "StartPage");
            StatsCounter.addCount(getApplicationContext(), 10589, 1);
            startClicked = true;
            // Recorded before navigating, so a later launch skips the intro even if this screen
            // closes early.
            markIntroShown(getApplicationContext());
            if (splashView != null) {

                splashView.showLoadingText();

                // Listens for "action_close_splash", the broadcast half of the close condition.
                if (!receiverRegistered) {
                    receiverRegistered = true;
                    IntentFilter filter = new IntentFilter();
                    try {
                        filter.addAction("action_close_splash");
                        registerReceiver(closeReceiver, filter);
                    } catch (Exception e) {
                    }
                }

                overridePendingTransition(R.anim.window_fade_in, R.anim.window_fade_out);

                // Home is launched and this screen finished first; the delayed message then sets
                // timerElapsed 200 ms later, replacing any earlier pending one.
                HomeActivity.launch(this);
                finish();

                if (delayHandler != null) {
                    delayHandler.removeMessages(1);
                    delayHandler.sendEmptyMessageDelayed(1, 200);
                }

            }
            // Runs on the first click whether or not splashView is set.
            OdinManager.register(getApplication(), OdinPlugin.class);
        }
    }

    @Override
    public void onLinkClick(View v) {
        AboutActivity.start(getApplicationContext());
        EventLogger.logPageAction("Terms of Service & Privacy Policy", "StartPage");
        StatsCounter.addCount(getApplicationContext(), 10588, 1);
    }

    @Override
    public final void onIntroFinished() {
        // With the feature off, the child at index 1 of splashView is cast to SplashItemView2 (a
        // different type throws ClassCastException) and its link and start buttons are shown. With
        // the feature on and agreement not yet given, the updater is cancelled and the guide is
        // launched with targetIntent before finishing.
        if (!FeatureChecker.isFeatureEnabled(this)) {
            if (splashView != null) {
                SplashItemView2 splashItemView2 = (SplashItemView2) splashView.getChildAt(1);
                splashItemView2.findViewById(R.id.splash_btn_link).setVisibility(View.VISIBLE);
                splashItemView2.findViewById(R.id.splash_btn_start).setVisibility(View.VISIBLE);
            }
        } else if (!FantasyManager.getInstance().dataStore.isAgreed()) {
            cancelPendingGuide();
            FantasyGuideActivity.launch(this, targetIntent);
            finish();
        }
    }

    /**
     * Null-safe so it can run both before the guide launch and again in onDestroy.
     */
    private void cancelPendingGuide() {
        if (configUpdater != null) {
            configUpdater.cancel();
        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    @Override
    protected void onDestroy() {
        // After an early onCreate return nothing was registered, so only the base onDestroy runs.
        if (skipCreate) {
            super.onDestroy();
            return;
        }
        super.onDestroy();
        if (delayHandler != null) {
            // Drops any pending timer message so the handler cannot call finish after destruction.
            delayHandler.removeCallbacksAndMessages(null);
        }
        if (receiverRegistered) {
            receiverRegistered = false;
            try {
                unregisterReceiver(closeReceiver);
            } catch (Exception e) {
            }
        }
        cancelPendingGuide();
    }
}
