// Stand-in for the open-SDK screen provider bridge: keeps the context it is built with.
package com.open.sdk.bridge;

import android.content.Context;

public class ScreenProvider {
    public final Context context;

    public ScreenProvider(Context context) {
        this.context = context;
    }
}
