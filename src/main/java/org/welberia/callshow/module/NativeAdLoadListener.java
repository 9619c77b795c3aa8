/*
 * Receives load results for the NativeAdLoader singleton and writes the loaded ad straight into
 * its package-private fields. On success it records a stat and attaches an interaction listener.
 * That listener counts impressions in a rolling one-day window stored in preferences, records a
 * stat per ad network on clicks, and forwards both events to the loader's optional listener. A
 * null ad is treated as a NETWORK_NO_FILL failure, which only records a stat.
 */
package org.welberia.callshow.module;

import android.util.Log;
import android.view.View;

import org.welberia.callshow.stat.AdStatHelper;
import org.galvalor.stark.nativeads.NativeAd;
import org.galvalor.stark.nativeads.NativeAdNetwork;
import org.galvalor.stark.nativeads.NativeErrorCode;
import org.galvalor.stark.nativeads.listener.AdLoadListener;

final class NativeAdLoadListener implements AdLoadListener {
	final NativeAdLoader nativeAdLoader;

    NativeAdLoadListener(NativeAdLoader nativeAdLoader) {
        this.nativeAdLoader = nativeAdLoader;
    }

    @Override
    public final void onNativeLoad(NativeAd nativeAd)
    {
        Log.d("CSNativeAdLoader", "onNativeLoad() called with: nativeAd = [" + nativeAd + "]");
        if (nativeAd != null) {
			// Storing the ad here is what makes it available through NativeAdLoader.getNativeAd.
			nativeAdLoader.mNativeAd = nativeAd;
			AdStatHelper.recordStat(nativeAdLoader.mContext, 6);
			nativeAdLoader.mNativeAd.setInteractionListener(new NativeAd.InteractionListener()
            {
                @Override
                public final void onImpression(View view)
                {
					Log.d("CSNativeAdLoader", "onImpression() called with: view = [" + view + "]");
					// The window is 86400000 ms, or 24 hours, counted from the stored start time.
					// With the start at T, an impression at T+3h raises the count by one. One at
					// T+25h resets the start to now and the count to 1. The start time moves only
					// when the window runs out.
					long lastShowAdTime = PreferenceHelper.getLong(nativeAdLoader.mContext, "ap_key_last_show_ad_time");
					long currentTime = System.currentTimeMillis();
					if (currentTime - lastShowAdTime >= 86400000L) {
						// 间隔大于1天,存currentTime，展示次数置1
						PreferenceHelper.putLong(nativeAdLoader.mContext, "ap_key_last_show_ad_time", currentTime);
						PreferenceHelper.putInt(nativeAdLoader.mContext, "ap_key_last_show_ad_count", 1);
					} else {
						// 间隔小于1天，展示次数+1
						int shownCount = PreferenceHelper.getInt(nativeAdLoader.mContext, "ap_key_last_show_ad_count");
						PreferenceHelper.putInt(nativeAdLoader.mContext, "ap_key_last_show_ad_count", shownCount + 1);
					}
					Log.d("CSNativeAdLoader", "updateNativeAdImpressionRecord() shownCount: " + PreferenceHelper.getInt(nativeAdLoader.mContext, "ap_key_last_show_ad_count"));
					AdStatHelper.recordStat(nativeAdLoader.mContext, 7);
					if (nativeAdLoader.mNativeInteractionListener != null) {
						nativeAdLoader.mNativeInteractionListener.onImpression(view);
					}
                }

                @Override
                public final void onClick(View view)
                {
					Log.d("CSNativeAdLoader", "onClick() called with: view = [" + view + "]");
					// The stat is chosen by the ad currently stored in the loader.
					// UNION_RECOMMEND_NATIVE, FAMILY_APP_UNION and any other unlisted type record
					// no click stat, but the click is still forwarded.
					if (nativeAdLoader.mNativeAd != null) {
						NativeAdNetwork adNetwork = nativeAdLoader.mNativeAd.getAdNetworkType();
						switch(adNetwork)
						{
							default:
								break;
							case FACEBOOK_NATIVE:
								AdStatHelper.recordStat(nativeAdLoader.mContext, 8);
								break;
							case ADMOB_NATIVE:
								AdStatHelper.recordStat(nativeAdLoader.mContext, 9);
								break;
							case UNION_OFFER:
								AdStatHelper.recordStat(nativeAdLoader.mContext, 10);
								break;
							case MY_TARGET_NATIVE:
								AdStatHelper.recordStat(nativeAdLoader.mContext, 12);
								break;
							case APP_LOVIN_NATIVE:
								AdStatHelper.recordStat(nativeAdLoader.mContext, 11);
								break;
							}
					}
					if (nativeAdLoader.mNativeInteractionListener != null) {
						nativeAdLoader.mNativeInteractionListener.onClick(view);
					}
                }
            });
        } else {
			// A null result goes through the same path as a real failure.
			onNativeFail(NativeErrorCode.NETWORK_NO_FILL);
        }
    }

    @Override
    public final void onNativeFail(NativeErrorCode nativeErrorCode)
    {
		Log.d("CSNativeAdLoader", "onNativeFail() called with: nativeErrorCode = [" + nativeErrorCode + "]");
		// A failure only records a stat. It neither clears mNativeAd nor notifies anyone, so an
		// earlier ad stays available.
		AdStatHelper.recordStat(nativeAdLoader.mContext, 13);
    }
	
}
