package org.welberia.callshow.module;

import android.content.Context;
import android.view.View;

import org.galvalor.stark.nativeads.NativeAd;
import org.welberia.callshow.model.CallInfo;

/**
 * One style of call card. CallShowWindow builds the view, fills it and adds it to the window
 * manager; finishCallShow asks the window's listener to close the card.
 */
public abstract class CallShowViewHolder {

    protected Context context;

    CallShowListener listener;

    public CallShowViewHolder(Context context) {
        this.context = context;
    }

    public abstract View createView();

    public abstract View getAdsRootLayout();

    public abstract void showNativeAd(NativeAd nativeAd);

    public abstract void showCallInfo(CallInfo callInfo);

    public void finishCallShow() {
        if (listener != null) {
            listener.closeWindow();
        }
    }
}
