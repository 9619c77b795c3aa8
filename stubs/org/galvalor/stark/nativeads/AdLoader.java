// Stand-in for the Stark native ad loader: fetches nothing, keeps its unit, strategy, params and listener, and reports what it is made to deliver through that listener.
package org.galvalor.stark.nativeads;

import android.content.Context;

import org.galvalor.stark.nativeads.listener.AdLoadListener;

public class AdLoader {
    public final Context context;
    public final String unitId;
    public final String strategy;
    public final long timeout;
    public final NativeRequestParams requestParams;
    public AdLoadListener adListener;
    public final LoadController loadController = new LoadController();
    public boolean destroyed;

    protected AdLoader(Context context, String unitId, String strategy, long timeout,
                       NativeRequestParams requestParams) {
        this.context = context;
        this.unitId = unitId;
        this.strategy = strategy;
        this.timeout = timeout;
        this.requestParams = requestParams;
    }

    public void setAdListener(AdLoadListener listener) {
        this.adListener = listener;
    }

    public void destroy() {
        destroyed = true;
        loadController.loading = false;
    }

    /** Ends the running request with this ad, as a network fill would. */
    public void deliver(NativeAd ad) {
        loadController.loading = false;
        if (adListener != null) {
            adListener.onNativeLoad(ad);
        }
    }

    /** Ends the running request with this error. */
    public void fail(NativeErrorCode code) {
        loadController.loading = false;
        if (adListener != null) {
            adListener.onNativeFail(code);
        }
    }

    public final class LoadController {
        boolean loading;
        public int loadCount;

        public boolean isLoading() {
            return loading;
        }

        /** Starts a request; it stays open until deliver or fail ends it. */
        public void load() {
            if (!destroyed) {
                loading = true;
                loadCount++;
            }
        }
    }
}
