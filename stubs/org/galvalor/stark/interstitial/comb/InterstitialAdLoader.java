// Stand-in for the Stark interstitial loader type; the app implements its load callback.
package org.galvalor.stark.interstitial.comb;

public class InterstitialAdLoader {

    public interface LoadCallback {
        void onAdLoaded(InterstitialAd ad);

        void onAdFailed(String errorCode);
    }
}
