package org.lormetor.notify;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.galvalor.stark.nativeads.NativeAd;
import org.galvalor.stark.nativeads.NativeAdLoader;

/**
 * Holds the native ad the notify dialog shows, the loader it came from and the listener told
 * about its clicks.
 */
public class NativeAdManager {

    private static volatile NativeAdManager instance;

    public Context context;

    public NativeAd nativeAd;

    public NativeAdLoader nativeAdLoader;

    public AdClickListener adClickListener;

    /** Main-thread handler for the manager's delayed messages. */
    public final Handler handler = new Handler(Looper.getMainLooper());

    private NativeAdManager(Context context) {
        this.context = context;
    }

    public static NativeAdManager getInstance(Context context) {
        if (instance == null) {
            synchronized (NativeAdManager.class) {
                if (instance == null) {
                    instance = new NativeAdManager(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /**
     * Drops every pending message once the dialog is done; the held ad is left to the caller.
     */
    public void reset() {
        handler.removeCallbacksAndMessages(null);
    }

    public interface AdClickListener {
        void onAdClicked();
    }
}
