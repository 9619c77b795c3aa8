/*
 * Load callback that records the outcome on the shared InterstitialManager. A loaded ad is stored
 * as its ready ad and flagged ready. A failure clears only the flag and leaves any stored ad in
 * place.
 */
package org.galvalor.autosdk.ads;

import org.galvalor.stark.interstitial.comb.InterstitialAd;
import org.galvalor.stark.interstitial.comb.InterstitialAdLoader;

public final class InterstitialCallback
        implements InterstitialAdLoader.LoadCallback {

    final InterstitialManager manager;

    final AdWrapper wrapper;

    public InterstitialCallback(InterstitialManager manager, AdWrapper wrapper) {
        this.manager = manager;
        this.wrapper = wrapper;
    }

    @Override
    public final void onAdLoaded(InterstitialAd ad) {
        this.manager.readyAd = ad;
        this.manager.adReady = true;
    }

    @Override
    public final void onAdFailed(String errorCode) {
        this.manager.adReady = false;
    }
}
