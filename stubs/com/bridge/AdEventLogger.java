// Stand-in for the ad-event logging bridge: keeps every event and error it is handed.
package com.bridge;

import android.os.Bundle;
import java.util.ArrayList;
import java.util.List;

public final class AdEventLogger {
    public static final List<Bundle> events = new ArrayList<>();
    public static final List<String> errors = new ArrayList<>();

    public static void log(int type, Bundle data) {
        Bundle b = data == null ? new Bundle() : new Bundle(data);
        b.putInt("type", type);
        events.add(b);
    }

    public static void logError(String ruleId, String errorCode, String spaceId) {
        errors.add(ruleId + "/" + errorCode + "/" + spaceId);
    }
}
