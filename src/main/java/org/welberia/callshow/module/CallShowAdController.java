/*
 * Shows call-end and missed-call cards in a floating call-show window, and preloads the ads that
 * go with them. It also reports each card to analytics. The constructor makes this controller the
 * listener of both the window and the inform popup, so the window's touch callbacks land in
 * callDownTouch, missedCallTouch and adTaskTouch, and popup and window closes land in
 * onCloseInformView and closeWindow. adTaskTouch starts up to three independent loads: a native
 * ad, an interstitial kept in BeforeInterstitialAdLoader, and one kept in InterstitialAdLoader.
 * Each load is gated by enable switches, load intervals and show counts that are kept in shared
 * preferences. callDownTouch later uses the ready BeforeInterstitialAdLoader ad, and the call-end
 * card waits until that ad closes. Show counts for that ad go up in its impression callback, and
 * the next load attempt reads them back to decide whether to request again.
 */
package org.welberia.callshow.module;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import org.welberia.callshow.R;
import org.welberia.callshow.data.CallShowInformPopupView;
import org.welberia.callshow.interstitial.BeforeInterstitialAdLoader;
import org.welberia.callshow.interstitial.InterstitialAdLoader;
import org.welberia.callshow.model.CallInfo;
import org.welberia.callshow.model.CallShowEntry;
import org.welberia.callshow.prop.CallShowProp;
import org.welberia.callshow.stat.AdStatHelper;
import org.welberia.callshow.util.BitmapUtils;
import org.welberia.callshow.util.ContactLookup;

/**
 * 通话中浮层广告控制
 */
public final class CallShowAdController implements CallShowInformPopupView.CloseInformViewListener,CallShowListener {
    /**
     * Created once in the constructor with this controller as its listener; every card and the
     * inform popup are shown through it.
     */
    CallShowWindow callShowWindow;
    /**
     * Holds the application context from the constructor, so the controller does not keep the
     * caller's context alive; all resources, preferences and loaders use it.
     */
    Context context;
    /**
     * One popup instance is reused: showInformPopup adds it to the window and onCloseInformView
     * removes it.
     */
    CallShowInformPopupView popupView;

    public CallShowAdController(Context context) {
        // The window, popup and every later lookup use this application context instead of the
        // passed one.
        this.context = context.getApplicationContext();
        callShowWindow = new CallShowWindow(this.context);
        // Registering here routes the window's call callbacks (callDownTouch, missedCallTouch,
        // adTaskTouch) back into this controller.
        callShowWindow.listener = this;
        popupView = new CallShowInformPopupView(this.context);
        // Closing the popup calls onCloseInformView, which removes the popup view from the window
        // manager.
        popupView.setCloseInformViewListener(this);
    }

    /**
     *	浮窗关闭
     */
    @Override
    public final void closeWindow() {
        // Only hides the window; the popup view, if attached, is removed separately in
        // onCloseInformView.
        if (callShowWindow != null) {
            callShowWindow.hide();
        }
    }

