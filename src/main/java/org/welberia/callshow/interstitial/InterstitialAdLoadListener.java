/*
 * Receives load results for InterstitialAdLoader, storing a loaded ad on the owner and only
 * logging failures.
 */
package org.welberia.callshow.interstitial;

import android.util.Log;

import org.galvalor.stark.interstitial.comb.CombInterstitialAd;
import org.galvalor.stark.interstitial.comb.CombInterstitialLoader;

public final class InterstitialAdLoadListener
        implements CombInterstitialLoader.LoadListener {
    final InterstitialAdLoader owner;

    public InterstitialAdLoadListener(InterstitialAdLoader owner) {
        this.owner = owner;
    }

    @Override
    public final void onAdLoaded(CombInterstitialAd loadedAd) {
        Log.i("CallShowInterstitialAdL", "onAdLoaded: ");
        // Overwrites whatever ad the owner held before.
        owner.ad = loadedAd;

    }

    /**
     * A failure does not clear the owner's current ad.
     */
    @Override
    public final void onAdFailed(String message) {
        Log.i("CallShowInterstitialAdL", "onAdFailed: msg = " + message);
    }
}
