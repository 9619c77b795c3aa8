// Stand-in for the Stark interstitial event listener type.
package org.galvalor.stark.interstitial.event;

public interface InterstitialEventListener {
}
