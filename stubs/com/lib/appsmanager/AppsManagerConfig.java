// Stand-in for the apps-manager library config: keeps the host delegate.
package com.lib.appsmanager;

import android.content.Context;

public final class AppsManagerConfig {
    public interface Delegate {
        Context getContext();
    }

    public static Delegate delegate;
}
