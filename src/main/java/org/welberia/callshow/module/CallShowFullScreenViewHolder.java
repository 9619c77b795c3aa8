/*
 * Builds the full-screen after-call card and handles its buttons. createView inflates the layout,
 * caches every child view, sizes the ad media area to the screen width, applies the app-icon
 * setting and logs a show event. showCallInfo fills in the contact, call state, time, duration,
 * number and photo, and keeps the number for later clicks. showNativeAd shows either a banner or a
 * native ad, and a per-network strategy from config decides which views take clicks. createView
 * must run first, because every other method uses the fields it sets.
 */
package org.welberia.callshow.module;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.stats.core.Analytics;
import org.welberia.callshow.R;
import org.welberia.callshow.model.CallInfo;
import org.welberia.callshow.prop.CallShowProp;
import org.welberia.callshow.util.ClickStrategyParser;
import org.welberia.callshow.util.UiUtils;
import org.galvalor.stark.nativeads.ImageUtils;
import org.galvalor.stark.nativeads.NativeAd;
import org.galvalor.stark.nativeads.NativeAdNetwork;
import org.galvalor.stark.nativeads.ViewBinder;
import org.galvalor.stark.nativeads.view.MediaView;

/**
 * Listens for clicks on its own two action buttons and for the title view's close and back events,
 * so every user exit goes through finishCallShow.
 */
public final class CallShowFullScreenViewHolder extends CallShowViewHolder implements View.OnClickListener, CallShowTitleView.CallShowTitleListener {

    private CallShowTitleView titleView;

    private ImageView contactImage;

    private TextView contactName;

    private TextView lastCallTimeView;

    private TextView ringTimeView;

    private TextView ringNumberView;

    private FrameLayout messageButton;

    private FrameLayout callDialogButton;

    private ImageView contactStateIcon;

    private ImageView ringTimeIcon;

    private ImageView appIconView;

    private MediaView adMediaView;

    private ImageView adIconView;

    private TextView adTitleView;

    private TextView adSummaryView;

    private TextView adCtaView;

    private View adLayout;

    private FrameLayout bannerContainer;

    private View adsRootLayout;

    /**
     * Set only by showCallInfo, and only when the call has a non-empty number. An earlier value is
     * kept if a later call has none, and the SMS and dial clicks just log when it is empty.
     */
    private String phoneNumber;

    public CallShowFullScreenViewHolder(Context context) {
        super(context);
    }

    @Override
    public View createView() {
        // Without a context nothing is inflated and null is returned, so callers must check before
        // attaching the view.
        if (context == null) {
            return null;
        }
        // Inflated with no parent; the caller attaches the returned root, and the find calls below
        // search only inside it.
        View rootView = LayoutInflater.from(context).inflate(R.layout.call_show_new_ui_full_screen_layout, null);
        Log.d("CallShowFullScreenViewHolder", "initView : ");
        titleView = rootView.findViewById(R.id.fullscreen_title);
        contactImage = rootView.findViewById(R.id.fullscreen_contact_image);
        contactName = rootView.findViewById(R.id.fullscreen_contact_name);
        lastCallTimeView = rootView.findViewById(R.id.full_screen_last_call_time);
        ringTimeView = rootView.findViewById(R.id.full_screen_ring_time);
        ringNumberView = rootView.findViewById(R.id.fullscreen_ring_number);
        messageButton = rootView.findViewById(R.id.full_screen_message);
        callDialogButton = rootView.findViewById(R.id.full_screen_call_dialog);
        contactStateIcon = rootView.findViewById(R.id.full_screen_contact_state);
        ringTimeIcon = rootView.findViewById(R.id.full_screen_ring_time_image);
        appIconView = rootView.findViewById(R.id.full_screen_app_icon);
        adsRootLayout = rootView.findViewById(R.id.full_screen_ads_root_layout);

        // The icon image is set here even if the config check below then hides the view.
        appIconView.setImageDrawable(UiUtils.getAppIcon(context));

        // Registering listeners here ties the close, back, message and dial actions to this
        // instance for the card's whole life.
        titleView.setCallShowTitleListener(this);
        messageButton.setOnClickListener(this);
        callDialogButton.setOnClickListener(this);

        adLayout = rootView.findViewById(R.id.call_show_new_ui_ad_layout);
        adMediaView = rootView.findViewById(R.id.call_show_ad_media);
        adIconView = rootView.findViewById(R.id.call_show_ad_icon);
        adTitleView = rootView.findViewById(R.id.call_show_ad_title);
        adSummaryView = rootView.findViewById(R.id.call_show_ad_summary);
        adCtaView = rootView.findViewById(R.id.call_show_ad_cta);

        // The cast assumes the media view's parent is a RelativeLayout; any other parent type
        // would throw ClassCastException here.
        RelativeLayout.LayoutParams layParams = (RelativeLayout.LayoutParams) adMediaView.getLayoutParams();
        // Media width is the screen width minus 17dp on each side, and height is width / 1.9. For
        // example, on a 1080px screen where 17dp is 51px: 1080 - 102 = 978, and 978 / 1.9 = 514.7,
        // cut to 514px.
        int marginPX = UiUtils.dpToPx(context, 17.0F) * 2;
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int screenWidth = wm.getDefaultDisplay().getWidth();
        int mediaViewWidth = screenWidth - marginPX;
        layParams.height = (int) (mediaViewWidth / 1.9);
        adMediaView.setLayoutParams(layParams);

        bannerContainer = rootView.findViewById(R.id.full_screen_banner_container);


        CallShowProp app = CallShowProp.getInstance(context);
        // Defaults to 1. Any value outside 0..1 falls back to 1, so only an explicit 0 hides the
        // icon.
        int showAppIcon = app.getInt("call.show.s.a.i.e", 1);
        if (showAppIcon < 0 || showAppIcon > 1) {
            showAppIcon = 1;
        }

        // 展示->值为1；不展示->值为0
        Log.d("CallShowProp", "当前APP Icon是否展示=" + (showAppIcon == 1));
        appIconView.setVisibility(showAppIcon == 1 ? View.VISIBLE : View.GONE);

        // A show event is logged on every inflation, before any call info or ad is bound.
        Bundle piParams = new Bundle();
        piParams.putString("name_s", "call_card_show");
        piParams.putString("style_s", "call_card_ui_b");
        piParams.putString("from_source_s", "call_card_pop");
        Analytics.logShowEvent(piParams);

        return rootView;
    }

