// Stand-in for the daemon event logging bridge: keeps every event it is handed.
package com.bridge;

import android.os.Bundle;
import java.util.ArrayList;
import java.util.List;

public final class DaemonLogger {
    public static final List<Bundle> events = new ArrayList<>();

    public static void log(int eventId, Bundle values) {
        Bundle b = values == null ? new Bundle() : new Bundle(values);
        b.putInt("event_id", eventId);
        events.add(b);
    }
}
