/*
 * Process-wide holder for interstitial state. InterstitialCallback writes readyAd and adReady
 * after a load. getReadyAd hands the stored ad out only while the interstitial switch in
 * AutoSwitch is on and the ad is neither destroyed nor expired.
 */
package org.galvalor.autosdk.ads;

import android.content.Context;

import org.galvalor.autosdk.switches.AutoSwitch;
import org.galvalor.stark.interstitial.comb.CombinationInterstitial;
import org.galvalor.stark.interstitial.comb.InterstitialAd;
import org.galvalor.stark.interstitial.comb.InterstitialAdLoader;
import org.galvalor.stark.interstitial.comb.InterstitialEventListener;

public class InterstitialManager {

    private static InterstitialManager instance;

    public InterstitialAdLoader loader;

    public boolean adReady;

    public InterstitialAd readyAd;

    public InterstitialEventListener listener;

    public CombinationInterstitial interstitialAd;

    public Context context;

    private InterstitialManager(Context context) {
        this.context = context;
    }

    public static InterstitialManager getInstance(Context context) {
        if (instance == null) {
            synchronized (InterstitialManager.class) {
                if (instance == null) {
                    instance = new InterstitialManager(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /**
     * Returns null when the switch is off, even if a valid ad is stored. A stale ad is not cleared
     * here, and adReady is set to true only on the success path.
     */
    public final InterstitialAd getReadyAd() {
        if (!AutoSwitch.isInterstitialEnabled(context)) {
            return null;
        }

        if (readyAd != null) {
            if (!readyAd.isDestroyed() && !readyAd.isExpired()) {
                adReady = true;
                return readyAd;
            }
        }
        return null;
    }
}