    /**
     * Builds a CallInfo for a finished call from the entry, shows it in the window, may schedule
     * the inform popup and logs a show event; a null entry does nothing at all, not even the
     * report.
     */
    final void showCallEndNotification(CallShowEntry callAdShowEntry) {
        if(callAdShowEntry != null){
            CallInfo callInfo = new CallInfo();
            final String phoneNumber = callAdShowEntry.phoneNumber;
            callInfo.title = getString(R.string.call_show_title);
            callInfo.callTime = callAdShowEntry.callTime;
            // Stays empty when the entry has no duration, so the card and the entry both get an
            // empty duration.
            String durationString = "";
            if (callAdShowEntry.duration != null) {
                int time = 0;
                try {
                    // The duration is read as whole seconds; text that does not parse is logged
                    // and leaves time at 0, giving "0s".
                    time = Integer.valueOf(callAdShowEntry.duration);
                }catch (Exception e){
                    Log.d("AdShow", "callDownTouch : ", e);
                }
                //秒转
                float minutes = time / 60f;
                // Under a minute the raw seconds are kept; otherwise minutes are rounded with
                // Math.rint, which rounds halves to the even neighbour: "45" gives 0.75 and "45s",
                // "90" gives 1.5 and "2min", "150" gives 2.5 and also "2min".
                if (minutes < 1) {
                    durationString = time + "s";
                } else {
                    durationString = (int)Math.rint(minutes) + "min";
                }
            }
            // The entry itself is overwritten with the formatted text, so the contact branch below
            // copies "2min" rather than the raw seconds.
            callAdShowEntry.duration = durationString;
            callInfo.duration = durationString;
            Resources resources = context.getResources();
            final String title = resources.getString(R.string.call_show_title);
            // Type 3 is the default for calls not in contacts; the contact branch below changes it
            // to 2.
            callInfo.callType = 3;
            Drawable addContactDrawable = resources.getDrawable(R.drawable.call_show_add_contacts);
            callInfo.icon = addContactDrawable;
            // This overrides the title set a few lines above, so the card title depends only on
            // call direction.
            if (callAdShowEntry.isOutgoing) {
                callInfo.title = resources.getString(R.string.call_show_title_out_going_call);
            } else {
                callInfo.title = resources.getString(R.string.call_show_title_come_incoming_call);
            }
            // An empty or null contact name falls back to the stranger label, even when the entry
            // is marked as a contact.
            callInfo.name = TextUtils.isEmpty(callAdShowEntry.contactName) ? context.getResources().getString(R.string.call_show_strange_contact) : callAdShowEntry.contactName;
            callInfo.phoneNumber = phoneNumber;
            // The summary always carries the generic call-show title, whatever the direction.
            callInfo.summary = title;
            if (callAdShowEntry.isContact) {
                callInfo.callType = 2;
                callInfo.callTime = callAdShowEntry.callTime;
                callInfo.duration = callAdShowEntry.duration;
                callInfo.contactId = callAdShowEntry.contactId;
                callInfo.isContact = true;
                // The photo is looked up by contact id, decoded to a Bitmap and encoded again; the
                // photo field stays unset when no bytes come back.
                byte[] contactPhoto = ContactLookup.getContactPhoto(callAdShowEntry.contactId, context);
                Bitmap bitmap = BitmapUtils.decodeBytes(contactPhoto);
                if (contactPhoto != null) {
                    callInfo.photo = BitmapUtils.encodeBitmap(bitmap);
                }
                // This stat is recorded only for contacts; the one below is recorded for every
                // call-end card.
                AdStatHelper.recordStat(context, 14);
            }
            AdStatHelper.recordStat(context, 15);
            // The inform popup is only considered when the window exists, and only after the card
            // has been shown.
            if (callShowWindow != null) {
                callShowWindow.showCallInfo(callInfo);
                showInformPopup();
            }
            // Report
            Bundle bundle = new Bundle();
            // Call-end cards from this method are reported with type "call_end_others"; missed
            // calls use "call_end_missed".
            bundle.putString("name_s", "call_end_state");
            bundle.putString("type_s", "call_end_others");
            org.stats.core.Analytics.logShowEvent(bundle);
        }
    }

