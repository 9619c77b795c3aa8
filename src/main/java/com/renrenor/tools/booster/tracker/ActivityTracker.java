package com.renrenor.tools.booster.tracker;

import android.content.Context;

import java.util.HashSet;
import java.util.Set;

/**
 * Tracks which activity instances are started. The process is "in UI" while at least one is; the
 * callback handed to start() hears each change.
 */
public final class ActivityTracker {

    public interface Callback {
        void setInUi(boolean inUi);

        boolean isInUi();
    }

    private static final Set<Integer> started = new HashSet<Integer>();
    private static Callback callback;

    public static synchronized void start(Context context, Callback cb) {
        callback = cb;
    }

    public static synchronized void activityStarted(Context context, Integer instanceHash) {
        started.add(instanceHash);
        update();
    }

    public static synchronized void activityStopped(Context context, int instanceHash) {
        started.remove(Integer.valueOf(instanceHash));
        update();
    }

    private static void update() {
        if (callback == null) {
            return;
        }
        boolean inUi = !started.isEmpty();
        if (callback.isInUi() != inUi) {
            callback.setInUi(inUi);
        }
    }
}
