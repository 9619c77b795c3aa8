// Stand-in for the Stark native network types the app names.
package org.galvalor.stark.nativeads;

public enum NativeAdNetwork {
    UNKNOWN,
    FACEBOOK_NATIVE,
    ADMOB_NATIVE,
    MY_TARGET_NATIVE,
    APP_LOVIN_NATIVE,
    UNION_OFFER,
    UNION_RECOMMEND_NATIVE,
    FAMILY_APP_UNION
}
