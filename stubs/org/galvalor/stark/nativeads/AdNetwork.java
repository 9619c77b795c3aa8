// Stand-in for the Stark ad networks: each has the key its units are filed under and the name of its adapter.
package org.galvalor.stark.nativeads;

public enum AdNetwork {
    FACEBOOK_NATIVE("an", "FacebookNativeAdapter"),
    ADMOB_NATIVE("ab", "AdmobNativeAdapter"),
    UNION_OFFER("un", "UnionOfferAdapter"),
    UNION_RECOMMEND_NATIVE("unr", "UnionRecommendAdapter"),
    MY_TARGET_NATIVE("ta", "MyTargetNativeAdapter"),
    APP_LOVIN_NATIVE("al", "AppLovinNativeAdapter"),
    ATHENE_OFFER("ath", "AtheneOfferAdapter"),
    PUB_NATIVE("pu", "PubNativeAdapter"),
    MOPUB_NATIVE("mp", "MopubNativeAdapter"),
    BAT_NATIVE("bat", "BatNativeAdapter"),
    ADMOB_BANNER("abn", "AdmobBannerAdapter"),
    APP_MONET_BANNER("amtn", "AppMonetBannerAdapter"),
    MOBPOWER_NATIVE("mob", "MobpowerNativeAdapter"),
    ADMOB_BANNER_MB("abnm", "AdmobBannerMbAdapter"),
    INMOBI_NATIVE("inm", "InmobiNativeAdapter"),
    INMOBI_BANNER("inb", "InmobiBannerAdapter"),
    ALTAMOB_NATIVE("am", "AltamobNativeAdapter");

    public final String key;
    public final String adapterName;

    AdNetwork(String key, String adapterName) {
        this.key = key;
        this.adapterName = adapterName;
    }
}
