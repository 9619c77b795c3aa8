// Stand-in for the app-lock tracker: keeps the context and the builder (target screen) it is made with.
package com.doit.aar.applock.track;

import android.content.Context;

public final class AppLockTracker {
    public static AppLockTracker instance;

    public final Context context;
    public final Builder builder;

    public AppLockTracker(Context context, Builder builder) {
        this.context = context;
        this.builder = builder;
    }

    public static final class Builder {
        public Class<?> targetClass;

        public static Builder create() {
            return new Builder();
        }
    }
}
