package org.welberia.callshow.module;

import org.galvalor.stark.nativeads.NativeAd;
import org.galvalor.stark.nativeads.listener.AdLoadListener;

/**
 * Holder of the last screen native ad and the outer listener its loads are passed on to.
 */
public class ScreenAdLoader {

    NativeAd mNativeAd;

    AdLoadListener listener;
}
