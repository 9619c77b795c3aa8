// Stand-in for a Stark native ad: holds the content, type and state it was made with, the views it is bound to and the listeners it is given; impressions and clicks on bound views reach those listeners.
package org.galvalor.stark.nativeads;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class NativeAd {
    public final NativeAdContent content;
    public final AdSourceType adType;
    public final NativeAdNetwork adNetworkType;
    public boolean expired;
    public boolean banner;
    boolean destroyed;
    boolean impressionRecorded;
    boolean clicked;
    public NativeEventListener nativeEventListener;
    public InteractionListener interactionListener;
    public Object binder;
    public final List<View> clickableViews = new ArrayList<>();

    public NativeAd(NativeAdContent content, AdSourceType adType, NativeAdNetwork adNetworkType) {
        this.content = content;
        this.adType = adType;
        this.adNetworkType = adNetworkType;
    }

    public NativeAdContent getContent() {
        return content;
    }

    public AdSourceType getAdType() {
        return adType;
    }

    public NativeAdNetwork getAdNetworkType() {
        return adNetworkType;
    }

    public boolean isBanner() {
        return banner;
    }

    public boolean isExpired() {
        return expired;
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    public boolean isImpressionRecorded() {
        return impressionRecorded;
    }

    public boolean isClicked() {
        return clicked;
    }

    public void destroy() {
        destroyed = true;
    }

    public void setNativeEventListener(NativeEventListener listener) {
        this.nativeEventListener = listener;
    }

    public void setInteractionListener(InteractionListener listener) {
        this.interactionListener = listener;
    }

    public void prepare(NativeViewBinder binder) {
        NativeViewBinder.Builder b = binder.builder;
        bind(binder, viewsOf(b.rootView, b.mediaViewId, b.iconImageId, b.titleId, b.textId, b.callToActionId));
    }

    public void prepare(NativeViewBinder binder, List<View> views) {
        bind(binder, views);
    }

    public void registerView(ViewBinder binder) {
        ViewBinder.Builder b = binder.builder;
        bind(binder, viewsOf(b.rootView, b.mediaViewId, b.iconId, b.titleId, b.summaryId, b.callToActionId));
    }

    public void registerView(ViewBinder binder, List<View> views) {
        bind(binder, views);
    }

    public void clear(View view) {
        for (View v : clickableViews) {
            v.setOnClickListener(null);
        }
        clickableViews.clear();
        binder = null;
    }

    /** The ad network reports that the bound ad was seen. */
    public void recordImpression(View view) {
        impressionRecorded = true;
        if (nativeEventListener != null) {
            nativeEventListener.onImpressed(view);
        }
        if (interactionListener != null) {
            interactionListener.onImpression(view);
        }
    }

    private void bind(Object binder, List<View> views) {
        clear(null);
        this.binder = binder;
        for (View v : views) {
            if (v == null) {
                continue;
            }
            clickableViews.add(v);
            v.setOnClickListener(clickListener);
        }
    }

    private final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            clicked = true;
            if (nativeEventListener != null) {
                nativeEventListener.onClick(view);
            }
            if (interactionListener != null) {
                interactionListener.onClick(view);
            }
        }
    };

    private static List<View> viewsOf(View root, int... ids) {
        List<View> views = new ArrayList<>();
        for (int id : ids) {
            View v = id == 0 || root == null ? null : root.findViewById(id);
            if (v != null) {
                views.add(v);
            }
        }
        return views;
    }

    public interface NativeEventListener {
        void onImpressed(View view);

        void onClick(View view);
    }

    public interface InteractionListener {
        void onImpression(View view);

        void onClick(View view);
    }
}