    @Override
    public View getAdsRootLayout() {
        return adsRootLayout;
    }

    @Override
    public void showNativeAd(NativeAd nativeAd) {
        // A null ad is ignored and leaves the ad views as they were.
        if (nativeAd == null) {
            return;
        }

        // Banner ads hide the native layout and show the container, with the ad-choice id pointing
        // at the container itself. The method returns before any click-strategy lookup, so
        // strategies never apply to banners.
        if (nativeAd.isBanner()) {
            adLayout.setVisibility(View.GONE);
            bannerContainer.setVisibility(View.VISIBLE);
            ViewBinder.Builder builder = new ViewBinder.Builder(bannerContainer);
            builder.adChoiceId = R.id.full_screen_banner_container;
            nativeAd.registerView(builder.build());
            return;
        }

        adLayout.setVisibility(View.VISIBLE);
        bannerContainer.setVisibility(View.GONE);

        // The icon is loaded only when a non-empty URL exists; otherwise adIconView keeps whatever
        // it showed before.
        if (nativeAd.getContent().iconImage != null && !TextUtils.isEmpty(nativeAd.getContent().iconImage.url)) {
            ImageUtils.loadImage(nativeAd.getContent().iconImage.url, adIconView);
        }
        adTitleView.setText(nativeAd.getContent().title);
        adSummaryView.setText(nativeAd.getContent().text);
        adCtaView.setText(nativeAd.getContent().callToAction);

        // The value read from CallShowProp, "" if absent, becomes the default for the config
        // lookup below, so a config value takes precedence.
        CallShowProp app = CallShowProp.getInstance(context);
        String key = "call.show.ad.click.strategy.source";
        String config = app.getStringOrDefault(key, "");
        String strategy = app.config.getString(app.context, "QHYVmOK", config);
        Log.i("CallShowProp", "getLimitAdClickStrategy: = " + strategy);
        // Parsed into a map from network tag to click-strategy type; the map may be null or empty.
        Map<String, Integer> limitAdClickStrategies = ClickStrategyParser.parseClickStrategies(strategy);

        // The tag stays null for UNKNOWN and for any network type not listed, which forces the
        // default binding below.
        String tag = null;
        NativeAdNetwork adNetworkType = nativeAd.getAdNetworkType();
        if (adNetworkType != NativeAdNetwork.UNKNOWN) {
            switch (adNetworkType) {
                case UNION_RECOMMEND_NATIVE:
                case FAMILY_APP_UNION:
                case UNION_OFFER:
                    tag = "un";
                    break;
                case FACEBOOK_NATIVE:
                    tag = "an";
                    break;
                case ADMOB_NATIVE:
                    tag = "ab";
                    break;
                case MY_TARGET_NATIVE:
                    tag = "ta";
                    break;
                case APP_LOVIN_NATIVE:
                    tag = "al";
                    break;
            }
        }

        // Every condition must hold. For example, an ADMOB_NATIVE ad gets tag "ab"; if the parsed
        // map holds "ab" mapped to 2, case 2 makes only the media view clickable.
        boolean hasStrategy = limitAdClickStrategies != null && !limitAdClickStrategies.isEmpty()
                && !TextUtils.isEmpty(strategy) && !TextUtils.isEmpty(tag)
                && limitAdClickStrategies.containsKey(tag);
        if (hasStrategy) {
            int type = limitAdClickStrategies.get(tag);
            ViewBinder.Builder builder = null;
            List<View> clickViews = null;
            // All cases bind the same view ids and differ only in the click views. Types 1 and any
            // unknown type register the whole layout. Type 2 limits clicks to the media view, and
            // type 3 to the title, summary, icon and call-to-action.
            switch (type) {
                case 1:
                    builder = new ViewBinder.Builder(adLayout);
                    builder.titleId = R.id.call_show_ad_title;
                    builder.summaryId = R.id.call_show_ad_summary;
                    builder.mediaViewId = R.id.call_show_ad_media;
                    builder.iconId = R.id.call_show_ad_icon;
                    builder.callToActionId = R.id.call_show_ad_cta;
                    builder.adChoiceId = R.id.call_show_ad_choice;
                    nativeAd.registerView(builder.build());
                    break;
                case 2:
                    builder = new ViewBinder.Builder(adLayout);
                    builder.titleId = R.id.call_show_ad_title;
                    builder.summaryId = R.id.call_show_ad_summary;
                    builder.mediaViewId = R.id.call_show_ad_media;
                    builder.iconId = R.id.call_show_ad_icon;
                    builder.callToActionId = R.id.call_show_ad_cta;
                    builder.adChoiceId = R.id.call_show_ad_choice;
                    clickViews = new ArrayList<View>();
                    clickViews.add(adMediaView);
                    nativeAd.registerView(builder.build(), clickViews);
                    break;
                case 3:
                    builder = new ViewBinder.Builder(adLayout);
                    builder.titleId = R.id.call_show_ad_title;
                    builder.summaryId = R.id.call_show_ad_summary;
                    builder.mediaViewId = R.id.call_show_ad_media;
                    builder.iconId = R.id.call_show_ad_icon;
                    builder.callToActionId = R.id.call_show_ad_cta;
                    builder.adChoiceId = R.id.call_show_ad_choice;
                    clickViews = new ArrayList<View>();
                    clickViews.add(adTitleView);
                    clickViews.add(adSummaryView);
                    clickViews.add(adIconView);
                    clickViews.add(adCtaView);
                    nativeAd.registerView(builder.build(), clickViews);
                    break;
                default:
                    builder = new ViewBinder.Builder(adLayout);
                    builder.titleId = R.id.call_show_ad_title;
                    builder.summaryId = R.id.call_show_ad_summary;
                    builder.mediaViewId = R.id.call_show_ad_media;
                    builder.iconId = R.id.call_show_ad_icon;
                    builder.callToActionId = R.id.call_show_ad_cta;
                    builder.adChoiceId = R.id.call_show_ad_choice;
                    nativeAd.registerView(builder.build());
                    break;
            }

        } else {
            // When no strategy applies, the binding is the same as type 1, so the whole layout is
            // registered.
            ViewBinder.Builder builder = new ViewBinder.Builder(adLayout);
            builder.titleId = R.id.call_show_ad_title;
            builder.summaryId = R.id.call_show_ad_summary;
            builder.iconId = R.id.call_show_ad_icon;
            builder.mediaViewId = R.id.call_show_ad_media;
            builder.iconId = R.id.call_show_ad_icon;
            builder.callToActionId = R.id.call_show_ad_cta;
            builder.adChoiceId = R.id.call_show_ad_choice;
            nativeAd.registerView(builder.build());
        }



    }

