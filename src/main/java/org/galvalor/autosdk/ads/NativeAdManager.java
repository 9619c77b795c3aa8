/*
 * Loads native ads under a daily request cap and keeps the loaded ads in a list for later display.
 * loadAd first checks the ad switch, the cap counter stored in preferences, any load already in
 * flight and any still-usable cached ad. It then rebuilds the loader from config values, starts it
 * and increments the counter. The loader's listener appends each delivered ad to nativeAds.
 * getAvailableAd returns the first cached ad that is unexpired, not destroyed and not yet shown.
 */
package org.galvalor.autosdk.ads;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.homeplanet.prefs.PrefsHelper;
import org.galvalor.autosdk.utils.DateUtils;
import org.galvalor.stark.nativeads.NativeAd;
import org.galvalor.stark.nativeads.NativeAdError;
import org.galvalor.stark.nativeads.NativeAdLoader;
import org.galvalor.stark.nativeads.NativeRequestParams;
import org.galvalor.stark.nativeads.callback.NativeAdLoadListener;

public class NativeAdManager {

    private static NativeAdManager instance;

    public List<NativeAd> nativeAds;

    public NativeAd nativeAd;

    public NativeAdLoader adLoader;

    public Context context;

    private NativeAdManager(Context context) {
        this.context = context.getApplicationContext();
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
     * Every early return comes before the counter is touched, so only calls that actually start a
     * load are counted.
     */
    public final void loadAd(final AdLoadListener listener) {
        if (!AdConfig.getInstance(this.context).isEnabled()) {
            return;
        }

        // 广告请求上限
        int nativeRequestLimit = AdConfig.getInstance(this.context).getIntConfig("aut.c.m.times.li",
                "RauDNKM", 5);
        // A negative limit falls back to 5, while 0 blocks every request.
        if (nativeRequestLimit < 0) {
            nativeRequestLimit = 5;
        }
        boolean requestAllowed = true;

        if (nativeRequestLimit == 0) {// 0时，不请求
            requestAllowed = false;
        } else {
            // The counter and its window end live in auto_c_file, the same preferences file that
            // holds the AutoSwitch flags.
            int requestTimesNightly = PrefsHelper.getInt(this.context,
                    "auto_c_file",
                    "au_c_a_s_t_o_d",
                    0);
            long requestValidityPeriodMillis = PrefsHelper.getLong(this.context,
                    "auto_c_file",
                    "au_c_m_r_a_t_t_r_t_24_t", 0);
            // A stored window end of 0 means it was never set, so it is initialised to the next
            // reset time from DateUtils.
            if (requestValidityPeriodMillis == 0) {// 第一次请求，设置有效期
                requestValidityPeriodMillis = DateUtils.getNextResetTime();
                PrefsHelper.putLong(this.context,
                        "auto_c_file",
                        "au_c_m_r_a_t_t_r_t_24_t",
                        requestValidityPeriodMillis);
            }
            // With a limit of 5 and a counter of 5: once now is past the window end, the window
            // moves to the next reset, the counter returns to 0 and the request is allowed. Inside
            // the window, the same counter denies the request.
            if (System.currentTimeMillis() > requestValidityPeriodMillis) {
                // 有效期小于当前时间，表示已经过了有效期，重置请求次数限制的时间
                PrefsHelper.putLong(this.context,
                        "auto_c_file",
                        "au_c_m_r_a_t_t_r_t_24_t",
                        DateUtils.getNextResetTime());
                // 并且置次数为0
                PrefsHelper.putInt(this.context,
                        "auto_c_file",
                        "au_c_a_s_t_o_d", 0);
                requestAllowed = true;
            } else if (requestTimesNightly < nativeRequestLimit) {
                // 当前有效期内的请求次数小于请求设置次数
                requestAllowed = true;
            } else {
                // 在有效期内并且达到请求次数，就不请求
                requestAllowed = false;
            }
        }

        if (!requestAllowed) {// 已达到请求上限
            return;
        }

        // Prevents starting a second load while one is still running.
        if (adLoader != null && adLoader.loadController.isLoading()) {
            return;
        }

        if (nativeAds == null) {
            nativeAds = new ArrayList<>();
        }

        // A valid cached ad that has not been shown suppresses a new load. Null entries are
        // skipped, and spent ads stay in the list.
        for (int i = 0; i < nativeAds.size(); i++) {
            NativeAd tempAd = nativeAds.get(i);
            if (tempAd == null) {
                continue;
            }
            if (!tempAd.isExpired() && !tempAd.isDestroyed() && !tempAd.isImpressionRecorded()) {
                return;
            }
        }

        String adSourceStrategy = AdConfig.getInstance(this.context).getRemoteString(
                "aut.c.ad.strategy", "nVCRtZ", "XG1VfMJ", "");
        // getDelayMillis converts seconds to milliseconds. Negative results fall back to 20 s for
        // the timeout here and to 5 s for the best wait below.
        long adLoadTimeoutMillis = AdConfig.getInstance(this.context).getDelayMillis(
                "aut.c.ad.time.out.sec", "9arV0ln", 20);
        if (adLoadTimeoutMillis < 0) {
            adLoadTimeoutMillis = 20000;
        }
        long bestWaitMillis = AdConfig.getInstance(this.context).getDelayMillis(
                "aut.c.ad.best.wait.sec", "PHqiCTs", 5);
        if (bestWaitMillis < 0) {
            bestWaitMillis = 5000;
        }

        // Only a configured request type of 1 turns on cache-first. Any other value turns it off.
        boolean useCacheToShow = AdConfig.getInstance(this.context).getIntConfig(
                "aut.c.ad.request.type", "wH4Vnrt", 0) == 1;
        String expireStrategy = AdConfig.getInstance(this.context).getStringConfig(
                "aut.c.ad.expire.time.strategy", "eHVrxjV", "");

        // The previous loader and ad are detached from their listeners before being destroyed, so
        // their callbacks can no longer reach this manager.
        if (adLoader != null) {
            adLoader.setAdListener(null);
            adLoader.destroy();
        }
        if (nativeAd != null) {
            nativeAd.setNativeEventListener(null);
            nativeAd.destroy();
        }

        NativeAdLoader.Builder adLoaderBuilder = new NativeAdLoader.Builder(this.context,
                "M-AutoOptimizer-Native-0001")
                .setStrategy(adSourceStrategy, adLoadTimeoutMillis);

        NativeRequestParams.Builder requestParamsBuilder = new NativeRequestParams.Builder();
        requestParamsBuilder.cacheFirst = useCacheToShow;
        requestParamsBuilder.bestWaitMillis = bestWaitMillis;
        NativeRequestParams requestParams = requestParamsBuilder.setExpireTimeStrategy(expireStrategy).build();

        adLoader = adLoaderBuilder.setRequestParams(requestParams).build();

        // The onAdLoaded parameter shadows the nativeAd field, so the field is not updated here. A
        // null delivery is routed to onAdFailed.
        adLoader.setAdListener(new NativeAdLoadListener() {
            @Override
            public final void onAdLoaded(NativeAd nativeAd) {
                if (nativeAd == null) {
                    onAdFailed(null);
                } else {
                    if (nativeAds == null) {
                        nativeAds = new ArrayList<>();
                    }
                    nativeAds.add(nativeAd);
                    nativeAd.setNativeEventListener(new NativeAdClickListener(NativeAdManager.this));
                }
            }

            @Override
            public final void onAdFailed(NativeAdError adError) {
                if (listener != null && adError != null) {
                    adError.toString();
                }
            }
        });
        adLoader.loadController.load(); // 真正去请求广告

        // 每次请求广告加1
        int nativeRequestTimes = PrefsHelper.getInt(this.context,
                "auto_c_file",
                "au_c_a_s_t_o_d", 0);
        nativeRequestTimes = nativeRequestTimes + 1;
        PrefsHelper.putInt(this.context,
                "auto_c_file",
                "au_c_a_s_t_o_d", nativeRequestTimes);
        // 记录最后一次请求时间
        PrefsHelper.putLong(this.context,
                "auto_c_file",
                "au_c_a_l_r_t", System.currentTimeMillis());
    }

    /**
     * Uses the same validity test as the cache scan in loadAd. It returns null when ads are
     * disabled or no ad qualifies, and the returned ad stays in the list.
     */
    public final NativeAd getAvailableAd() {
        if (!AdConfig.getInstance(context).isEnabled()) {
            return null;
        }
        if (nativeAds != null) {
            for (int i = 0; i < nativeAds.size(); i++) {
                NativeAd tempAd = nativeAds.get(i);
                if (tempAd == null) {
                    continue;
                }
                if (!tempAd.isExpired() && !tempAd.isDestroyed() && !tempAd.isImpressionRecorded()) {
                    return tempAd;
                }
            }
        }
        return null;
    }

}
