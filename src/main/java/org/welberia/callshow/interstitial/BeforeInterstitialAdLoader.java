package org.welberia.callshow.interstitial;

import android.content.Context;

import org.galvalor.stark.interstitial.comb.CombInterstitialAd;
import org.galvalor.stark.interstitial.comb.CombInterstitialLoader;

/**
 * Singleton holding the application context, the loader and the last loaded ad shown before the call-end card.
 */
public class BeforeInterstitialAdLoader {
    public Context context;
    public CombInterstitialAd ad;
    public CombInterstitialLoader loader;

    private BeforeInterstitialAdLoader(Context context) {
        this.context = context.getApplicationContext();
    }

    private static BeforeInterstitialAdLoader instance;


    /**
     * Only the first caller's context is used, and later contexts are ignored.
     */
    public static BeforeInterstitialAdLoader getInstance(Context context) {
        if (instance == null) {
            synchronized (BeforeInterstitialAdLoader.class) {
                if (instance == null) {
                    instance = new BeforeInterstitialAdLoader(context);
                }
            }
        }
        return instance;
    }

}