    @Override
    public void showCallInfo(CallInfo callInfo) {
        // A null call info leaves the card with whatever it showed.
        if (callInfo == null) {
            return;
        }
        // An empty or null name shows the localized unknown-contact text.
        if (!TextUtils.isEmpty(callInfo.getName())) {
            contactName.setText(callInfo.getName());
        } else {
            contactName.setText(context.getResources().getText(R.string.call_show_strange_contact));
        }

        // 1 marks a missed call
        if (callInfo.callType == 1) {
            // Missed calls have no ring duration, so the ring-time icon and text are hidden.
            contactStateIcon.setImageResource(R.drawable.call_show_misscall_icon);
            ringTimeIcon.setVisibility(View.GONE);
            ringTimeView.setVisibility(View.GONE);
        } else {
            contactStateIcon.setImageResource(R.drawable.call_show_end_call_icon);
            ringTimeIcon.setVisibility(View.VISIBLE);
            ringTimeView.setVisibility(View.VISIBLE);
        }

        // Views hidden here are not made visible again by this method. The only exception is
        // ringTimeView, which the call-type branch above resets.
        if (!TextUtils.isEmpty(callInfo.callTime)) {
            lastCallTimeView.setText(callInfo.callTime);
        } else {
            lastCallTimeView.setVisibility(View.GONE);
        }

        // This runs after the call-type branch, so an empty duration hides the ring text even for
        // a non-missed call whose branch made it visible.
        if (!TextUtils.isEmpty(callInfo.duration)) {
            ringTimeView.setText(callInfo.duration);
        } else {
            ringTimeView.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(callInfo.getNumber())) {
            ringNumberView.setText(callInfo.getNumber());
            phoneNumber = callInfo.getNumber();
        } else {
            ringNumberView.setVisibility(View.GONE);
        }

        Bitmap bitmap = callInfo.photo;
        // A real photo clears the tint, the background and the placeholder scaling, then stretches
        // the bitmap to the view bounds. The placeholder path changes only the image.
        if (bitmap != null) {
            contactImage.setColorFilter(null);
            contactImage.setScaleType(ImageView.ScaleType.FIT_XY);
            contactImage.setBackgroundDrawable(null);
            contactImage.setImageBitmap(bitmap);
        } else {
            contactImage.setImageResource(R.drawable.call_show_contact_image);
        }

    }

