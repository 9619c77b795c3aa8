// Stand-in for the events analytics API: keeps the registered scenes and ad-event callback, and the params it appends.
package org.events.api;

import android.os.Bundle;
import java.util.HashMap;
import java.util.Map;

public final class Analytics {
    public interface SceneHandler {
    }

    public interface AdEventCallback {
        void onEvent(int type, Bundle data);

        void onEventNow(int type, Bundle data);

        void onError(String ruleId, String errorCode, String spaceID);

        void onRequestStart(String requestId);

        void onRequestEnd(String requestId);
    }

    public static final Map<String, SceneHandler> scenes = new HashMap<>();
    public static final Bundle params = new Bundle();
    public static AdEventCallback adEventCallback;

    public static void registerScene(String name, SceneHandler handler) {
        scenes.put(name, handler);
    }

    public static void setAdEventCallback(AdEventCallback callback) {
        adEventCallback = callback;
    }

    public static void appendParams(Bundle extras) {
        extras.putAll(params);
    }
}
