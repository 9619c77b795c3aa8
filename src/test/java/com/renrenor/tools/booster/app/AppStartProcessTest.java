/*
 * Drives BoosterApplication through simulated starts under its four process names and checks which
 * start-up work each one does, with and without stored consent. startProcess is the shared entry
 * point: it clears static state left by earlier starts, then attaches, creates and drains the main
 * looper so posted start work runs before any assertion. Tests then read static SDK fields such as
 * TercelOpenSdk.instance, StarkSdk.config and LachesisDaemon.processName as evidence of what ran.
 * Other tests follow the route to the consent process through FantasyService, the one-shot agree
 * broadcast, and the analytics params built from stored switches.
 */
package com.renrenor.tools.booster.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.os.Bundle;
import android.os.Looper;

import com.doit.aar.applock.activity.AppLockEntryActivity;
import com.doit.aar.applock.share.SharedPref;
import com.hb.HummingBird;
import com.renrenor.global.utils.PrefUtils;
import com.renrenor.launcher.env.LauncherEnv;
import com.lachesis.daemon.LachesisDaemon;
import com.zalrelin.core.ConfigUpdater;
import com.zalrelin.core.FantasyAgreeObserver;
import com.zalrelin.core.FantasyManager;
import com.zalrelin.core.FantasyRegionUtil;
import com.zalrelin.guide.service.FantasyService;

import crash.record.InstallRecord;

import java.lang.reflect.Field;
import java.util.Map;

import org.galvalor.splash.sdk.config.SplashSdk;
import org.galvalor.stark.init.StarkSdk;
import org.galvalor.stark.nativeads.NativeAdType;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.neptune.extention.PlanetNeptune;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.tercel.sdk.TercelOpenSdk;

import stat.core.AnalyticsInit;

