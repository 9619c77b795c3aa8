package org.lormetor.notify.ad;

/**
 * Told when the notify interstitial has loaded.
 */
public interface AdCallback {
    void onAdLoaded(Object ad);
}