    @Override
    public final void callDownTouch(final CallShowEntry callAdShowEntry) {
        Log.d("AdShow", "callDownTouch() called with: callAdShowEntry = [" + callAdShowEntry + "]");
        BeforeInterstitialAdLoader interstitialAdLoader = BeforeInterstitialAdLoader.getInstance(this.context);
        final org.galvalor.stark.interstitial.comb.CombInterstitialAd interstitialAdWrapper;
        // An ad counts as ready only when it is loaded, not expired, not destroyed and has not yet
        // recorded an impression, so each ad is shown once at most here.
        if (interstitialAdLoader.ad != null && !interstitialAdLoader.ad.isExpired() && !interstitialAdLoader.ad.isDestroyed() && !interstitialAdLoader.ad.isImpressionRecorded()) {
            interstitialAdWrapper = interstitialAdLoader.ad;
        } else {
            interstitialAdWrapper = null;
        }
        if (interstitialAdWrapper != null) {
            Log.d("AdShow", "InterstitialAdWrapper before show");
            interstitialAdWrapper.show();
            // With an ad, the call-end card is not shown here. It waits for onAdClosed(), so
            // it appears only if that callback runs.
            interstitialAdWrapper.eventListener = new org.galvalor.stark.interstitial.comb.InterstitialAd.EventListener() {
                @Override
                public final void onAdClicked() {

                }

                @Override
                public final void onAdImpressed() {
                    // Keeps a show count per cycle in preferences, and the next load in
                    // adTaskTouch reads it to decide whether to request again.
                    BeforeInterstitialAdLoader interstitialAdLoader = BeforeInterstitialAdLoader.getInstance(CallShowAdController.this.context);
                    long lastShowTime = PreferenceHelper.getLong(interstitialAdLoader.context,"ap_key_before_interstitial_last_show_ad_time");
                    long cycleTime = CallShowProp.getInstance(interstitialAdLoader.context).getBeforeInterstitialInterval();
                    long timeInMillis = System.currentTimeMillis();
                    // A new cycle starts when the last recorded show is at least one interval old:
                    // the time becomes now and the count resets to 1. With a 24-hour interval, a
                    // show 30 hours after the last one resets the count; a show 2 hours after it
                    // moves a count of 3 to 4.
                    if (timeInMillis - lastShowTime >= cycleTime) {
                        PreferenceHelper.putLong(interstitialAdLoader.context,"ap_key_before_interstitial_last_show_ad_time", timeInMillis);
                        PreferenceHelper.putInt(interstitialAdLoader.context,"ap_key_before_interstitial_last_show_ad_count", 1);
                    } else {
                        int shownCount = PreferenceHelper.getInt(interstitialAdLoader.context,"ap_key_before_interstitial_last_show_ad_count");
                        PreferenceHelper.putInt(interstitialAdLoader.context,"ap_key_before_interstitial_last_show_ad_count", shownCount + 1);
                    }
                    Log.d("CallShowBeforeInterstitialAdLoader", "updateNativeAdImpressionRecord() shownCount: " + PreferenceHelper.getInt(interstitialAdLoader.context,"ap_key_before_interstitial_last_show_ad_count"));
                    org.galvalor.stark.interstitial.comb.a.a_2.a().b(interstitialAdWrapper.unitId,interstitialAdWrapper);
                }

                @Override
                public final void onAdClosed() {
                   // The card is shown only when the ad reports closing, so nothing appears if
                   // this callback never runs.
                   showCallEndNotification(callAdShowEntry);
                }
            };
        } else {
            // No usable ad, so the call-end card is shown right away.
            showCallEndNotification(callAdShowEntry);
        }

    }

