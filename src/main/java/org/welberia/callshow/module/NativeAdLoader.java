/*
 * Process-wide holder for the most recently loaded native ad and an optional interaction listener.
 * NativeAdLoadListener writes both through package-private fields, and getNativeAd returns the ad
 * only while it is usable. The instance is created lazily with double-checked locking on a
 * volatile field, and it keeps the application context of the first caller. Contexts passed on
 * later calls are ignored.
 */
package org.welberia.callshow.module;

import android.content.Context;

import org.galvalor.stark.nativeads.AdLoader;
import org.galvalor.stark.nativeads.NativeAd;

public class NativeAdLoader {

    Context mContext;

    private static volatile NativeAdLoader instance;

    AdLoader loader;

    NativeAd mNativeAd;

    NativeAd.InteractionListener mNativeInteractionListener;

    public static NativeAdLoader getInstance(Context context) {
        if (instance == null) {
            synchronized (NativeAdLoader.class) {
                if (instance == null) {
                    instance = new NativeAdLoader(context);
                }
            }
        }
        return instance;
    }

    private NativeAdLoader(Context context) {
        // Keeping the application context stops the singleton from holding on to an Activity.
        mContext = context.getApplicationContext();
    }

    public final NativeAd getNativeAd() {
        // Returns null when no ad is stored or the stored one is expired or destroyed, so callers
        // must check before showing it.
        if (mNativeAd == null || mNativeAd.isExpired() || mNativeAd.isDestroyed()) {
            return null;
        }
        return mNativeAd;
    }

}
