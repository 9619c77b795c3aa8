// Stand-in for the Stark native ad types the app registers at start.
package org.galvalor.stark.nativeads;

public enum NativeAdType {
    MOBPOWER_NATIVE,
    INMOBI_BANNER,
    INMOBI_NATIVE,
    BAT_NATIVE,
    APP_MONET_BANNER
}
