// Stand-in for the tracker SDK: keeps the listener; start() is recorded.
package org.tracker.core;

import android.content.Context;

public final class TrackerManager {
    public static TrackerListener listener;
    private static TrackerManager instance;

    public final Context context;
    public boolean started;

    private TrackerManager(Context context) {
        this.context = context;
    }

    public static synchronized TrackerManager getInstance(Context context) {
        if (instance == null) {
            instance = new TrackerManager(context.getApplicationContext());
        }
        return instance;
    }

    public void start() {
        started = true;
    }
}
