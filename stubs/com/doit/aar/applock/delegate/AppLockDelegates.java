// Stand-in for the app-lock SDK's delegate holder: keeps the host delegate.
package com.doit.aar.applock.delegate;

import android.content.Context;

public final class AppLockDelegates {
    public interface Delegate {
        Context getContext();
    }

    public static Delegate delegate;
}
