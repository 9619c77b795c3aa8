/*
 * Tests of CallShowAdController. adTaskTouch starts the native, before-interstitial and
 * close-interstitial loads according to PreferenceHelper switches, the load interval and the show
 * counts. callDownTouch shows a ready before-interstitial ahead of the call-end card and adds the
 * card only once the ad closes. The loader singletons are reset before and after each test so no
 * test sees another's loader. Cards are found as window-manager views containing
 * R.id.fullscreen_contact_name.
 */
package org.welberia.callshow.module;

import android.app.Application;
import android.content.Context;
import android.view.View;

import org.galvalor.autosdk.AdsTestSupport;
import org.galvalor.stark.interstitial.comb.CombInterstitialAd;
import org.galvalor.stark.nativeads.AdLoader;
import org.galvalor.stark.nativeads.NativeErrorCode;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.welberia.callshow.CallShowTestSupport;
import org.welberia.callshow.R;
import org.welberia.callshow.interstitial.BeforeInterstitialAdLoader;
import org.welberia.callshow.interstitial.InterstitialAdLoader;
import org.welberia.callshow.model.CallShowEntry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** adTaskTouch preloads by switches and limits; callDownTouch shows the before-interstitial first. */
@RunWith(RobolectricTestRunner.class)
public class CallShowAdPreloadTest {

    private Application app;
    private CallShowAdController controller;

    @Before
    public void setUp() {
        // The reset runs before the app and controller are built, so the first touch creates fresh
        // loaders.
        AdsTestSupport.reset(NativeAdLoader.class, BeforeInterstitialAdLoader.class, InterstitialAdLoader.class);
        app = CallShowTestSupport.app();
        controller = new CallShowAdController(app);
    }

    @After
    public void tearDown() {
        AdsTestSupport.reset(NativeAdLoader.class, BeforeInterstitialAdLoader.class, InterstitialAdLoader.class);
    }

    @Test
    public void preloadsBySwitchAndShowsTheBeforeInterstitialBeforeTheCallEndCard() {
        controller.adTaskTouch();
        AdLoader nativeLoader = NativeAdLoader.getInstance(app).loader;
        // The native load starts with no preference set, while both interstitial loaders stay null
        // until their switches are on.
        assertTrue(nativeLoader.loadController.isLoading());
        assertEquals("M-CallShow-S-0009", nativeLoader.unitId);
        assertEquals(20000L, nativeLoader.timeout);
        assertNull(BeforeInterstitialAdLoader.getInstance(app).loader);
        assertNull(InterstitialAdLoader.getInstance(app).loader);

        PreferenceHelper.putBoolean(app, "sp_key_before_interstitial_ad_enable", true);
        PreferenceHelper.putBoolean(app, "sp_key_interstitial_ad_enable", true);
        controller.adTaskTouch();
        // A second touch while the first native load is still running keeps the same loader
        // instead of issuing a new one.
        assertSame(nativeLoader, NativeAdLoader.getInstance(app).loader);
        BeforeInterstitialAdLoader before = BeforeInterstitialAdLoader.getInstance(app);
        assertEquals("M-CallShowAhead-Inter-0012", before.loader.unitId);
        assertEquals(20000L, before.loader.config.builder.timeout);
        assertEquals("M-CallShowClose-Inter-0011", InterstitialAdLoader.getInstance(app).loader.unitId);

        CombInterstitialAd ad = new CombInterstitialAd(before.loader.unitId);
        // Delivering an ad makes the before-interstitial ready before the call ends.
        before.loader.deliver(ad);
        CallShowEntry entry = new CallShowEntry();
        entry.phoneNumber = "5550199";
        entry.duration = "45";
        controller.callDownTouch(entry);
        assertTrue(ad.isShown());
        // While the ad is showing, the call-end card is not yet on screen.
        assertNull(card());
        ad.recordImpression();
        // The impression adds one show to the before-interstitial count.
        assertEquals(1, PreferenceHelper.getInt(app, "ap_key_before_interstitial_last_show_ad_count"));
        ad.close();
        assertNotNull(card());
    }

    @Test
    public void nativeLoadWaitsForTheIntervalAndTheDailyShowLimit() {
        controller.adTaskTouch();
        NativeAdLoader holder = NativeAdLoader.getInstance(app);
        AdLoader first = holder.loader;
        first.fail(NativeErrorCode.NETWORK_NO_FILL);
        controller.adTaskTouch();
        // A failed load retried at once keeps the same loader, so the retry waits.
        assertSame(first, holder.loader);

        long now = System.currentTimeMillis();
        // 361 minutes is 6 h 1 min back. Even so, two shows recorded a minute ago still block the
        // load until the last show time is moved 25 hours back.
        PreferenceHelper.putLong(app, "ap_key_last_load_ad_time", now - 361 * 60000L);
        PreferenceHelper.putInt(app, "ap_key_last_show_ad_count", 2);
        PreferenceHelper.putLong(app, "ap_key_last_show_ad_time", now - 60000L);
        controller.adTaskTouch();
        assertSame(first, holder.loader);

        PreferenceHelper.putLong(app, "ap_key_last_show_ad_time", now - 25 * 3600000L);
        controller.adTaskTouch();
        assertNotSame(first, holder.loader);
    }

    @Test
    public void beforeInterstitialStopsAtItsCycleLimit() {
        PreferenceHelper.putBoolean(app, "sp_key_before_interstitial_ad_enable", true);
        // A count of 10 with a show just now blocks the load; moving the show time 25 hours back
        // starts a new cycle and the loader appears.
        PreferenceHelper.putInt(app, "ap_key_before_interstitial_last_show_ad_count", 10);
        PreferenceHelper.putLong(app, "ap_key_before_interstitial_last_show_ad_time", System.currentTimeMillis());
        controller.adTaskTouch();
        assertNull(BeforeInterstitialAdLoader.getInstance(app).loader);

        PreferenceHelper.putLong(app, "ap_key_before_interstitial_last_show_ad_time",
                System.currentTimeMillis() - 25 * 3600000L);
        controller.adTaskTouch();
        assertNotNull(BeforeInterstitialAdLoader.getInstance(app).loader);
    }

    private View card() {
        ShadowWindowManagerImpl windows = Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE));
        for (View view : windows.getViews()) {
            if (view.findViewById(R.id.fullscreen_contact_name) != null) {
                return view;
            }
        }
        return null;
    }
}
