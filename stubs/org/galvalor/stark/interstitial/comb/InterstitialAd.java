// Stand-in for a Stark interstitial ad: shows nothing; keeps its unit, state and the event listener it is given, which hears the impression, click and close the network reports.
package org.galvalor.stark.interstitial.comb;

public class InterstitialAd {
    public final String unitId;
    public EventListener eventListener;
    public boolean expired;
    boolean destroyed;
    boolean shown;
    boolean impressionRecorded;

    public InterstitialAd(String unitId) {
        this.unitId = unitId;
    }

    public void show() {
        shown = true;
    }

    public boolean isShown() {
        return shown;
    }

    public boolean isExpired() {
        return expired;
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    public boolean isImpressionRecorded() {
        return impressionRecorded;
    }

    public void destroy() {
        destroyed = true;
    }

    /** The network reports the shown ad was seen. */
    public void recordImpression() {
        impressionRecorded = true;
        if (eventListener != null) {
            eventListener.onAdImpressed();
        }
    }

    /** The user closes the shown ad. */
    public void close() {
        if (eventListener != null) {
            eventListener.onAdClosed();
        }
    }

    public interface EventListener {
        void onAdClicked();

        void onAdImpressed();

        void onAdClosed();
    }
}
