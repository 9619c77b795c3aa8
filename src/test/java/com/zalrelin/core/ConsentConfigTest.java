/*
 * Robolectric tests of ConfigUpdater against a local ConsentServer. The server's URL is published
 * under LocalConfigSource.SERVER_PROPERTY before each test and cleared after it. The server
 * records every request body in configRequests and answers per country, or with a default config.
 * The update runs off the main thread and posts its results, so runUntil alternates short sleeps
 * with main-looper idling until a condition holds. Agree decisions are counted as
 * "fantasy.strict.changed" broadcasts. The tests cover what a start sends and stores, and which of
 * result, error and timeout decides when the local state is used.
 */
package com.zalrelin.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.renrenor.tools.booster.app.AppStartProcessTest;

import com.zalrelin.core.cloud.ConfigResult;
import com.zalrelin.core.cloud.LocalConfigSource;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.fantasy.server.ConsentServer;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.loader.AsyncLoader;
import org.loader.Parser;
import org.obvabex.common.utils.FantasyPref;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

/** ConfigUpdater.start() against the consent server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ConsentConfigTest {
    private Application app;
    private ConsentServer server;
    private FantasyStorage store;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        store = FantasyManager.getInstance().dataStore;
        server = new ConsentServer();
        // The property is set before any ConfigUpdater exists, so every request in the test
        // reaches this server.
        System.setProperty(LocalConfigSource.SERVER_PROPERTY, server.url());
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty(LocalConfigSource.SERVER_PROPERTY);
        // Tests start processes under other names, so the package name is set back as the process
        // name.
        ShadowApplication.setProcessName(app.getPackageName());
    }

    /**
     * The broadcast list is cumulative since the test began, so each expected count is a running
     * total.
     */
    private int agreeRequests() {
        int n = 0;
        for (Intent i : shadowOf(app).getBroadcastIntents()) {
            if ("fantasy.strict.changed".equals(i.getAction())) {
                n++;
            }
        }
        return n;
    }

    /** True once that many agree requests were broadcast. */
    private BooleanSupplier agreeRequestCount(final int count) {
        return new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return agreeRequests() == count;
            }
        };
    }

    static void runUntil(BooleanSupplier done) throws InterruptedException {
        // At most 250 rounds of 20 ms, about five seconds of wall time; each round idles the main
        // looper so posted callbacks run.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The final check makes a timeout fail the test instead of returning quietly.
        assertTrue(done.getAsBoolean());
    }

    /** Starts the consent (":fantasy") process as a new user; returns the body the server got. */
    private JSONObject startConsentProcess() throws Exception {
        // Clearing agreement makes each start behave as a new user.
        store.setAgreed(false);
        // The index is taken before the start, so the body returned is the first request this
        // start sent, not one left from an earlier start.
        int sent = server.configRequests.size();
        AppStartProcessTest.startProcess(app.getPackageName() + ":fantasy");
        runUntil(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return server.configRequests.size() > sent;
            }
        });
        return new JSONObject(server.configRequests.get(sent));
    }

    @Test
    public void appStartSendsTheDeviceCountryAndStoresTheAnswerForIt() throws Exception {
        // The reply for "de" carries region, country, dynamic state, cloud flag and one item with
        // a value, cached HTML and an int.
        server.setConfig("de", "{\"region\":\"eu\",\"country\":\"DE\",\"dy_st\":3,\"cloud_flag\":1,"
                + "\"items\":[{\"name\":\"privacy\",\"value\":\"v1\",\"cache\":\"<p>x</p>\",\"int\":4}]}");
        // The config without a country answers every other country, with region "us" and dynamic
        // state 0.
        server.setConfig("{\"region\":\"us\",\"dy_st\":0}");
        // The SIM country fills mcc_country; the default test locale supplies local_country "us"
        // and lang "en".
        shadowOf(app.getSystemService(TelephonyManager.class)).setSimCountryIso("de");
        JSONObject body = startConsentProcess();
        assertEquals(app.getPackageName(), body.getString("pkg"));
        assertEquals("de", body.getString("mcc_country"));
        assertEquals("us", body.getString("local_country"));
        assertEquals("en", body.getString("lang"));
        assertFalse(body.getBoolean("old_user"));
        // Storing the reply happens after the request is sent, so the test polls until the region
        // arrives.
        runUntil(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return "eu".equals(store.getRegion());
            }
        });
        assertEquals("de", store.getCountryCode());
        assertEquals(3, store.getDynamicState());
        assertEquals("v1", store.getConfigValue("privacy"));
        assertEquals(4, store.getConfigInt("privacy"));
        // The item's cache string is kept as a web cache entry, wrapped in JSON under "result".
        assertEquals("<p>x</p>", new JSONObject(store.getWebCache("privacy")).getString("result"));
        assertEquals(1, FantasyPref.getInt(app, "p_k_cloud_flag", 0));
        assertTrue(FantasyRegionUtil.isEuroUser(app));
        // This first start, an EU user with dynamic state 3, sends no strict-change broadcast.
        assertEquals(0, agreeRequests());

        // No SIM: the locale's country is asked for, and the default answers for it.
        shadowOf(app.getSystemService(TelephonyManager.class)).setSimCountryIso("");
        // With the SIM country empty, the locale fr-rFR makes local_country "fr".
        RuntimeEnvironment.setQualifiers("fr-rFR");
        body = startConsentProcess();
        assertEquals("", body.getString("mcc_country"));
        assertEquals("fr", body.getString("local_country"));
        // The default reply, dynamic state 0, leads to one strict-change broadcast.
        runUntil(agreeRequestCount(1));
        assertEquals("us", store.getRegion());
        // The stored country is the local country that was asked for, even though the reply came
        // from the default config.
        assertEquals("fr", store.getCountryCode());
        assertEquals(0, store.getDynamicState());

        // No country at all: the server refuses and the local agree state decides.
        RuntimeEnvironment.setQualifiers("en");
        store.setAgreed(false);
        // The locale "en" has no country; the updater is started directly, without a process
        // start.
        new ConfigUpdater(app).start();
        runUntil(agreeRequestCount(2));
        // The third recorded request, index 2, carried an empty local_country.
        assertEquals("", new JSONObject(server.configRequests.get(2)).getString("local_country"));
        // The refused request leaves the country stored by the previous start in place.
        assertEquals("fr", store.getCountryCode());
    }

    @Test
    public void loadWithoutConfigDataDecidesFromTheLocalStateInEurope() throws Exception {
        // The stored final EU flag is "true", and the local dynamic state is 0.
        FantasyPref.setString(app, "p_k_is_eu_final", "true");
        store.setDynamicState(0);
        store.setAgreed(false);
        server.setConfig("{\"dy_st\":3}");
        ConfigUpdater updater = new ConfigUpdater(app);
        // The server answers, but the loader's parser yields no config from the reply.
        Field loader = ConfigUpdater.class.getDeclaredField("remoteLoader");
        loader.setAccessible(true);
        loader.set(updater, new AsyncLoader<ConfigResult>(app, new LocalConfigSource(app), new Parser<ConfigResult>() {
            @Override
            public ConfigResult parse(byte[] body) {
                return null;
            }
        }));
        updater.start();
        runUntil(agreeRequestCount(1));
        // The server offered dynamic state 3, but with no parsed config the local state 0 stays,
        // and one agree broadcast still follows.
        assertEquals(0, store.getDynamicState());
    }

    @Test
    public void onlyTheFirstOfResultErrorAndTimeoutCounts() throws Exception {
        server.setConfig("{\"dy_st\":0}");
        new ConfigUpdater(app).start();
        runUntil(agreeRequestCount(1));
        // Three seconds of looper time give any pending timeout the chance to fire; the count
        // stays at 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(1, agreeRequests());

        // Server gone: the error decides from the local state, the later timeout does nothing.
        server.stop();
        // With the server stopped, this request fails and the error makes the decision.
        new ConfigUpdater(app).start();
        runUntil(agreeRequestCount(2));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // The later timeout adds no second broadcast for the same start.
        assertEquals(2, agreeRequests());
    }
}
