/*
 * Shows a native ad already held by NativeAdManager as a dialog card and, when the user closes it,
 * may show an interstitial before the activity ends. onCreate passes three gates, binds the ad to
 * the layout and starts an interstitial load through AdManager. The close button and back key
 * either finish at once or start a delay through the handler. MSG_TIME, the load callback and
 * MSG_CLOSE can each show the interstitial, and each first clears the handler and stops the
 * spinner so only one shows. finish releases the state shared by both managers, and onDestroy
 * drops this activity's own reference to the ad.
 */
package org.lormetor.notify;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Map;

import com.zalrelin.core.FantasyRegionUtil;
import com.zalrelin.manager.RouteManager;
import org.homeplanet.prefs.PrefsHelper;
import org.lormetor.notify.ad.AdCallback;
import org.lormetor.notify.ad.AdManager;
import org.galvalor.stark.interstitial.comb.InterstitialAd;
import org.galvalor.stark.nativeads.AdSourceType;
import org.galvalor.stark.nativeads.NativeAd;
import org.galvalor.stark.nativeads.NativeAdContent;
import org.galvalor.stark.nativeads.NativeViewBinder;
import org.galvalor.stark.nativeads.view.MediaView;

public class FbDialogActivity extends Activity {
    View rootView;
    Context context;
    private ImageView iconView;
    private TextView titleView;
    private TextView summaryView;
    private Button callToActionView;
    ObjectAnimator rotationAnimator;
    private ImageView loadingImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Every branch reaches super.onCreate. Any failed gate sets skipDisplay, so onDestroy
        // skips the cleanup of ad fields that this path never fills.
        boolean region = RouteManager.isRouteReady(getApplicationContext());
        if(!RouteManager.checkRoute(this, getIntent(), region, getClass().getName())) {
            skipDisplay = true;
            super.onCreate(savedInstanceState);
        }
        else if(!RouteManager.checkRouteStrict(this, getIntent(), region, getClass().getName())) {
            skipDisplay = true;
            super.onCreate(savedInstanceState);
        }
        else if(FantasyRegionUtil.getReportFlag(this) != 0) {
            skipDisplay = true;
            super.onCreate(savedInstanceState);
            // super.finish is used instead of finish because the overridden finish calls the
            // managers with context, which this branch leaves null.
            super.finish();
        } else {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.notify_ads_layout);
            // context is set only in this branch. The handler, the listeners and finish all pass
            // it to the managers and prefs.
            this.context = getApplicationContext();
            rootView = findViewById(R.id.root_view);

            mediaView = findViewById(R.id.mediaView_banner);
            iconView = findViewById(R.id.imageView_icon);
            titleView = findViewById(R.id.textview_title);
            summaryView = findViewById(R.id.textview_summary);
            callToActionView = findViewById(R.id.button_install);
            this.loadingImage = findViewById(R.id.notify_loading_anim_image);

            // The callback only acts if adShown is already true, which means MSG_TIME fired and
            // found nothing loaded. A load that completes earlier does nothing here; MSG_TIME or
            // MSG_CLOSE then picks the interstitial up through getInterstitial.
            AdCallback adCallback = new AdCallback() {
                @Override
                public void onAdLoaded(Object object) {
                    InterstitialAd interstitial = (InterstitialAd) object;
                    // the countdown already asked for the interstitial before it was loaded
                    if(adShown) {
                        if(handler != null) {
                            // Clearing every message drops the pending MSG_CLOSE, which would
                            // otherwise call show on an interstitial a second time.
                            handler.removeCallbacksAndMessages(null);
                        }
                        if(rotationAnimator != null) {
                            rotationAnimator.end();
                        }
                        interstitial.show();
                        interstitial.eventListener = new InterstitialAd.EventListener() {
                            @Override
                            public void onAdClicked() {

                            }

                            @Override
                            public void onAdImpressed() {
                                // Increments the stored impression count, which starts from 0 when
                                // absent. All three interstitial listeners in this class update
                                // the same "ad_notification" key.
                                int imTimes = PrefsHelper.getInt(context, "ad_notification", "notify_inter_t_t_t", 0);
                                PrefsHelper.putInt(context, "ad_notification", "notify_inter_t_t_t", imTimes + 1);
                            }

                            @Override
                            public void onAdClosed() {
                                // Closing the interstitial ends the dialog and runs the cleanup in
                                // finish.
                                finish();
                            }
                        };
                    }
                }
            };
            AdManager.getInstance(context).loadInterstitial(adCallback);