    /**
     * Schedules the one-time inform popup, but only when the inform switch is on and the region
     * check passes.
     */
    private void showInformPopup() {
        if (CallShowProp.getInstance(context).isGdprInformEnabled() && com.zalrelin.core.FantasyRegionUtil.isEuroUser(context)) {
            // The flag defaults to true and is set to false before the popup is scheduled, so the
            // popup is offered at most once for as long as the preference is kept.
            boolean isFirstWakeUp = PreferenceHelper.getBoolean(context, "call_show_s_in_p_w_t", true);
            if (isFirstWakeUp) {
                PreferenceHelper.putBoolean(context, "call_show_s_in_p_w_t", false);

                if (CallShowProp.getInstance(context).isGdprInformEnabled()) {
                    com.zalrelin.manager.LockerManager.isModuleAllowed(context, "callshow", "call_show_feature");
                }

                // 延迟显示popup界面
                Handler handler = new Handler();
                // new Handler() binds to the calling thread's Looper, so this method must run on a
                // thread that has one; the popup goes into the window 1500 ms later.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        callShowWindow.showPopupView(popupView);
                    }
                }, 1500);

            }
        } else {
            Log.d("AdShow",
                    "showInformPopupView: 如果当前不是告知状态或者不是欧盟用户，不需要告知用户");
        }
    }

    @Override
    public final void missedCallTouch(CallShowEntry callAdShowEntry) {
        if(callAdShowEntry != null){
            final String phoneNumber = callAdShowEntry.phoneNumber;
            CallInfo callInfo = new CallInfo();
            String missCallString = context.getResources().getString(R.string.call_show_title_miss) + "";
            if (callAdShowEntry.isContact) {
                callInfo.isContact = true;
                // As for call-end cards, the photo is set only when the lookup returns bytes.
                byte[] contactPhoto = ContactLookup.getContactPhoto(callAdShowEntry.contactId, context);
                Bitmap bitmap = BitmapUtils.decodeBytes(contactPhoto);
                if (contactPhoto != null) {
                    callInfo.photo = BitmapUtils.encodeBitmap(bitmap);
                }
                // Contacts with an empty name and all non-contacts get the stranger label.
                if (!TextUtils.isEmpty(callAdShowEntry.contactName)) {
                    callInfo.name = callAdShowEntry.contactName;
                } else {
                    callInfo.name = context.getResources().getString(R.string.call_show_strange_contact);
                }
            } else {
                callInfo.name = context.getResources().getString(R.string.call_show_strange_contact);
            }

            // Title and summary both use the missed-call text; type 1 marks this card, while
            // call-end cards use 2 or 3.
            callInfo.title = getString(R.string.call_show_title_miss);
            callInfo.summary = missCallString + "";
            callInfo.phoneNumber = phoneNumber;
            callInfo.callType = 1;
            callInfo.callTime = callAdShowEntry.callTime;
            callInfo.icon = context.getResources().getDrawable(R.drawable.call_show_history);
            // Unlike showCallEndNotification, there is no null check on the window here; the
            // constructor always assigns it.
            callShowWindow.showCallInfo(callInfo);
            showInformPopup();
            AdStatHelper.recordStat(context, 4);
        }
        // Report
        Bundle bundle = new Bundle();
        bundle.putString("name_s", "call_end_state");
        bundle.putString("type_s", "call_end_missed");
        org.stats.core.Analytics.logShowEvent(bundle);
    }

    /**
     * Resolves a string resource through the stored application context.
     */
    private String getString(int id) {
        return context.getResources().getString(id);
    }

    @Override
    public final void adTaskTouch() {
        Log.d("AdShow", "adTaskTouch() called with: ");

        //Native load
        NativeAdLoader loader = NativeAdLoader.getInstance(context);
        // The native section runs only when the service controller reports availability.
        if (CallShowServiceController.isAvailable(loader.mContext)) {
            boolean isMatchCondition;
            //check time
            long lastRequestTime = PreferenceHelper.getLong(loader.mContext, "ap_key_last_load_ad_time");
            CallShowProp intervalProp = CallShowProp.getInstance(loader.mContext);
            int defaultInterval = intervalProp.getInt("cs.ad.interval.load.m", 360);
            int interval = intervalProp.config.getInt(intervalProp.context, "7PedGob", defaultInterval);
            // The interval is in minutes: the default 360 gives 21,600,000 ms, a negative value
            // also falls back to 360, and 0 gives 0 ms.
            long loadIntervalTime = (interval < 0 ? 360 : interval) * 60000L;
            long now = System.currentTimeMillis();
            Log.d("CSNativeAdLoader", "isOverIntervalTime() lastLoadTime: " + lastRequestTime);
            Log.d("CSNativeAdLoader", "isOverIntervalTime() loadAdIntervalTime: " + loadIntervalTime);
            // Loading is allowed when the gap since the last load is longer than the interval, or
            // when the clock reads earlier than the stored time.
            isMatchCondition = !(now >= lastRequestTime && now - lastRequestTime <= loadIntervalTime);
            //check count per day
            if (isMatchCondition) {
                int shownCount = PreferenceHelper.getInt(loader.mContext,"ap_key_last_show_ad_count");
                CallShowProp countProp = CallShowProp.getInstance(loader.mContext);
                // A limit of zero or less falls back to 2 shows.
                int defaultLimitCount = countProp.getInt("cs.ad.max.count", 2);
                int limitCount = countProp.config.getInt(countProp.context, "4GxFWHP", defaultLimitCount);
                if (limitCount <= 0) {
                    limitCount = 2;
                }
                long lastShowTime = PreferenceHelper.getLong(loader.mContext,"ap_key_last_show_ad_time");
                long currentTime = System.currentTimeMillis();
                Log.d("CSNativeAdLoader", "isOverOneDayLimitCount() shownCount: " + shownCount);
                Log.d("CSNativeAdLoader", "isOverOneDayLimitCount() limitCount: " + limitCount);
                Log.d("CSNativeAdLoader", "isOverOneDayLimitCount() in limitTime: " + (currentTime - lastShowTime <= 86400000L));
                // Loading is blocked only when the show count has reached the limit and the last
                // show is within 86,400,000 ms (24 hours). With limit 2, two shows and the last
                // show 5 hours ago, it is blocked; 25 hours ago, it is allowed. The count is not
                // reset here.
                isMatchCondition = !(shownCount >= limitCount && currentTime - lastShowTime <= 86400000L);
            }

            // The checks run in order: caps, then a request in progress, then an unexpired,
            // undestroyed ad already held; only when none applies does a new load start.
            if (!isMatchCondition) {
                Log.d("CSNativeAdLoader", "preload() returned: Not match condition");
            }else if (loader.loader != null && loader.loader.loadController.isLoading()) {
                Log.d("CSNativeAdLoader", "preload() returned: isLoading");
            }else if (loader.mNativeAd != null && !loader.mNativeAd.isExpired() && !loader.mNativeAd.isDestroyed()) {
                Log.d("CSNativeAdLoader", "preload() returned:  NativeAd is loaded");
            } else {
                CallShowProp prop = CallShowProp.getInstance(loader.mContext);
                // Each setting below follows one pattern: a local property value is read first and
                // passed as the default to the remote config lookup, so the remote value wins when
                // present.
                String strategyWithDefault = org.galvalor.prop.PropUtils.getString(prop, "cs.ad.strategy", org.galvalor.b.a_2.a(prop.context).get("cs.ad.strategy"));
                String strategy = prop.config.getNestedString(prop.context,"xa2ZSX0", "Ma2WEit", strategyWithDefault);
                String expireTimeStrategy = CallShowProp.getInstance(loader.mContext).getString("cs.ad.expire.time.strategy", "");
                CallShowProp timeoutProp = CallShowProp.getInstance(loader.mContext);
                int defaultTimeout = timeoutProp.getInt("cs.ad.source.timeout.second", 20);
                int timeoutSeconds = timeoutProp.config.getInt(timeoutProp.context, "yHxCsPP", defaultTimeout);
                // Timeout seconds of zero or less fall back to 20, so the strategy timeout is
                // 20,000 ms by default.
                final long timeout = 1000L * (timeoutSeconds <= 0 ? 20 : timeoutSeconds);
                CallShowProp waitingProp = CallShowProp.getInstance(loader.mContext);
                int defaultBestWaiting = waitingProp.getInt("cs.ad.best.waiting.second", 5);
                int bestWaitingSeconds = waitingProp.config.getInt(waitingProp.context, "7Pbm4KU", defaultBestWaiting);
                // The best-wait time falls back to 5 seconds (5,000 ms) when zero or less.
                final long bestWaiting = 1000L * (bestWaitingSeconds <= 0 ? 5 : bestWaitingSeconds);
                CallShowProp requestTypeProp = CallShowProp.getInstance(loader.mContext);
                int defaultRequestType = requestTypeProp.getInt("cs.ad.request.type", 1);
                // Only a configured value of exactly 1 enables this flag; it is later set as
                // cacheFirst on the request params.
                final boolean isParallelRequest = requestTypeProp.config.getInt(requestTypeProp.context, "m789Az", defaultRequestType) == 1;
                CallShowProp fbCheckProp = CallShowProp.getInstance(loader.mContext);
                int defaultFbCheck = fbCheckProp.getInt("stark.check.fb.app.enable", 0);
                int fbCheck = fbCheckProp.config.getInt(fbCheckProp.context, "HGXabvn", defaultFbCheck);
                // values outside 0..1 count as disabled
                final boolean shouldCheckFbApp = (fbCheck > 1 || fbCheck < 0 ? 0 : fbCheck) == 1;
                CallShowProp clickDelayProp = CallShowProp.getInstance(loader.mContext);
                String defaultClickDelay = clickDelayProp.getString("cs.ad.click.delay.time.strategy", "");
                final String clickDelayTimeStrategy = clickDelayProp.config.getString(clickDelayProp.context, "sHgjAr1", defaultClickDelay);
                CallShowProp clickScaleProp = CallShowProp.getInstance(loader.mContext);
                double defaultClickScale = clickScaleProp.getDouble("cs.ad.fb.click.area.scale", 0L);
                // The click-area scale goes through unchanged from config to the request builder.
                final double adClickScale = clickScaleProp.config.getDouble(clickScaleProp.context, "pf1d68", defaultClickScale);

                Log.d("CSNativeAdLoader", "startLoad() strategy: " + strategy);
                Log.d("CSNativeAdLoader", "startLoad() timeout: " + timeout);
                Log.d("CSNativeAdLoader", "startLoad() bestWaiting: " + bestWaiting);
                Log.d("CSNativeAdLoader", "startLoad() isParallelRequest: " + isParallelRequest);
                Log.d("CSNativeAdLoader", "startLoad() shouldCheckFbApp: " + shouldCheckFbApp);
                Log.d("CSNativeAdLoader", "startLoad() adClickScale: " + adClickScale);

                // The placement id and the strategy with its millisecond timeout are fixed on the
                // builder before the request params are attached.
                org.galvalor.stark.nativeads.NativeAdLoader.Builder builder = new org.galvalor.stark.nativeads.NativeAdLoader.Builder(loader.mContext, "M-CallShow-S-0009").setStrategy(strategy, timeout);
                org.galvalor.stark.nativeads.NativeRequestParams.Builder settings = new org.galvalor.stark.nativeads.NativeRequestParams.Builder();
                settings.bestWaitMillis = bestWaiting;
                settings.cacheFirst = isParallelRequest;
                settings.b = true;
                settings.checkFbApp = shouldCheckFbApp;
                settings.l = org.galvalor.stark.nativeads.g_2.c_2.d;
                org.galvalor.stark.nativeads.NativeRequestParams.Builder requestBuilder = settings.setExpireTimeStrategy(expireTimeStrategy);
                HashMap<String, Long> customClickDelayTimeMap = requestBuilder.clickDelayTimes;
                TimeUnit timeUnit = TimeUnit.MILLISECONDS;
                // The click delay strategy text is parsed into the builder's own map in
                // milliseconds, only when the text is non-empty and the map exists.
                if (!TextUtils.isEmpty(clickDelayTimeStrategy) && customClickDelayTimeMap != null) {
                    org.galvalor.stark.config.TimeoutConfigParser.parseTimeouts(customClickDelayTimeMap, clickDelayTimeStrategy, timeUnit);
                }
                requestBuilder.clickAreaScale = adClickScale;
                // The built loader is stored on the singleton, which is how later calls find it in
                // the "isLoading" check.
                loader.loader = builder.setRequestParams(requestBuilder.build()).build();
                // The listener is set before load() so the load's callbacks reach
                // NativeAdLoadListener.
                loader.loader.setAdListener(new NativeAdLoadListener(loader));
                loader.loader.loadController.load();
                // Stored right after the load starts; the interval check at the top of this
                // section reads it on the next call.
                PreferenceHelper.putLong(loader.mContext,"ap_key_last_load_ad_time", System.currentTimeMillis());
                AdStatHelper.recordStat(loader.mContext, 5);
            }
        }


        // before interstitial load
        BeforeInterstitialAdLoader interstitialAdLoader = BeforeInterstitialAdLoader.getInstance(context);
        CallShowProp beforeEnableProp = CallShowProp.getInstance(interstitialAdLoader.context);
        int defaultBeforeEnable = beforeEnableProp.getInt("cs.before.interstitial.ad.enable", 0);
        int beforeEnable = beforeEnableProp.config.getInt(beforeEnableProp.context, "uaf3ssp", defaultBeforeEnable);
        Log.i("CallShowProp", "getBeforeIntersitialAdEnable:  defaultEnable = " + defaultBeforeEnable);
        Log.i("CallShowProp", "getBeforeIntersitialAdEnable: = " + beforeEnable);
        boolean beforeInterstitialAdEnable = beforeEnable == 1;
        // The stored preference takes priority; the remote switch (on only when it equals 1) is
        // used only as the default when the preference is unset.
        if (!PreferenceHelper.getBoolean(interstitialAdLoader.context,"sp_key_before_interstitial_ad_enable", beforeInterstitialAdEnable)) {
            Log.i("CallShowBeforeInterstitialAdLoader", "loadIntersitialAd: 模块开关未开");
        } else if (interstitialAdLoader.ad != null && !(interstitialAdLoader.ad.isDestroyed() || interstitialAdLoader.ad.isExpired())) {
            Log.i("CallShowBeforeInterstitialAdLoader", "loadIntersitialAd: 当前广告可用");
        } else if (interstitialAdLoader.loader != null && interstitialAdLoader.loader.isLoading()) {
            Log.i("CallShowBeforeInterstitialAdLoader", "loadIntersitialAd: 正在请求请勿重复请求");
        } else {
            int shownCount = PreferenceHelper.getInt(interstitialAdLoader.context,"ap_key_before_interstitial_last_show_ad_count");
            CallShowProp limitProp = CallShowProp.getInstance(interstitialAdLoader.context);
            int defaultLimitCount = limitProp.getInt("cs.before.interstitial.ad.max.count", 10);
            int limitCount = limitProp.config.getInt(limitProp.context, "1HC4cxQ", defaultLimitCount);
            // A limit of zero or less falls back to 10 shows per cycle.
            if (limitCount <= 0) {
                limitCount = 10;
            }
            long cycleTime = CallShowProp.getInstance(interstitialAdLoader.context).getBeforeInterstitialInterval();
            long lastShowTime = PreferenceHelper.getLong(interstitialAdLoader.context,"ap_key_before_interstitial_last_show_ad_time");
            long currentTime = System.currentTimeMillis();
            Log.d("CallShowBeforeInterstitialAdLoader", "isOverOneDayLimitCount() shownCount: " + shownCount);
            Log.d("CallShowBeforeInterstitialAdLoader", "isOverOneDayLimitCount() limitCount: " + limitCount);
            Log.d("CallShowBeforeInterstitialAdLoader", "isOverOneDayLimitCount() cycleTime: " + cycleTime);
            Log.d("CallShowBeforeInterstitialAdLoader", "isOverOneDayLimitCount() in limitTime: " + (currentTime - lastShowTime <= 86400000L));
            // Blocked only when the count, which the impression callback in callDownTouch keeps,
            // has reached the limit and the last show falls within the cycle interval.
            boolean isOverLimitCount = shownCount >= limitCount && currentTime - lastShowTime <= cycleTime;
            if (isOverLimitCount) {
                Log.i("CallShowBeforeInterstitialAdLoader", "loadIntersitialAd: 时间周期内超过请求的次数");
            } else {
                CallShowProp strategyProp = CallShowProp.getInstance(interstitialAdLoader.context);
                String defaultStrategy = org.galvalor.prop.PropUtils.getString(strategyProp, "cs.before.interstitial.ad.str", "");
                final String interstitialAdStrategy = strategyProp.config.getString(strategyProp.context, "IGpcdDO", defaultStrategy);
                Log.i("CallShowProp", "getBeforeIntersitialAdStrategy: = " + interstitialAdStrategy);
                CallShowProp timeoutProp = CallShowProp.getInstance(interstitialAdLoader.context);
                long defaultTimeout = timeoutProp.getLong("cs.before.interstitial.ad.timeout.s", 20L);
                // Seconds are turned into milliseconds with no lower bound, so the default 20
                // gives 20,000 ms.
                final long interstitialAdLoadTimeout = timeoutProp.config.getLong(timeoutProp.context, "LHAqKju", defaultTimeout) * 1000L;
                CallShowProp expireProp = CallShowProp.getInstance(interstitialAdLoader.context);
                String defaultExpireStrategy = expireProp.get("cs.before.interstitial.ad.expire.str");
                // The expire strategy comes from remote config, defaulting to the local property
                // value.
                final String interstitialAdExpireStrategy = expireProp.config.getString(expireProp.context, "YHpQDjb", defaultExpireStrategy);
                Log.i("CallShowBeforeInterstitialAdLoader", "load: interstitialAdStrategy = " + interstitialAdStrategy);
                org.galvalor.stark.interstitial.comb.CombinationInterstitial.Builder builder = new org.galvalor.stark.interstitial.comb.CombinationInterstitial.Builder().setStrategy(interstitialAdStrategy, interstitialAdLoadTimeout);
                builder.a = new org.galvalor.stark.interstitial.comb.a_2.a_3().a();
                builder.expireTimeStrategy = interstitialAdExpireStrategy;
                org.galvalor.stark.interstitial.comb.CombinationInterstitial comb = builder.build();
                // The loader is stored on the singleton so the "isLoading" check and callDownTouch
                // can reach its request and ad.
                interstitialAdLoader.loader = new org.galvalor.stark.interstitial.comb.CombInterstitialLoader(interstitialAdLoader.context, comb, "M-CallShowAhead-Inter-0012");
                // The listener is attached before load() starts the request.
                interstitialAdLoader.loader.adListener = new org.welberia.callshow.interstitial.BeforeInterstitialAdLoadListener(interstitialAdLoader);
                interstitialAdLoader.loader.load();
            }
        }
        //== before interstitial load

        //interstitial Ad Load
        InterstitialAdLoader adLoader = InterstitialAdLoader.getInstance(context);
        CallShowProp enableProp = CallShowProp.getInstance(adLoader.context);
        // The close interstitial has its own switch, defaulting to off (0).
        int defaultEnable = enableProp.getInt("call.show.interstitial.ad.enable", 0);
        int enable = enableProp.config.getInt(enableProp.context, "PGzkljh", defaultEnable);
        Log.i("CallShowProp", "getINTERSTITIALAdEnable: = " + enable);
        boolean adEnable = enable == 1;
        // As with the before-call ad, a stored preference takes priority over the remote switch.
        if (!PreferenceHelper.getBoolean(adLoader.context,"sp_key_interstitial_ad_enable", adEnable)) {
            Log.i("CallShowInterstitialAdL", "loadAd: 模块开关未开");
        } else if (adLoader.ad != null && !(adLoader.ad.isDestroyed() || adLoader.ad.isExpired())) {
            Log.i("CallShowInterstitialAdL", "loadAd: 当前广告可用");
        } else if (adLoader.loader != null && adLoader.loader.isLoading()) {
            Log.i("CallShowInterstitialAdL", "loadAd: 正在请求请勿重复请求");
        } else {
            CallShowProp strategyProp = CallShowProp.getInstance(adLoader.context);
            String defaultStrategy = org.galvalor.prop.PropUtils.getString(strategyProp, "call.show.interstitial.ad.str", "");
            // This strategy is read as a nested config value, with the local property as the
            // default.
            final String interstitialAdStrategy = strategyProp.config.getNestedString(strategyProp.context, "WG5f4I8", "7ap0IAh", defaultStrategy);
            Log.i("CallShowProp", "getINTERSTITIALAdStrategy: = " + interstitialAdStrategy);
            CallShowProp timeoutProp = CallShowProp.getInstance(adLoader.context);
            long defaultTimeout = timeoutProp.getLong("call.show.interstitial.ad.timeout.s", 20L);
            // No lower bound is applied; the timeout is the configured seconds times 1000.
            final long interstitialAdLoadTimeout = timeoutProp.config.getLong(timeoutProp.context, "zasyRBJ", defaultTimeout) * 1000L;
            CallShowProp expireProp = CallShowProp.getInstance(adLoader.context);
            String defaultExpireStrategy = expireProp.get("call.show.interstitial.ad.expire.str");
            final String interstitialAdExpireStrategy = expireProp.config.getString(expireProp.context, "HAlbgT", defaultExpireStrategy);
            Log.i("CallShowInterstitialAdL", "load: interstitialAdStrategy = " + interstitialAdStrategy);
            org.galvalor.stark.interstitial.comb.CombinationInterstitial.Builder builder = new org.galvalor.stark.interstitial.comb.CombinationInterstitial.Builder().setStrategy(interstitialAdStrategy, interstitialAdLoadTimeout);
            builder.a = new org.galvalor.stark.interstitial.comb.a_2.a_3().a();
            builder.expireTimeStrategy = interstitialAdExpireStrategy;
            org.galvalor.stark.interstitial.comb.CombinationInterstitial comb = builder.build();
            // This loader has its own placement id, separate from the before-call loader.
            adLoader.loader = new org.galvalor.stark.interstitial.comb.CombInterstitialLoader(adLoader.context, comb, "M-CallShowClose-Inter-0011");
            // The listener is attached before load() starts the request.
            adLoader.loader.adListener = new org.welberia.callshow.interstitial.InterstitialAdLoadListener(adLoader);
            adLoader.loader.load();
        }
    }

    /**
     *	关闭弹窗
     */
    @Override
    public final void onCloseInformView() {
        if (callShowWindow != null) {
            CallShowWindow window = callShowWindow;
            CallShowInformPopupView view = popupView;
            // A null popup is only logged; nothing is removed.
            if (view == null) {
                Log.d("CallShowWindow", "removeView: view 为 null");
            } else {
                try {
                    // Without a window manager there is nothing to remove from, so the popup is
                    // left as is.
                    if (window.windowManager != null) {
                        window.windowManager.removeViewImmediate(view);
                    }
                } catch (Exception e) {
                    // the view may already be detached
                }
            }
        }
    }

}
