package org.welberia.callshow.module;

import android.content.Context;

import org.galvalor.stark.nativeads.NativeAd;
import org.galvalor.stark.nativeads.listener.AdLoadListener;

/**
 * Process-wide holder of the last screen native ad and the outer listener its loads are passed
 * on to.
 */
public class ScreenAdLoader {

    Context mContext;

    private static ScreenAdLoader instance;

    NativeAd mNativeAd;

    AdLoadListener listener;

    public static ScreenAdLoader getInstance(Context context) {
        if (instance == null) {
            synchronized (ScreenAdLoader.class) {
                if (instance == null) {
                    instance = new ScreenAdLoader(context);
                }
            }
        }
        return instance;
    }

    private ScreenAdLoader(Context context) {
        mContext = context.getApplicationContext();
    }
}