/**
 * BoosterApplication starts in each of its processes. Each start is a fresh process: the
 * per-process state (consent setup, a config load left running, crash-record install, agree
 * listeners, the remote values Neptune holds in memory) is reset and the
 * process name is set where Application.getProcessName() reads it.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartProcessTest {
    /**
     * Base of every process name used here; the FantasyService lookup expects its manifest process
     * to be this plus ":fantasy".
     */
    private static final String PKG = "com.myopt.balstoni";

    public static BoosterApplication startProcess(String processName) throws Exception {
        // Set before onCreate so the start branches on the requested process.
        ShadowApplication.setProcessName(processName);
        FantasyManager.initialized = false;
        BoosterApplication.appContext = null;
        // The field is private, so reflection resets it; left true from a previous start, the
        // :taskconsumer check would depend on start order.
        Field installed = InstallRecord.class.getDeclaredField("installed");
        installed.setAccessible(true);
        installed.set(null, false);
        // Cleared so the new start does not see a config load still marked as running from an
        // earlier start.
        Field configLoading = ConfigUpdater.class.getDeclaredField("running");
        configLoading.setAccessible(true);
        configLoading.set(null, false);
        // The map is emptied in place; the field itself is only read, never reassigned.
        Field remoteValues = PlanetNeptune.class.getDeclaredField("remoteValues");
        remoteValues.setAccessible(true);
        ((Map<?, ?>) remoteValues.get(null)).clear();
        // Cleared while holding FantasyAgreeObserver.LOCK; each start should then add exactly one
        // listener, which startsInEveryProcess checks.
        synchronized (FantasyAgreeObserver.LOCK) {
            FantasyAgreeObserver.getInstance().listeners.clear();
        }
        // Both are nulled so that a non-null value afterwards proves this start created it.
        TercelOpenSdk.instance = null;
        SplashSdk.config = null;
        BoosterApplication app = new BoosterApplication();
        // Attach comes before onCreate as the framework orders it; the base context is
        // Robolectric's application, so preferences carry over between starts.
        app.attachBaseContext(RuntimeEnvironment.getApplication().getBaseContext());
        app.onCreate();
        // Runs the tasks onCreate posted, so their effects are visible to the caller.
        shadowOf(Looper.getMainLooper()).idle();
        return app;
    }

    private static void agree() {
        // startProcess never resets this data store, so the agreement stays for every later start
        // in the same test.
        FantasyManager.getInstance().dataStore.setAgreed(true);
    }

    @Test
    public void startsInEveryProcess() throws Exception {
        // Main process, the ".monitor" name (a dot, not a colon), and the ":fantasy" and
        // ":taskconsumer" processes.
        String[] processes = {PKG, PKG + ".monitor", PKG + ":fantasy", PKG + ":taskconsumer"};
        for (String name : processes) {
            BoosterApplication app = startProcess(name);
            assertEquals(name, app.processName);
            assertTrue(name, FantasyManager.initialized);
            // A count of 1 on every pass shows the clear in startProcess worked and each start
            // registers once.
            assertEquals(1, FantasyAgreeObserver.getInstance().listeners.size());
            assertNotNull(BoosterApplication.appContext);
            // Only :taskconsumer skips the SDK block (crash record, Neptune, HummingBird ...).
            assertEquals(name, !name.endsWith(":taskconsumer"), InstallRecord.isInstalled());
            // Without consent initModules waits; outside the EU the :fantasy process (the consent
            // process) settles agreement itself, and initModules follows through the observer.
            boolean consentProcess = name.endsWith(":fantasy");
            assertEquals(name, consentProcess, TercelOpenSdk.instance != null);
            assertEquals(name, consentProcess, FantasyRegionUtil.hasAgreed());
            if (consentProcess) {
                // The agreement the :fantasy start stored is undone so that :taskconsumer, which
                // follows it, starts without consent again.
                FantasyManager.getInstance().dataStore.setAgreed(false);
            }
        }

        // With consent stored, initModules runs at start in every process but :taskconsumer.
        agree();
        for (String name : processes) {
            // startProcess does not reset these two flags, so they are cleared here for each pass.
            LachesisDaemon.processName = null;
            LauncherEnv.isMonitorProcess = false;
            startProcess(name);
            assertEquals(name, !name.endsWith(":taskconsumer"), TercelOpenSdk.instance != null);
            // The main process runs the daemons; the monitor process its own block and the extra
            // Stark banner type.
            assertEquals(name, name.equals(PKG), PKG.equals(LachesisDaemon.processName));
            assertEquals(name, name.endsWith(".monitor"), LauncherEnv.isMonitorProcess);
            if (!name.endsWith(":taskconsumer")) {
                assertEquals(name, name.endsWith(".monitor"),
                        StarkSdk.config.builder.extraTypes.contains(NativeAdType.APP_MONET_BANNER));
            }
        }
        // After all eight starts, the last two of which were :fantasy and :taskconsumer, the pid
        // still names the monitor process.
        assertEquals(PKG + ".monitor", HummingBird.get().config.getPid());
    }

    @Test
    public void withoutConsentOtherProcessesStartTheConsentProcessThroughFantasyService() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        startProcess(PKG);
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // Started services queue up; other services are skipped until the FantasyService intent is
        // reached.
        while (!FantasyService.class.getName().equals(start.getComponent().getClassName())) {
            start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        }
        // The process comes from the package manager, that is, from the service's manifest
        // declaration.
        ServiceInfo service = context.getPackageManager().getServiceInfo(start.getComponent(), 0);
        assertEquals(PKG + ":fantasy", service.processName);

        // That process's start runs the consent setup; the service then stops itself.
        startProcess(service.processName);
        assertNotNull(FantasyManager.getInstance().helper);
        // Creates the service with the captured intent, then delivers one start command (flags 0,
        // startId 1).
        ServiceController<FantasyService> controller = Robolectric.buildService(FantasyService.class, start).create().startCommand(0, 1);
        assertTrue(shadowOf(controller.get()).isStoppedBySelf());
    }

    @Test
    public void modulesWaitForTheFirstAgreeBroadcast() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        startProcess(PKG);
        // No consent is stored in this test, so initModules has not run yet.
        assertNull(TercelOpenSdk.instance);

        // The features are switched on first, so the later asserts show that MDS_2006 turned them
        // off rather than that they were off by default.
        PrefUtils.putBoolean(context, "sp_key_is_nc_enable", true);
        AppLockEntryActivity.setAppLockEnabled(context, true);
        SharedPref.putString(context, "key_password", "1234");
        // setPackage limits delivery to this app's receivers.
        context.sendBroadcast(new Intent("action.fantasy.agree").setPackage(PKG).putExtra("extra_dataid", "MDS_2006"));
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(TercelOpenSdk.instance);
        // MDS_2006 turns off app lock and the notification features.
        assertFalse(AppLockEntryActivity.isAppLockEnabled(context));
        assertFalse(PrefUtils.getBoolean(context, "sp_key_is_nc_enable", true));

        // The receiver is gone after its first delivery.
        TercelOpenSdk.instance = null;
        context.sendBroadcast(new Intent("action.fantasy.agree").setPackage(PKG));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(TercelOpenSdk.instance);

        // Any agreement change heard by the observer runs initModules again.
        for (FantasyAgreeObserver.Listener l : FantasyAgreeObserver.getInstance().listeners) {
            // The value passed is false, yet modules still start: the listener reacts to any
            // change.
            l.onAgreeChanged(false);
        }
        assertNotNull(TercelOpenSdk.instance);
    }

    @Test
    public void reportParamsFollowTheStoredSwitches() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        startProcess(PKG);
        PrefUtils.putBoolean(context, "sp_key_is_open_float_window", true);
        PrefUtils.putBoolean(context, "sp_key_is_show_in_desktop", true);
        PrefUtils.putBoolean(context, "sp_key_is_open_notification", false);
        Bundle extras = new Bundle();
        // fillParams reads the stored switches at call time, so each call reflects what was
        // written just before it.
        AnalyticsInit.paramsHandler.fillParams(extras);
        assertEquals("0", extras.getString("ROOT_s"));
        assertEquals("1", extras.getString("bubble_enable_s"));
        assertEquals("1", extras.getString("show_on_desktop_only_s"));
        assertEquals("0", extras.getString("notification_enable_s"));
        // The default of true makes this fail if the key is missing, so it proves false was
        // written.
        assertFalse(extras.getBoolean("has_installed_security_b", true));

        PrefUtils.putBoolean(context, "sp_key_is_open_float_window", false);
        extras = new Bundle();
        AnalyticsInit.paramsHandler.fillParams(extras);
        assertEquals("0", extras.getString("bubble_enable_s"));
        // With the float window off, show_on_desktop_only_s is left out entirely rather than
        // written as "0", even though show-in-desktop is still stored as true.
        assertFalse(extras.containsKey("show_on_desktop_only_s"));
    }
}
