/*
 * Receives load results for BeforeInterstitialAdLoader: a loaded ad is stored on the owner for
 * later use, and a failure is only logged.
 */
package org.welberia.callshow.interstitial;

import android.util.Log;

import org.galvalor.stark.interstitial.comb.CombInterstitialAd;
import org.galvalor.stark.interstitial.comb.CombInterstitialLoader;

public final class BeforeInterstitialAdLoadListener
        implements CombInterstitialLoader.LoadListener {
    final BeforeInterstitialAdLoader owner;

    public BeforeInterstitialAdLoadListener(BeforeInterstitialAdLoader owner) {
        this.owner = owner;
    }

    @Override
    public final void onAdLoaded(CombInterstitialAd loadedAd) {
        Log.i("CallShowBeforeInterstitialAdLoader", "onAdLoaded: ");
        // Each successful load replaces the owner's previous ad.
        owner.ad = loadedAd;

    }

    /**
     * A failure leaves any earlier ad on the owner untouched.
     */
    @Override
    public final void onAdFailed(String message) {
        Log.i("CallShowBeforeInterstitialAdLoader", "onAdFailed: msg = " + message);
    }
}
