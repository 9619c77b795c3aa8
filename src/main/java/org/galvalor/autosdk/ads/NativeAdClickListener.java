/*
 * Event listener attached to each loaded native ad. Its impression and click callbacks do nothing.
 */
package org.galvalor.autosdk.ads;

import android.view.View;

import org.galvalor.stark.nativeads.NativeAd;

final class NativeAdClickListener implements NativeAd.NativeEventListener {
    final NativeAdManager manager;

    NativeAdClickListener(NativeAdManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onImpressed(View view) {

    }

    @Override
    public final void onClick(View view) {

    }
}