    @Override
    public void onClick(View view) {
        // Only the message and dial buttons reach here; other ids do nothing.
        int id = view.getId();
        if (id == R.id.full_screen_message) {
            Bundle piParams = new Bundle();
            piParams.putString("name_s", "call_card_click");
            piParams.putString("style_s", "call_card_ui_b");
            piParams.putString("from_source_s", "call_card_pop_mesg_btn");
            Analytics.logClickEvent(piParams);

            // The card is finished before the SMS screen starts, and also when there is no number,
            // so a click always closes it.
            finishCallShow();
            if (TextUtils.isEmpty(phoneNumber)) {
                Log.d("SysUiOpenUtil", "goToSendSMSUI : the number is null");
            } else {
                try {
                    // SENDTO with an smsto: URI opens a messaging app addressed to the number.
                    // NEW_TASK lets startActivity work when the context is not an Activity.
                    Intent intent = new Intent(Intent.ACTION_SENDTO);
                    intent.setData(Uri.parse("smsto:" + phoneNumber));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                } catch (Exception e) {
                    Log.d("SysUiOpenUtil", "goToSendSMSUI : ", e);
                }
            }

        } else if (id == R.id.full_screen_call_dialog) {
            Bundle piParams = new Bundle();
            piParams.putString("name_s", "call_card_click");
            piParams.putString("style_s", "call_card_ui_b");
            piParams.putString("from_source_s", "call_card_pop_dial_btn");
            Analytics.logClickEvent(piParams);

            finishCallShow();
            if (TextUtils.isEmpty(phoneNumber)) {
                Log.d("SysUiOpenUtil", "goToSendSMSUI : the number is null");
            } else {
                try {
                    // Below API 23, ACTION_CALL places the call at once. From API 23 on,
                    // ACTION_DIAL only opens the dialer with the number filled in.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                        Intent intent = new Intent(Intent.ACTION_CALL);
                        intent.setData(Uri.parse("tel:" + phoneNumber));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    } else {
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        intent.setData(Uri.parse("tel:" + phoneNumber));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                } catch (Exception e) {
                    Log.d("SysUiOpenUtil", "makeCall : ");
                }
            }
        }
    }

    /**
     * Logs the close click and finishes the card, with nothing launched after it.
     */
    @Override
    public void onCloseClick() {
        Bundle piParams = new Bundle();
        piParams.putString("name_s", "call_card_click");
        piParams.putString("style_s", "call_card_ui_b");
        piParams.putString("from_source_s", "call_card_pop_close_btn");
        Analytics.logClickEvent(piParams);

        finishCallShow();
    }

    /**
     * Logs the back click and finishes the card, then opens the activity whose class name comes
     * from config, if one is set.
     */
    @Override
    public void onBackClick() {
        Bundle piParams = new Bundle();
        piParams.putString("name_s", "call_card_click");
        piParams.putString("style_s", "call_card_ui_b");
        piParams.putString("from_source_s", "call_card_pop_leftback_btn");
        Analytics.logClickEvent(piParams);

        finishCallShow();

        try {
            CallShowProp app = CallShowProp.getInstance(context);
            String className = app.getStringOrDefault("call.show.f.s.p", "");
            Log.d("CallShowProp", "getCallShowFullScreenSkipPath =: " + className);
            // An empty class name opens nothing. A name that fails to resolve or launch is caught
            // and logged, and the card is already finished by then.
            if (!TextUtils.isEmpty(className)) {
                Class<?> classObj = Class.forName(className);
                Intent intent = new Intent(context, classObj);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        } catch (Exception e) {
            Log.d("CallShowFullScreenViewHolder", "clickBackTitleButton : ");
        }

    }

}
