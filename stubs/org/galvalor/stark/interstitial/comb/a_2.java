// Stand-in for a Stark interstitial option set the call-show loaders build with defaults (kept under its one-letter name: no named twin).
package org.galvalor.stark.interstitial.comb;

public final class a_2 {

    public static final class a_3 {
        public a_2 a() {
            return new a_2();
        }
    }
}
