// Stand-in for the Stark interstitial registry the call-show code reports a shown ad to (kept under its one-letter name: no named twin); it keeps what it is handed.
package org.galvalor.stark.interstitial.comb.a;

import java.util.LinkedHashMap;
import java.util.Map;

import org.galvalor.stark.interstitial.comb.CombInterstitialAd;

public final class a_2 {
    private static final a_2 INSTANCE = new a_2();
    public final Map<String, CombInterstitialAd> shown = new LinkedHashMap<>();

    public static a_2 a() {
        return INSTANCE;
    }

    public void b(String unitId, CombInterstitialAd ad) {
        shown.put(unitId, ad);
    }
}
