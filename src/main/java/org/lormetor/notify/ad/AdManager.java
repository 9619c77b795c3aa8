package org.lormetor.notify.ad;

import android.content.Context;

import org.galvalor.stark.interstitial.comb.CombInterstitialAd;
import org.galvalor.stark.interstitial.comb.CombInterstitialLoader;
import org.galvalor.stark.interstitial.comb.CombinationInterstitial;
import org.galvalor.stark.interstitial.comb.InterstitialAd;
import org.lormetor.notify.AdConfig;
import org.lormetor.notify.NotifySettings;

/**
 * Loads and holds the interstitial shown after the notify ad dialog closes.
 */
public class AdManager {

    private static volatile AdManager instance;

    public Context context;

    /** True while interstitials are on, so closing the dialog waits for one. */
    public boolean adShowing;

    public CombInterstitialLoader interstitialLoader;

    public CombInterstitialAd interstitial;

    AdCallback callback;

    private AdManager(Context context) {
        this.context = context;
    }

    public static AdManager getInstance(Context context) {
        if (instance == null) {
            synchronized (AdManager.class) {
                if (instance == null) {
                    instance = new AdManager(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /**
     * Starts a load unless interstitials are off, a usable one is held or a load is running. The
     * callback hears the ad when it arrives.
     */
    public void loadInterstitial(AdCallback callback) {
        this.callback = callback;
        AdConfig config = AdConfig.getInstance(context);
        adShowing = NotifySettings.isInterstitialEnabled(context);
        if (!adShowing || getInterstitial() != null
                || (interstitialLoader != null && interstitialLoader.isLoading())) {
            return;
        }
        CombinationInterstitial comb = new CombinationInterstitial.Builder()
                .setStrategy(config.getInterstitialStrategy(), config.getInterstitialTimeoutMillis())
                .build();
        interstitialLoader = new CombInterstitialLoader(context, comb, "M-Notify-Inter-0001");
        interstitialLoader.adListener = new CombInterstitialLoader.LoadListener() {
            @Override
            public void onAdLoaded(CombInterstitialAd ad) {
                interstitial = ad;
                if (AdManager.this.callback != null) {
                    AdManager.this.callback.onAdLoaded(ad);
                }
            }

            @Override
            public void onAdFailed(String message) {
            }
        };
        interstitialLoader.load();
    }

    /**
     * The held interstitial while it is neither expired, destroyed nor already seen; else null.
     */
    public InterstitialAd getInterstitial() {
        if (interstitial == null || interstitial.isExpired() || interstitial.isDestroyed()
                || interstitial.isImpressionRecorded()) {
            return null;
        }
        return interstitial;
    }
}
