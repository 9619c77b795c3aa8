// Stand-in for the app-lock host delegate: keeps the context it is built with.
package com.applockhost.impl.delegate;

import android.content.Context;

import com.doit.aar.applock.delegate.AppLockDelegates;

public class AppLockHostDelegate implements AppLockDelegates.Delegate {
    private final Context context;

    public AppLockHostDelegate(Context context) {
        this.context = context;
    }

    @Override
    public Context getContext() {
        return context;
    }
}
