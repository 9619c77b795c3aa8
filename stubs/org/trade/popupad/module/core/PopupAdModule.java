// Stand-in for the popup-ad module: keeps the context and locker checker the host sets; start() is recorded.
package org.trade.popupad.module.core;

import android.content.Context;

import org.events.api.Analytics;
import org.trade.popupad.module.scene.lokcer.LockerStateChecker;

public final class PopupAdModule {
    public static Context context;
    public static LockerStateChecker lockerChecker;
    public static boolean started;

    public static Analytics.SceneHandler newSceneHandler() {
        return new SceneHandler();
    }

    public static void start() {
        started = true;
    }

    /** The popup-ad unlock scene. */
    public static final class SceneHandler implements Analytics.SceneHandler {
    }
}
