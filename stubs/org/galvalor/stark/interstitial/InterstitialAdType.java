// Stand-in for the Stark interstitial types the app registers.
package org.galvalor.stark.interstitial;

public enum InterstitialAdType {
    INMOBI_INTERSTITIAL
}
