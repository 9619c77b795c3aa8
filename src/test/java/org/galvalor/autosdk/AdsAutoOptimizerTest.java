package org.galvalor.autosdk;

import android.app.Application;
import android.content.Intent;

import org.galvalor.autosdk.ads.AdConfig;
import org.galvalor.autosdk.ads.FuncConfig;
import org.galvalor.autosdk.ads.InterstitialManager;
import org.galvalor.autosdk.ads.NativeAdManager;
import org.galvalor.autosdk.switches.AutoSwitch;
import org.galvalor.stark.interstitial.comb.InterstitialAd;
import org.galvalor.stark.nativeads.AdSourceType;
import org.galvalor.stark.nativeads.NativeAd;
import org.galvalor.stark.nativeads.NativeAdContent;
import org.galvalor.stark.nativeads.NativeAdLoader;
import org.galvalor.stark.nativeads.NativeAdNetwork;
import org.galvalor.stark.nativeads.NativeErrorCode;
import org.homeplanet.prefs.PrefsHelper;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.galvalor.autosdk.ui.AutoGuideActivity;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The auto-optimizer's native loads, held ads and interstitial switch. */
@RunWith(RobolectricTestRunner.class)
public class AdsAutoOptimizerTest {

    private Application app;
    private NativeAdManager manager;

    @Before
    public void setUp() {
        AdsTestSupport.reset(NativeAdManager.class, InterstitialManager.class, AdConfig.class, FuncConfig.class);
        app = RuntimeEnvironment.getApplication();
        manager = NativeAdManager.getInstance(app);
    }

    private int requests() {
        return PrefsHelper.getInt(app, "auto_c_file", "au_c_a_s_t_o_d", 0);
    }

    /** Runs loadAd; a started request is ended without fill so the next one may start. */
    private boolean load() {
        NativeAdLoader before = manager.adLoader;
        manager.loadAd(null);
        if (manager.adLoader == before) {
            return false;
        }
        assertTrue(manager.adLoader.loadController.isLoading());
        manager.adLoader.fail(NativeErrorCode.NETWORK_NO_FILL);
        return true;
    }

    @Test
    public void fiveLoadsReachTheDailyCapAndTheNextDayLoadsAgain() {
        for (int i = 1; i <= 5; i++) {
            assertTrue(load());
            assertEquals(i, requests());
        }
        assertTrue(!load());
        assertEquals(5, requests());
        assertEquals("M-AutoOptimizer-Native-0001", manager.adLoader.unitId);
        assertEquals(20000L, manager.adLoader.timeout);

        long windowEnd = PrefsHelper.getLong(app, "auto_c_file", "au_c_m_r_a_t_t_r_t_24_t", 0);
        assertTrue(windowEnd > System.currentTimeMillis());
        // the day is over: the stored window end lies in the past
        PrefsHelper.putLong(app, "auto_c_file", "au_c_m_r_a_t_t_r_t_24_t", System.currentTimeMillis() - 1);
        assertTrue(load());
        assertEquals(1, requests());
        assertTrue(PrefsHelper.getLong(app, "auto_c_file", "au_c_m_r_a_t_t_r_t_24_t", 0) > System.currentTimeMillis());
    }

    @Test
    public void aUsableHeldAdIsReturnedAndStopsNewRequests() {
        manager.loadAd(null);
        NativeAdLoader loader = manager.adLoader;
        NativeAd ad = new NativeAd(new NativeAdContent(), AdSourceType.FACEBOOK_NATIVE, NativeAdNetwork.FACEBOOK_NATIVE);
        loader.deliver(ad);
        assertSame(ad, manager.getAvailableAd());

        manager.loadAd(null);
        assertSame(loader, manager.adLoader);
        assertEquals(1, requests());

        ad.recordImpression(null);
        assertNull(manager.getAvailableAd());
        manager.loadAd(null);
        assertNotSame(loader, manager.adLoader);
        assertTrue(loader.destroyed);
    }

    @Test
    public void readyInterstitialOnlyWhileInterstitialsAreOn() {
        InterstitialManager interstitials = InterstitialManager.getInstance(app);
        InterstitialAd ad = new InterstitialAd("auto");
        interstitials.readyAd = ad;
        assertSame(ad, interstitials.getReadyAd());

        AutoSwitch.setInterstitialEnabled(app, false);
        assertNull(interstitials.getReadyAd());

        AutoSwitch.setInterstitialEnabled(app, true);
        ad.expired = true;
        assertNull(interstitials.getReadyAd());
    }

    @Test
    public void guideOpensWhileAutoIsOffUpToItsLimit() {
        AutoSwitch.showGuideIfNeeded(app, "home");
        Intent guide = shadowOf(app).getNextStartedActivity();
        assertEquals(AutoGuideActivity.class.getName(), guide.getComponent().getClassName());
        Robolectric.buildActivity(AutoGuideActivity.class, guide).setup();
        AutoSwitch.showGuideIfNeeded(app, "home");
        assertNull(shadowOf(app).getNextStartedActivity());

        AutoSwitch.showGuideIfNeeded(app, "result");
        Robolectric.buildActivity(AutoGuideActivity.class, shadowOf(app).getNextStartedActivity()).setup()
                .get().findViewById(com.myopt.balstoni.R.id.auto_guide_enable).performClick();
        assertTrue(AutoSwitch.isAutoEnabled(app));
    }
}
