package org.lormetor.notify;

import android.app.Application;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import org.galvalor.autosdk.AdsTestSupport;
import org.galvalor.stark.interstitial.comb.CombInterstitialAd;
import org.galvalor.stark.nativeads.AdSourceType;
import org.galvalor.stark.nativeads.NativeAd;
import org.galvalor.stark.nativeads.NativeAdContent;
import org.galvalor.stark.nativeads.NativeAdNetwork;
import org.homeplanet.prefs.PrefsHelper;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.lormetor.notify.ad.AdManager;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** FbDialogActivity shows the held native ad, then the interstitial or finishes. */
@RunWith(RobolectricTestRunner.class)
public class AdsNotifyDialogTest {

    private Application app;
    private NativeAd ad;

    @Before
    public void setUp() {
        AdsTestSupport.reset(NativeAdManager.class, AdManager.class, AdConfig.class);
        app = RuntimeEnvironment.getApplication();
        com.zalrelin.core.FantasyManager.getInstance().dataStore.setAgreed(true);
        NativeAdContent content = new NativeAdContent();
        content.title = "Cleaner Pro";
        content.text = "Frees space in one tap";
        content.callToAction = "";
        ad = new NativeAd(content, AdSourceType.ADMOB_NATIVE, NativeAdNetwork.ADMOB_NATIVE);
        NativeAdManager.getInstance(app).nativeAd = ad;
    }

    @After
    public void tearDown() {
        org.neptune.extention.PlanetNeptune.deliverConfig("Notify",
                java.util.Collections.singletonMap("DaL3iFK", (String) null));
    }

    @Test
    public void showsTheHeldAdAndAfterTheCountdownTheLoadedInterstitial() {
        FbDialogActivity activity = Robolectric.buildActivity(FbDialogActivity.class).setup().get();
        // The manifest gives it the dialog theme: a floating window without an action bar.
        assertTrue(activity.getWindow().isFloating());
        assertNull(activity.getActionBar());
        assertEquals("Cleaner Pro", ((TextView) activity.findViewById(R.id.textview_title)).getText().toString());
        assertEquals("Frees space in one tap", ((TextView) activity.findViewById(R.id.textview_summary)).getText().toString());
        assertEquals(app.getString(R.string.notify_ad_btn_install),
                ((Button) activity.findViewById(R.id.button_install)).getText().toString());
        // with no click strategy the whole binder is clickable
        assertTrue(ad.clickableViews.contains(activity.findViewById(R.id.textview_title)));

        activity.findViewById(R.id.imageView_close).performClick();
        assertFalse(activity.isFinishing());
        assertEquals(View.GONE, activity.findViewById(R.id.root_view).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.notify_loading_anim_image).getVisibility());

        CombInterstitialAd interstitial = new CombInterstitialAd("notify");
        AdManager.getInstance(app).interstitialLoader.deliver(interstitial);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(interstitial.isShown());
        interstitial.recordImpression();
        assertEquals(1, PrefsHelper.getInt(app, "ad_notification", "notify_inter_t_t_t", 0));
        interstitial.close();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void closeWithoutInterstitialFinishesAfterTheCountdown() {
        FbDialogActivity activity = Robolectric.buildActivity(FbDialogActivity.class).setup().get();
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.notify_loading_anim_image).getVisibility());
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        assertTrue(activity.isFinishing());
        // an unseen ad stays with the manager for the next dialog
        assertEquals(ad, NativeAdManager.getInstance(app).nativeAd);
    }

    @Test
    public void closeOrBackWithInterstitialsOffFinishesWithNothingLeftRunning() {
        PrefsHelper.putBoolean(app, "ad_notification", "notify_inter_enable", false);
        for (boolean back : new boolean[]{false, true}) {
            FbDialogActivity activity = Robolectric.buildActivity(FbDialogActivity.class).setup().get();
            if (back) {
                activity.onBackPressed();
            } else {
                activity.findViewById(R.id.imageView_close).performClick();
            }
            assertTrue(activity.isFinishing());
            assertFalse(activity.handler.hasMessages(1) || activity.handler.hasMessages(2));
            assertNull(activity.rotationAnimator);
        }
    }

    @Test
    public void clickStrategyLimitsTheClickableViews() {
        org.neptune.extention.PlanetNeptune.deliverConfig("Notify",
                java.util.Collections.singletonMap("DaL3iFK", "ab:3"));
        FbDialogActivity activity = Robolectric.buildActivity(FbDialogActivity.class).setup().get();
        assertEquals(1, ad.clickableViews.size());
        activity.findViewById(R.id.textview_title).performClick();
        assertFalse(ad.isClicked());
        activity.findViewById(R.id.button_install).performClick();
        assertTrue(ad.isClicked());
        assertTrue(activity.isFinishing());
    }
}
