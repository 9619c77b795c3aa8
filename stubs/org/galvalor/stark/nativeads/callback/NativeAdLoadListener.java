// Stand-in for the Stark native load callback in its onAdLoaded/onAdFailed form; it receives the loader's reports.
package org.galvalor.stark.nativeads.callback;

import org.galvalor.stark.nativeads.NativeAd;
import org.galvalor.stark.nativeads.NativeAdError;
import org.galvalor.stark.nativeads.NativeErrorCode;
import org.galvalor.stark.nativeads.listener.AdLoadListener;

public interface NativeAdLoadListener extends AdLoadListener {

    void onAdLoaded(NativeAd nativeAd);

    void onAdFailed(NativeAdError adError);

    @Override
    default void onNativeLoad(NativeAd nativeAd) {
        onAdLoaded(nativeAd);
    }

    @Override
    default void onNativeFail(NativeErrorCode code) {
        onAdFailed(new NativeAdError(code));
    }
}
