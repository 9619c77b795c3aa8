/*
 * AdWrapper for interstitial ads that only holds a reference to its AutoAdController owner.
 */
package org.galvalor.autosdk.listeners;

import org.galvalor.autosdk.ads.AdWrapper;
import org.galvalor.stark.interstitial.comb.InterstitialAd;

public final class InterstitialWrapper
        implements AdWrapper<InterstitialAd> {

    final AutoAdController owner;

    public InterstitialWrapper(AutoAdController owner) {
        this.owner = owner;
    }


}
