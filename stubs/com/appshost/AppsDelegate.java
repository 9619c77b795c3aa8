// Stand-in for the apps-manager host delegate: keeps the context it is built with.
package com.appshost;

import android.content.Context;

import com.lib.appsmanager.AppsManagerConfig;

public class AppsDelegate implements AppsManagerConfig.Delegate {
    private final Context context;

    public AppsDelegate(Context context) {
        this.context = context;
    }

    @Override
    public Context getContext() {
        return context;
    }
}
