// Stand-in for the Stark combination interstitial loader: fetches nothing, keeps its unit, config and listener, and reports what it is made to deliver through that listener.
package org.galvalor.stark.interstitial.comb;

import android.content.Context;

public class CombInterstitialLoader {
    public final Context context;
    public final CombinationInterstitial config;
    public final String unitId;
    public LoadListener adListener;
    boolean loading;
    boolean destroyed;
    public int loadCount;

    public CombInterstitialLoader(Context context, CombinationInterstitial config, String unitId) {
        this.context = context;
        this.config = config;
        this.unitId = unitId;
    }

    public boolean isLoading() {
        return loading;
    }

    /** Starts a request; it stays open until deliver or fail ends it. */
    public void load() {
        if (!destroyed) {
            loading = true;
            loadCount++;
        }
    }

    public void destroy() {
        destroyed = true;
        loading = false;
    }

    public void deliver(CombInterstitialAd ad) {
        loading = false;
        if (adListener != null) {
            adListener.onAdLoaded(ad);
        }
    }

    public void fail(String message) {
        loading = false;
        if (adListener != null) {
            adListener.onAdFailed(message);
        }
    }

    public interface LoadListener {
        void onAdLoaded(CombInterstitialAd ad);

        void onAdFailed(String message);
    }
}
