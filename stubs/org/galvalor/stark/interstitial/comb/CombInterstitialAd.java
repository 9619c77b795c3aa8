// Stand-in for a Stark combination interstitial ad, as the combination loader delivers it; see InterstitialAd.
package org.galvalor.stark.interstitial.comb;

public class CombInterstitialAd extends InterstitialAd {

    public CombInterstitialAd(String unitId) {
        super(unitId);
    }
}
