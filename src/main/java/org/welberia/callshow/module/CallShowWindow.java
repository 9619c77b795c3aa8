package org.welberia.callshow.module;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import org.galvalor.stark.nativeads.NativeAd;
import org.welberia.callshow.model.CallInfo;

/**
 * Shows the call card (and the inform popup) as overlays through the WindowManager.
 */
public final class CallShowWindow {

    public CallShowListener listener;

    public WindowManager windowManager;

    private final Context context;

    private CallShowViewHolder viewHolder;

    private View cardView;

    public CallShowWindow(Context context) {
        this.context = context;
        this.windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    /**
     * Replaces any card on screen with a new full-screen card for this call. The native ad the
     * NativeAdLoader holds, if still usable, is shown in the card's ad area; without one the area
     * is hidden.
     */
    public void showCallInfo(CallInfo callInfo) {
        hide();
        CallShowViewHolder holder = new CallShowFullScreenViewHolder(context);
        holder.listener = listener;
        View view = holder.createView();
        if (view == null) {
            return;
        }
        holder.showCallInfo(callInfo);
        NativeAd nativeAd = NativeAdLoader.getInstance(context).getNativeAd();
        View adsRoot = holder.getAdsRootLayout();
        if (adsRoot != null) {
            adsRoot.setVisibility(nativeAd != null ? View.VISIBLE : View.GONE);
        }
        holder.showNativeAd(nativeAd);
        try {
            windowManager.addView(view, createLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
            viewHolder = holder;
            cardView = view;
        } catch (Exception e) {
            Log.d("CallShowWindow", "showCallInfo: addView failed", e);
        }
    }

    /**
     * Lays the popup over the card at the bottom of the screen.
     */
    public void showPopupView(View popupView) {
        if (popupView == null || popupView.getParent() != null) {
            return;
        }
        try {
            windowManager.addView(popupView, createLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        } catch (Exception e) {
            Log.d("CallShowWindow", "showPopupView: addView failed", e);
        }
    }

    /**
     * Removes the card; nothing happens when none is shown.
     */
    public void hide() {
        if (cardView != null) {
            try {
                windowManager.removeViewImmediate(cardView);
            } catch (Exception e) {
                Log.d("CallShowWindow", "hide: view already removed");
            }
        }
        cardView = null;
        viewHolder = null;
    }

    private static WindowManager.LayoutParams createLayoutParams(int height, int gravity) {
        int type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_PHONE;
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, height, type,
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED, PixelFormat.TRANSLUCENT);
        params.gravity = gravity;
        return params;
    }
}
