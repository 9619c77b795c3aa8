/*
 * Robolectric tests that deliver remote values through PlanetNeptune and check what the app's
 * registered handler writes: the call-show switch, notify, uninstall and auto settings, popup
 * scene props, file updates and survey scheduling. setUp clears the singletons and then starts the
 * main process, so each test begins with the app's handler installed. inMonitor swaps in a
 * monitor-process config for the checks that happen only there, then restores the previous one.
 */
package com.gardadex;

import android.app.Application;
import android.content.Context;

import com.bridge.NeptuneProcessConfig;
import com.lormetor.uninstall.UninstallSettings;
import com.propupdate.core.handler.PropUpdateDispatcher;
import com.renrenor.global.utils.GlobalConfigUtils;
import com.survey.core.SurveyClient;

import locker.remote.LockerRemoteConfig;

import org.evlelix.control_sdk.strategy.StrategyStatus;
import org.galvalor.autosdk.switches.AutoSwitch;
import org.galvalor.core.ControlChecker;
import org.galvalor.core.SaturnOpenSdk;
import org.galvalor.core.SaturnSettings;
import org.homeplanet.prefs.PrefsHelper;
import com.renrenor.tools.booster.app.AppStartProcessTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.lormetor.notify.NotifySettings;
import org.neptune.extention.PlanetNeptune;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.trade.popupad.module.scene.lokcer.prop.UnlockSceneParamProp;
import org.trade.popupad.module.scene.popup.prop.PopupConfigProp;
import org.welberia.callshow.module.PreferenceHelper;

