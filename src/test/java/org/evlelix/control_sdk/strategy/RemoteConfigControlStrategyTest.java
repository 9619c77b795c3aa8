package org.evlelix.control_sdk.strategy;

import android.app.Application;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.SystemClock;

import com.gardadex.RemoteConfigTestSupport;
import com.renrenor.tools.booster.app.AppStartProcessTest;
import com.zalrelin.core.FantasyManager;

import org.evlelix.control_sdk.api.ControlSdk;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.neptune.extention.PlanetNeptune;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWifiInfo;
import org.welberia.callshow.prop.CallShowProp;

import java.util.concurrent.TimeUnit;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The control strategy the app starts in initModules, its time window and wifi checks. */
@RunWith(RobolectricTestRunner.class)
public class RemoteConfigControlStrategyTest {
    private Application app;
    private final List<String> heard = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        RemoteConfigTestSupport.resetSingletons();
        remote("aHjohvl", "0");
        remote("pGQe4Oe", "0");
    }

    private static void remote(String key, String value) {
        PlanetNeptune.deliverConfig("Trade_SkConfig", Collections.singletonMap(key, value));
    }

    private ControlStrategy initWithListener() {
        ControlSdk.listener = new ControlSdk.Listener() {
            @Override
            public void onEnabled() {
                heard.add("enabled");
            }

            @Override
            public void onDisabled() {
                heard.add("disabled");
            }
        };
        ControlStrategy strategy = ControlStrategy.getInstance(app);
        strategy.init();
        return strategy;
    }

    @Test
    public void appStartAfterARestartStartsTheDeliveredTimeWindowThatExpires() throws Exception {
        remote("pGQe4Oe", "1");
        remote("CHC1nlA", "2");
        PlanetNeptune.deliverConfig("Trade_CallShow", Collections.singletonMap("nPDxhL7", "0"));
        FantasyManager.getInstance().dataStore.setAgreed(true);
        AppStartProcessTest.startProcess(app.getPackageName());
        // The call-show module's RemoteConfig reads the delivered value back too (default 1).
        assertFalse(CallShowProp.getInstance(app).isGdprInformEnabled());
        assertTrue(StrategyStatus.isTimeStrategyActive(app));
        assertFalse(ControlSdk.isAllowed(app));
        ShadowLooper.idleMainLooper(2, TimeUnit.MINUTES);
        assertFalse(StrategyStatus.isTimeStrategyActive(app));
        assertTrue(StrategyPrefs.getBoolean(app, "control_strategy_is_over_time"));
        assertTrue(ControlSdk.isAllowed(app));
    }

    @Test
    public void windowCountsFromSavedStartAndEndsByFlagOrConfig() {
        remote("pGQe4Oe", "1");
        remote("CHC1nlA", "2");
        ControlStrategyPrefs.saveStartTime(app, SystemClock.uptimeMillis() - 90_000L);
        initWithListener();
        assertEquals("enabled", heard.get(heard.size() - 1));
        ShadowLooper.idleMainLooper(29, TimeUnit.SECONDS);
        assertTrue(StrategyStatus.isTimeStrategyActive(app));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("disabled", heard.get(heard.size() - 1));

        // The flag keeps it off; a config update re-evaluates it.
        remote("CHC1nlA", "60");
        assertFalse(StrategyStatus.isTimeStrategyActive(app));
        // Switching off clears start and flag, so switching on starts a fresh window.
        remote("pGQe4Oe", "0");
        assertEquals(0L, StrategyPrefs.getLong(app, "control_strategy_first_init_awake_time"));
        assertFalse(StrategyPrefs.getBoolean(app, "control_strategy_is_over_time"));
        remote("pGQe4Oe", "1");
        assertTrue(StrategyStatus.isTimeStrategyActive(app));
        assertEquals("enabled", heard.get(heard.size() - 1));
    }

    private void connect(String ssid, String bssid) {
        WifiInfo info = ShadowWifiInfo.newInstance();
        ShadowWifiInfo shadow = shadowOf(info);
        shadow.setSSID(ssid);
        shadow.setBSSID(bssid);
        shadow.setNetworkId(1);
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
    }

    private int awaitState(int state) throws InterruptedException {
        for (int i = 0; i < 300 && StrategyStatus.getControlState(app) != state; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        return StrategyStatus.getControlState(app);
    }

    @Test
    public void wifiChecksWithinGapRestrictsAndRecovers() throws Exception {
        remote("3HNIBXP", "office");
        remote("aHjohvl", "1");
        connect("office", "00:00:00:00:00:01");
        ControlStrategy strategy = initWithListener();
        strategy.wifiMonitor.callback = strategy.newWifiCallback();
        assertEquals(StrategyStatus.STATE_RESTRICTED, awaitState(StrategyStatus.STATE_RESTRICTED));
        assertFalse(ControlSdk.isAllowed(app));

        // Within the check gap a wifi change is not checked again.
        connect("home", "00:00:00:00:00:02");
        strategy.wifiMonitor.new WifiMonitorBroadcastReceiver().onReceive(app, null);
        Thread.sleep(100);
        ShadowLooper.idleMainLooper();
        assertTrue(StrategyStatus.isRestricted(app));

        // New lists re-check at once: "home" is not listed, so the restriction is recovered.
        remote("3HNIBXP", "elsewhere");
        assertEquals(StrategyStatus.STATE_RECOVERED, awaitState(StrategyStatus.STATE_RECOVERED));
        assertEquals("disabled", heard.get(heard.size() - 1));
    }

    @Test
    public void wifiSwitchedOffRecoversRestrictionAndReleasesPause() {
        initWithListener();
        heard.clear();
        StrategyStatus.setControlState(app, StrategyStatus.STATE_RESTRICTED);
        ControlStrategy.getInstance(app).applyWifiStrategy();
        assertEquals(StrategyStatus.STATE_RECOVERED, StrategyStatus.getControlState(app));
        StrategyStatus.setControlState(app, StrategyStatus.STATE_PAUSED);
        ControlStrategy.getInstance(app).applyWifiStrategy();
        assertEquals(StrategyStatus.STATE_RELEASED, StrategyStatus.getControlState(app));
        assertEquals(2, heard.size());
        assertTrue(ControlSdk.isAllowed(app));
    }
}
