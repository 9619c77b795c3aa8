/*
 * Shows the intro pager and hands off to FantasyGuideActivity with the intent that should follow
 * it. onCreate passes the same two RouteManager checks and report-flag check, then builds a
 * SplashView, resolves targetIntent and schedules the first page's auto-scroll. When the intro
 * pages end, onIntroFinished either launches the guide at once or reveals the bottom controls of
 * the second page so the user taps Start. onStartClick records the intro as shown, launches the
 * guide and finishes, with the same two-flag close logic used by IntroActivity.
 */
package com.renrenor.tools.booster.ui.splash;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

import com.zalrelin.core.FantasyRegionUtil;
import com.zalrelin.guide.activity.FantasyGuideActivity;
import com.zalrelin.manager.RouteManager;
import com.renrenor.launcher.stats.StatsCounter;
import com.renrenor.launcher.stats.log.EventLogger;
import com.renrenor.plus.process.ProcessBaseActivity;
import com.renrenor.tools.booster.R;
import com.renrenor.tools.booster.app.RouteRegistry;
import com.renrenor.tools.booster.ui.AboutActivity;

import org.obvabex.common.utils.FantasyPref;

public class SplashActivity extends ProcessBaseActivity implements SplashView.SplashCallback {

    private SplashView splashView;
    /**
     * splashClosed and timerElapsed must both be true before finish; whichever becomes true second
     * triggers it.
     */
    private boolean splashClosed;
    private boolean timerElapsed;
    private boolean startClicked;
    /**
     * Set when onCreate returns early, so onDestroy skips handler and receiver cleanup.
     */
    private boolean skipCreate;
    /**
     * Passed to every FantasyGuideActivity.launchFromSplash call.
     */
    private Intent targetIntent = null;
    private Handler delayHandler = new Handler() {
        @Override
        public final void handleMessage(Message msg) {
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
            if (intent != null && "action_close_splash".equals(intent.getAction())) {
                // On the first close action the receiver unregisters itself; receiverRegistered
                // keeps onDestroy from unregistering it again, and an exception from
                // unregisterReceiver is ignored.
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
    private boolean receiverRegistered = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Context appCtx = getApplicationContext();
        boolean routeReady = RouteManager.isRouteReady(appCtx);
        // Each early return still runs super.onCreate but skips building the view, so splashView
        // stays null.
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

        splashView = new SplashView(this);
        // The "intent_key" extra is used only when wrapIntent returns null and a launch intent
        // exists.
        targetIntent = RouteRegistry.wrapIntent(getIntent());
        if (targetIntent == null && getIntent() != null) {
            targetIntent = getIntent().getParcelableExtra("intent_key");
        }
        setContentView(splashView);
       int splashBottomColor = getResources().getColor(R.color.color_bg_splash_item2_start);
        setStatusBarColor(splashBottomColor);
        splashView.setCallback(this);
        // schedule the first page's auto scroll
        if (SplashView.isSplashEnabled() && splashView.scrollHandler != null && splashView.getCurrentItem() == 0) {
            splashView.scrollHandler.sendEmptyMessageDelayed(1, 500L);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onStartClick(View v) {
        // Makes the start action run only once, even on repeated taps.
        if (!startClicked) {
            EventLogger.logPageAction("Start", "StartPage");
            StatsCounter.addCount(getApplicationContext(), 10589, 1);
            startClicked = true;
            if (splashView != null) {

                splashView.showLoadingText();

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

                // "show_already" is set before the guide starts.
                FantasyPref.setBoolean(getApplicationContext(), "show_already", true);
                FantasyGuideActivity.launchFromSplash(this, targetIntent);

                // Marks the intro as shown, so IntroActivity routes later launches past this
                // screen.
                IntroActivity.markIntroShown(getApplicationContext());
                finish();

                // Sets timerElapsed 200 ms after finish, replacing any earlier pending timer
                // message.
                if (delayHandler != null) {
                    delayHandler.removeMessages(1);
                    delayHandler.sendEmptyMessageDelayed(1, 200);
                }

            }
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
        // Three outcomes: with no guide to show, the intro is marked and the guide is launched;
        // with the intro already run, the guide is launched directly; otherwise the second page's
        // controls are revealed and the flow waits for onStartClick.
        if (!FantasyRegionUtil.shouldShowGuide()) {
            IntroActivity.markIntroShown(getApplicationContext());
            FantasyGuideActivity.launchFromSplash(this, targetIntent);
            finish();
        } else {
            if (IntroActivity.hasRunIntro(getApplicationContext())) {
                FantasyGuideActivity.launchFromSplash(this, targetIntent);
                finish();
            } else {
                // All seven bottom views of secondView are made visible together, and only when
                // secondView is non-null.
                if (splashView.secondView != null) {
                    SplashItemView2 itemView = splashView.secondView;
                    Log.i("SplashItemView2", "showBottomBtn: sss");
                    itemView.bottomContainer.setVisibility(View.VISIBLE);
                    itemView.bottomShadow.setVisibility(View.VISIBLE);
                    itemView.bottomTitle.setVisibility(View.VISIBLE);
                    itemView.bottomDesc.setVisibility(View.VISIBLE);
                    itemView.bottomTerms.setVisibility(View.VISIBLE);
                    itemView.linkButton.setVisibility(View.VISIBLE);
                    itemView.startButton.setVisibility(View.VISIBLE);
                }
            }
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
            // Drops any pending timer message so finish cannot be called after destruction.
            delayHandler.removeCallbacksAndMessages(null);
        }
        if (receiverRegistered) {
            receiverRegistered = false;
            try {
                unregisterReceiver(closeReceiver);
            } catch (Exception e) {
            }
        }
    }
}