            // The ad is not loaded here but taken from NativeAdManager. With no ad or no content,
            // the activity finishes before any view is bound.
            nativeAd = NativeAdManager.getInstance(context).nativeAd;
            if(nativeAd == null || nativeAd.getContent() == null) {
                finish();
            } else {
                // Cancels message 4 on the manager's own handler once this ad is about to be
                // shown.
                NativeAdManager.getInstance(context).handler.removeMessages(4);

                NativeAdContent nativeAdInfo = nativeAd.getContent();
                // A null iconImage leaves the icon view as the layout defines it. Only an
                // iconImage without a drawable hides the view.
                if(nativeAdInfo.iconImage != null) {
                    if(nativeAdInfo.iconImage.getDrawable() == null) {
                        iconView.setVisibility(View.GONE);
                    } else {
                        iconView.setImageDrawable(nativeAdInfo.iconImage.getDrawable());
                    }
                }

                titleView.setText(nativeAdInfo.title);
                summaryView.setText(nativeAdInfo.text);
                final String callToAction = nativeAdInfo.callToAction;
                if (!TextUtils.isEmpty(callToAction)) {
                    callToActionView.setText(callToAction);
                } else {
                    // A null or empty call-to-action text falls back to the install string.
                    callToActionView.setText(getString(R.string.notify_ad_btn_install));
                }

                NativeAd currentAd = nativeAd;
                AdConfig adConfig = AdConfig.getInstance(this);
                // The locally configured strategy is only the default passed to the remote lookup.
                // The string returned by the remote lookup is the one that gets parsed.
                String defaultStrategy = adConfig.getString("notify.ad.click.strategy.source", "");
                String clickStrategy = adConfig.remoteConfig.getString(adConfig.context, "DaL3iFK", defaultStrategy);
                // The parsed map goes from a source key to a strategy number. The switch below
                // casts each value to Integer.
                Map strategyMap = org.welberia.callshow.util.ClickStrategyParser.parseClickStrategies(clickStrategy);
                AdSourceType adSourceType = currentAd.getAdType();
                String sourceKey;
                // Maps the ad's network type to its key in the strategy map. All three union types
                // share "un". Unknown or unlisted types get null, which makes the strategy check
                // below fail.
                if(adSourceType != AdSourceType.UNKNOWN) {
                    switch(adSourceType) {
                        case FACEBOOK_NATIVE:
                            sourceKey = "an";
                            break;
                        case ADMOB_NATIVE:
                            sourceKey = "ab";
                            break;
                        case MY_TARGET_NATIVE:
                            sourceKey = "ta";
                            break;
                        case APP_LOVIN_NATIVE:
                            sourceKey = "al";
                            break;
                        case UNION_OFFER:
                        case UNION_RECOMMEND_NATIVE:
                        case FAMILY_APP_UNION:
                            sourceKey = "un";
                            break;
                        default:
                            sourceKey = null;
                            break;
                    }
                } else {
                    sourceKey = null;
                }

                // The binder names the view in rootView for each part of the ad content. It is
                // passed to prepare on every strategy path.
                NativeViewBinder.Builder builder = new NativeViewBinder.Builder(rootView);
                builder.mediaViewId = R.id.mediaView_banner;
                builder.iconImageId = R.id.imageView_icon;
                builder.titleId = R.id.textview_title;
                builder.textId = R.id.textview_summary;
                builder.adChoiceViewGroupId = R.id.adchoice;
                builder.callToActionId = R.id.button_install;
                NativeViewBinder viewBinder = builder.build();

                // the click strategy of the ad source decides which views are clickable
                if(strategyMap != null && !strategyMap.isEmpty() && !TextUtils.isEmpty(clickStrategy)
                        && !TextUtils.isEmpty(sourceKey) && strategyMap.containsKey(sourceKey)) {
                    // Example: the map {"an"=3} with a Facebook native ad gives key "an", so case
                    // 3 makes only the button clickable. An AdMob ad with the same map has key
                    // "ab", which is not in the map, so the plain prepare below runs.
                    switch((Integer) strategyMap.get(sourceKey)) {
                        // Cases 1 to 3 narrow the clickable views step by step: summary, button
                        // and media, then button and summary, then the button alone.
                        case 0:
                            currentAd.prepare(viewBinder);
                            break;
                        case 1: {
                            ArrayList<View> clickableViews = new ArrayList<>();
                            clickableViews.add(summaryView);
                            clickableViews.add(callToActionView);
                            clickableViews.add(mediaView);
                            currentAd.prepare(viewBinder, clickableViews);
                            break;
                        }
                        case 2: {
                            ArrayList<View> clickableViews = new ArrayList<>();
                            clickableViews.add(callToActionView);
                            clickableViews.add(summaryView);
                            currentAd.prepare(viewBinder, clickableViews);
                            break;
                        }
                        case 3: {
                            ArrayList<View> clickableViews = new ArrayList<>();
                            clickableViews.add(callToActionView);
                            currentAd.prepare(viewBinder, clickableViews);
                            break;
                        }
                        default:
                            break;
                    }
                } else {
                    currentAd.prepare(viewBinder);
                }

                // With interstitials off, close just finishes. Otherwise it does not simply
                // dismiss: with the countdown enabled a spinner runs before the interstitial;
                // otherwise the card is hidden and message 1 follows after the same delay.
                findViewById(R.id.imageView_close).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View view) {
                        // When AdManager reports adShowing as false, no interstitial is to follow,
                        // so closing simply finishes.
                        if(!AdManager.getInstance(context).adShowing) {
                            finish();
                            return;
                        }
                        if(AdConfig.getInstance(context).isCountdownEnabled()) {
                            startCountdown();
                        } else {
                            rootView.setVisibility(View.GONE);
                            // MSG_TIME is never sent on this path, so adShown stays false. Only
                            // MSG_CLOSE can show an interstitial, and only one already loaded when
                            // it fires.
                            handler.sendEmptyMessageDelayed(MSG_CLOSE, AdConfig.getInstance(context).getCountdownMillis());
                        }
                    }
                });

                nativeAd.setInteractionListener(new NativeAd.InteractionListener() {
                    @Override
                    public void onImpression(View view) {
                        NativeAdManager.getInstance(context);
                    }

                    @Override
                    public void onClick(View view) {
                        // A click is forwarded to the manager's listener when one is set, then the
                        // dialog finishes. finish sees isClicked and releases the shared ad.
                        NativeAdManager nativeAdManager = NativeAdManager.getInstance(context);
                        if(nativeAdManager.adClickListener != null) {
                            nativeAdManager.adClickListener.onAdClicked();
                        }
                        finish();
                    }
                });
            }
        }
    }

    @Override
    protected void onDestroy() {
        // skipDisplay means onCreate bound no ad, so only the framework teardown runs.
        if(skipDisplay) {
            super.onDestroy();
        } else {
            super.onDestroy();
            if(nativeAd != null) {
                // The listener and the view binding are removed from the ad before deciding
                // whether to destroy it.
                nativeAd.setInteractionListener(null);
                nativeAd.clear(null);
                // An unused ad that finish left with the manager stays alive for the next dialog.
                if(NativeAdManager.getInstance(context).nativeAd != nativeAd) {
                    nativeAd.destroy();
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The back key follows the same rules as the close button.
        if(!AdManager.getInstance(context).adShowing) {
            finish();
            return;
        }
        if(AdConfig.getInstance(context).isCountdownEnabled()) {
            startCountdown();
        } else {
            rootView.setVisibility(View.GONE);
            handler.sendEmptyMessageDelayed(MSG_CLOSE, AdConfig.getInstance(context).getCountdownMillis());
        }
    }
    /**
     * Set when a route or report gate fails in onCreate.
     */
    private boolean skipDisplay;
    /**
     * Set by MSG_TIME. It tells the load callback that an interstitial finishing its load
     * afterwards should be shown at once.
     */
    boolean adShown;
    /**
     * MSG_TIME is the one-second check during the countdown. MSG_CLOSE is the final step, which
     * shows a loaded interstitial or finishes.
     */
    private static final int MSG_TIME = 2;
    private static final int MSG_CLOSE = 1;
    private NativeAd nativeAd;
    private MediaView mediaView;
    /**
     * A Handler built without arguments uses the looper of the thread that creates the activity,
     * the main thread. Messages and view changes therefore run on the UI thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(final Message msg) {
            super.handleMessage(msg);
            switch(msg.what) {
                case MSG_CLOSE:
                    // If no interstitial is available when the delay ends, the dialog finishes.
                    // Otherwise the interstitial is shown, and closing it finishes the dialog.
                    InterstitialAd interstitial = AdManager.getInstance(context).getInterstitial();
                    if(interstitial == null) {
                        finish();
                    } else {
                        if(handler != null) {
                            handler.removeCallbacksAndMessages(null);
                        }
                        if(rotationAnimator != null) {
                            rotationAnimator.end();
                        }
                        interstitial.show();
                        interstitial.eventListener = new InterstitialAd.EventListener() {
                            @Override
                            public void onAdClicked() {

                            }

                            @Override
                            public void onAdImpressed() {
                                int imTimes = PrefsHelper.getInt(context, "ad_notification", "notify_inter_t_t_t", 0);
                                PrefsHelper.putInt(context, "ad_notification", "notify_inter_t_t_t", imTimes + 1);
                            }

                            @Override
                            public void onAdClosed() {
                                finish();
                            }
                        };
                    }
                    break;
                case MSG_TIME:
                    // adShown is set before the check so that, if nothing is loaded yet, a load
                    // finishing before MSG_CLOSE is shown by the callback in onCreate.
                    adShown = true;
                    final InterstitialAd loadedInterstitial = AdManager.getInstance(context).getInterstitial();
                    // show the interstitial right away if it is already loaded
                    if(loadedInterstitial != null) {
                        if(handler != null) {
                            handler.removeCallbacksAndMessages(null);
                        }
                        if(rotationAnimator != null) {
                            rotationAnimator.end();
                        }
                        loadedInterstitial.show();
                        loadedInterstitial.eventListener = new InterstitialAd.EventListener() {
                            @Override
                            public void onAdClicked() {

                            }

                            @Override
                            public void onAdImpressed() {
                                int imTimes = PrefsHelper.getInt(context, "ad_notification", "notify_inter_t_t_t", 0);
                                PrefsHelper.putInt(context, "ad_notification", "notify_inter_t_t_t", imTimes + 1);
                            }

                            @Override
                            public void onAdClosed() {
                                finish();
                            }
                        };
                    }
                    break;
            }
        }
    };

    /**
     * Example: 5000 ms gives count 5, so the spinner turns once per second and repeats 5 times
     * after its first run. MSG_TIME fires after 1 s and MSG_CLOSE at 5 s. Under 1000 ms, count is
     * 0 and the spinner turns once.
     */
    void startCountdown() {
        long time = AdConfig.getInstance(context).getCountdownMillis();
        // Integer division drops the remainder: 2500 ms gives count 2.
        final int count = (int) (time / 1000L);

        // MSG_TIME at one second checks for an already loaded interstitial. MSG_CLOSE at the full
        // time is the fallback.
        handler.sendEmptyMessageDelayed(MSG_TIME, 1000);
        handler.sendEmptyMessageDelayed(MSG_CLOSE, time);

        // The card is hidden and the loading image is shown for the length of the delay.
        rootView.setVisibility(View.GONE);
        loadingImage.setVisibility(View.VISIBLE);

        rotationAnimator = ObjectAnimator.ofFloat(loadingImage, "rotation", 0f, 360f);
        rotationAnimator.setDuration(1000);
        rotationAnimator.setInterpolator(new LinearInterpolator());
        // With 5000 ms the spin would run about 6 s, one second past MSG_CLOSE. MSG_CLOSE ends it
        // early, either through the show path or through finish.
        rotationAnimator.setRepeatCount(count);
        rotationAnimator.start();
    }

    @Override
    public void finish() {
        // finish can run more than once, for example after an ad click, an interstitial close or
        // MSG_CLOSE. Each step below checks for null first.
        super.finish();

        if(rotationAnimator != null) {
            rotationAnimator.end();
        }

        if(handler != null) {
            // Removing every message stops a pending MSG_TIME or MSG_CLOSE from showing an
            // interstitial after the dialog has finished.
            handler.removeCallbacksAndMessages(null);
        }

        NativeAdManager nativeAdManager = NativeAdManager.getInstance(context);
        nativeAdManager.reset();
        if(nativeAdManager.nativeAdLoader != null) {
            // The native loader is destroyed after the manager is reset, so this dialog leaves no
            // native load running.
            nativeAdManager.nativeAdLoader.destroy();
        }
        // The shared ad is released only once it has been seen, clicked or destroyed. An untouched
        // ad stays in the manager, and onDestroy then leaves it alive.
        if(nativeAdManager.nativeAd != null && (nativeAdManager.nativeAd.isImpressionRecorded()
                || nativeAdManager.nativeAd.isClicked() || nativeAdManager.nativeAd.isDestroyed())) {
            nativeAdManager.nativeAd.setInteractionListener(null);
            nativeAdManager.nativeAd.clear(null);
            nativeAdManager.nativeAd.destroy();
            nativeAdManager.nativeAd = null;
        }
        if(nativeAdManager.adClickListener != null) {
            // The click listener is dropped so that it cannot fire for a later ad.
            nativeAdManager.adClickListener = null;
        }

        AdManager adManager = AdManager.getInstance(context);
        if(adManager.interstitialLoader != null) {
            // The loader's listener is cleared before destroy, so a load finishing later cannot
            // reach this activity's callback.
            adManager.interstitialLoader.adListener = null;
            adManager.interstitialLoader.destroy();
        }
        if(adManager.interstitial != null) {
            // The interstitial's listener is cleared before destroy, so its onAdClosed cannot call
            // finish again.
            adManager.interstitial.eventListener = null;
            adManager.interstitial.destroy();
        }
    }

}
