/*
 * Load listener for ScreenAdLoader. It stores a loaded ad in the loader, attaches an interaction
 * listener that ignores impressions and clicks, and forwards load and failure events to the
 * loader's listener if one is set. A null ad is turned into a NETWORK_NO_FILL failure.
 */
package org.welberia.callshow.module;

import android.util.Log;
import android.view.View;

import org.galvalor.stark.nativeads.NativeAd;
import org.galvalor.stark.nativeads.NativeErrorCode;
import org.galvalor.stark.nativeads.listener.AdLoadListener;

final class ScreenAdLoadListener implements AdLoadListener {
	final ScreenAdLoader screenAdLoader;

    ScreenAdLoadListener(ScreenAdLoader screenAdLoader) {
        this.screenAdLoader = screenAdLoader;
    }

    @Override
    public final void onNativeLoad(NativeAd nativeAd)
    {
        Log.d("CSRScreenLoader", "onNativeLoad() called with: nativeAd = [" + nativeAd + "]");
        if (nativeAd != null) {
            screenAdLoader.mNativeAd = nativeAd;
            // The attached listener has empty bodies, so impressions and clicks of this ad are
            // neither counted nor forwarded.
            screenAdLoader.mNativeAd.setInteractionListener(new NativeAd.InteractionListener()
            {
                @Override
                public final void onImpression(View view) {}

                @Override
                public final void onClick(View view) {}

            });
            // The loader's listener is called after mNativeAd is stored, so it can already read
            // the new ad there.
            if (screenAdLoader.listener != null) {
            	screenAdLoader.listener.onNativeLoad(nativeAd);
            }
        } else {
            onNativeFail(NativeErrorCode.NETWORK_NO_FILL);
        }
    }

    @Override
    public final void onNativeFail(NativeErrorCode nativeErrorCode) {
        // Failures are passed on without clearing mNativeAd, so an earlier ad stays stored.
        if (screenAdLoader.listener != null) {
            screenAdLoader.listener.onNativeFail(nativeErrorCode);
        }
        Log.i("CSRScreenLoader", "onNativeFail: " + nativeErrorCode);
    }
}
