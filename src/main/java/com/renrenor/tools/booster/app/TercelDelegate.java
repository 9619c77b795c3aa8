/*
 * Gives the Tercel SDK the context passed at construction and the product id, which is read from
 * ParamUtils on every call rather than stored.
 */
package com.renrenor.tools.booster.app;

import android.content.Context;

import org.obvabex.common.utils.ParamUtils;
import org.tercel.sdk.TercelInit;

/**
 * Hands the Tercel SDK the host's context and product id.
 */
final class TercelDelegate implements TercelInit.Delegate {
    private final Context context;

    TercelDelegate(Context context) {
        this.context = context;
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public String getProductId() {
        return ParamUtils.getProductId();
    }
}
