// Stand-in for the app-lock host provider: keeps the context it is built with.
package com.pexa.applock.host;

import android.content.Context;

public class AppLockHostProvider {
    public final Context context;

    public AppLockHostProvider(Context context) {
        this.context = context;
    }
}