import java.util.Collections;
import java.util.Properties;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Remote config updates reaching the RemoteConfigHandler the app hands to Neptune. */
@RunWith(RobolectricTestRunner.class)
public class RemoteConfigUpdateTest {
    /**
     * Process name given to NeptuneProcessConfig so the handler acts as it would in the monitor
     * process.
     */
    private static final String MONITOR = "com.myopt.balstoni.monitor";
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // The reset comes before startProcess, so singletons created during start are built with
        // this test's application.
        RemoteConfigTestSupport.resetSingletons();
        // The main process's start hands Neptune the app's handler (whatever process ran before).
        AppStartProcessTest.startProcess(app.getPackageName());
    }

    /** Runs body with a monitor-process handler, then gives Neptune back the app's config. */
    private static void inMonitor(RemoteConfigTestSupport.Body body) throws Exception {
        // The current config is saved before the swap. The finally block puts it back even when an
        // assertion inside body fails.
        NeptuneProcessConfig appConfig = PlanetNeptune.processConfig;
        PlanetNeptune.setProcessConfig(new NeptuneProcessConfig(MONITOR));
        try {
            body.run();
        } finally {
            PlanetNeptune.setProcessConfig(appConfig);
        }
    }

    private static void remote(String module, String key, String value) {
        // Each call delivers a single-entry map, so only one key changes per delivery.
        PlanetNeptune.deliverConfig(module, Collections.singletonMap(key, value));
    }

    private static boolean callShowSwitch(Context context) {
        // The default is false, so a switch that was never written counts as off.
        return PreferenceHelper.getBoolean(context, "ap_key_settings_enable", false);
    }

    @Test
    public void appHandlerForcesCallShowFromRemoteUpdate() {
        // The handler must already be in place from setUp, before any value is delivered.
        assertTrue(PlanetNeptune.callbacks instanceof RemoteConfigHandler);
        remote("Trade_CallShow", "Wgu9nR", "1");
        assertTrue(callShowSwitch(app));
        // The module name differs from the line above only in case, and the test expects it to
        // reach the same switch: 1 sets it on and -1 sets it off.
        remote("trade_callshow", "Wgu9nR", "-1");
        assertFalse(callShowSwitch(app));
    }

    @Test
    public void restrictionCancelsOnlyForceOnForCallShow() {
        // With the time strategy active, 1 no longer turns the switch on. The switch is then set
        // on by hand to show that -1 still turns it off, and that 0 leaves it off.
        StrategyStatus.setTimeStrategyActive(app, true);
        remote("Trade_CallShow", "Wgu9nR", "1");
        assertFalse(callShowSwitch(app));
        PreferenceHelper.putBoolean(app, "ap_key_settings_enable", true);
        remote("Trade_CallShow", "Wgu9nR", "-1");
        assertFalse(callShowSwitch(app));
        remote("Trade_CallShow", "Wgu9nR", "0");
        assertFalse(callShowSwitch(app));
    }

    @Test
    public void notifyRestrictionForcesOffButInterstitialFollowsSign() {
        remote("Trade_NotifyAds", "XG9OKIh", "-1");
        assertFalse(NotifySettings.isEnabled(app));
        remote("Trade_NotifyAds", "XG9OKIh", "1");
        assertTrue(NotifySettings.isEnabled(app));
        // The checker is replaced with one that always refuses. Now 1 no longer enables notify,
        // yet 2 for the interstitial key still enables it. The finally block clears the checker so
        // it cannot leak into later tests.
        SaturnSettings.config = SaturnOpenSdk.newBuilder(app).config;
        SaturnSettings.checker = new ControlChecker() {
            @Override
            public boolean isAllowed(Context context) {
                return false;
            }
        };
        try {
            remote("Trade_NotifyAds", "XG9OKIh", "1");
            assertFalse(NotifySettings.isEnabled(app));
            remote("Trade_NotifyAds", "QHFNmJk", "2");
            assertTrue(NotifySettings.isInterstitialEnabled(app));
        } finally {
            SaturnSettings.checker = null;
        }
    }

    @Test
    public void uninstallWritesBySignAndSkipsZero() {
        // The sign decides the setting. -3 turns uninstall off, 5 turns it on, and 0 writes
        // nothing, so the setting is still on after 5 then 0.
        remote("Trade_Uninstall", "aapf7zE", "-3");
        assertFalse(UninstallSettings.isEnabled(app));
        remote("Trade_Uninstall", "XG9qzdx", "2");
        assertTrue(UninstallSettings.isSettingUiEnabled(app));
        remote("Trade_Uninstall", "aapf7zE", "5");
        assertTrue(UninstallSettings.isEnabled(app));
        remote("Trade_Uninstall", "aapf7zE", "0");
        assertTrue(UninstallSettings.isEnabled(app));
    }

    @Test
    public void autoOptForcesOnlyThroughUserGateButInterstitialAlways() {
        // With the user gate off and the first key at 0, 1 on the second key leaves the au_c_m_e
        // flag unset. Once the first key is 1, auto is enabled. -1 on the interstitial key turns
        // interstitial off either way.
        PrefsHelper.putBoolean(app, "auto_c_file", "au_c_u_c_l_e", false);
        remote("g_trade_autoopt", "OHgAfVo", "0");
        remote("g_trade_autoopt", "oaLy8aX", "1");
        assertFalse(PrefsHelper.getBoolean(app, "auto_c_file", "au_c_m_e", false));
        remote("g_trade_autoopt", "OHgAfVo", "1");
        remote("g_trade_autoopt", "oaLy8aX", "1");
        assertTrue(AutoSwitch.isAutoEnabled(app));
        remote("g_trade_autoopt", "Ua4XQd4", "-1");
        assertFalse(AutoSwitch.isInterstitialEnabled(app));
    }

    @Test
    public void popupSceneNamesRefreshOnlyTheirOwnProp() throws Exception {
        // Both instances are taken before the files arrive, so the assertions read the same
        // objects the remote keys later refresh.
        UnlockSceneParamProp unlock = UnlockSceneParamProp.getInstance(app);
        PopupConfigProp popup = PopupConfigProp.getInstance(app);
        // Outside the monitor process a delivered file reloads nothing by itself.
        PlanetNeptune.deliverFile(app, "scene_unlock_param.prop", "unlock.k=3");
        PlanetNeptune.deliverFile(app, "t_p_p_c.prop", "popup.k=4");
        // This key reloads only the unlock prop. The popup prop stays without popup.k until its
        // own key arrives.
        remote("g_popup_scene", "9YRKqP", "1");
        assertEquals("3", unlock.values.getProperty("unlock.k"));
        assertNull(popup.values.getProperty("popup.k"));
        remote("g_popup_scene", "bHzmUqD", "1");
        assertEquals("4", popup.values.getProperty("popup.k"));
    }

    @Test
    public void fileUpdatesOnlyInMonitorProcess() throws Exception {
        PlanetNeptune.deliverFile(app, "x_unknown.prop", "a=1");
        // Outside the monitor process the file never reaches the dispatcher.
        assertFalse(PropUpdateDispatcher.dispatched.contains("x_unknown.prop"));

        inMonitor(new RemoteConfigTestSupport.Body() {
            @Override
            public void run() throws Exception {
                PlanetNeptune.deliverFile(app, "x_unknown.prop", "a=1");
                assertTrue(PropUpdateDispatcher.dispatched.contains("x_unknown.prop"));
                PlanetNeptune.deliverFile(app, "locker_param.prop", "locker.param=7");
                // The locker file is applied on another thread, hence await. It goes to
                // LockerRemoteConfig and not to the dispatcher, while global.prop lands in
                // GlobalConfigUtils.
                Properties param = RemoteConfigTestSupport.await(new Callable<Properties>() {
                    @Override
                    public Properties call() {
                        return LockerRemoteConfig.getInstance(app).files.get("locker_param.prop");
                    }
                });
                assertEquals("7", param.getProperty("locker.param"));
                assertFalse(PropUpdateDispatcher.dispatched.contains("locker_param.prop"));
                PlanetNeptune.deliverFile(app, "global.prop", "global.key=5");
                assertEquals("5", RemoteConfigTestSupport.await(new Callable<String>() {
                    @Override
                    public String call() {
                        return GlobalConfigUtils.globalConfig.getProperty("global.key");
                    }
                }));
            }
        });
    }

    @Test
    public void referrerActivationSchedulesSurveyOnce() throws Exception {
        // A delay of 0 minutes lets the request appear without waiting. Clearing the static list
        // makes the size checks count only this test's requests.
        remote("Trade_CallShow", "survey.delay.minutes", "0");
        SurveyClient.requests.clear();
        PlanetNeptune.deliverActivation("referrer");
        // In the main process a referrer activation schedules no survey.
        assertTrue(SurveyClient.requests.isEmpty());

        inMonitor(new RemoteConfigTestSupport.Body() {
            @Override
            public void run() throws Exception {
                // An organic activation alone schedules nothing to check here. The referrer after
                // it yields the first request, which must carry notification id 20480.
                PlanetNeptune.deliverActivation("organic");
                PlanetNeptune.deliverActivation("referrer");
                SurveyClient.Params params = RemoteConfigTestSupport.await(new Callable<SurveyClient.Params>() {
                    @Override
                    public SurveyClient.Params call() {
                        return SurveyClient.requests.isEmpty() ? null : SurveyClient.requests.get(0);
                    }
                });
                assertEquals(20480, params.notificationId);
                PlanetNeptune.deliverActivation("referrer");
                // A second referrer, given 200 ms to act, must not add a request, so only one is
                // ever scheduled.
                Thread.sleep(200);
                assertEquals(1, SurveyClient.requests.size());
            }
        });
    }
}
