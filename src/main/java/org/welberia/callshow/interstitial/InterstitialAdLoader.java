/*
 * Process-wide holder of the interstitial loader and the last ad loaded by it, created lazily with
 * double-checked locking.
 */
package org.welberia.callshow.interstitial;

import android.content.Context;

import org.galvalor.stark.interstitial.comb.CombInterstitialAd;
import org.galvalor.stark.interstitial.comb.CombInterstitialLoader;

public class InterstitialAdLoader {
    public Context context;
    /**
     * Written by InterstitialAdLoadListener when a load succeeds.
     */
    public CombInterstitialAd ad;
    public CombInterstitialLoader loader;

    private InterstitialAdLoader(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Volatile so other threads never see a partly built instance through the unlocked first
     * check.
     */
    private static volatile InterstitialAdLoader instance;


    /**
     * Only the first caller's context is used; contexts passed in later calls are ignored.
     */
    public static InterstitialAdLoader getInstance(Context context) {
        if (instance == null) {
            synchronized (InterstitialAdLoader.class) {
                if (instance == null) {
                    instance = new InterstitialAdLoader(context);
                }
            }
        }
        return instance;
    }

}
