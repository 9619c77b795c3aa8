// Stand-in for the Stark interstitial event hub: keeps the listener it is given.
package org.galvalor.stark.interstitial.event;

public final class InterstitialEvents {
    public static InterstitialEventListener listener;

    public static void setListener(InterstitialEventListener l) {
        listener = l;
    }
}
