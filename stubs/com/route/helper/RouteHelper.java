// Stand-in for the route-helper library: carries the original intent inside a redirect intent and hands it back; keeps the ready flag it is given.
package com.route.helper;

import android.app.Activity;
import android.content.Intent;

public final class RouteHelper {

    public static final String EXTRA_ORIGIN_INTENT = "route_origin_intent";
    public static final String EXTRA_ORIGIN_ACTIVITY = "route_origin_activity";

    /** Whether routing after global consent may go on; set by whoever owns the route state. */
    public static volatile boolean ready = true;

    private RouteHelper() {
    }

    public static boolean isReady() {
        return ready;
    }

    /** Puts the original intent and the name of the activity it opened into the redirect intent. */
    public static void attachOrigin(Intent target, Activity activity, Intent origin) {
        if (target == null) {
            return;
        }
        if (origin != null) {
            target.putExtra(EXTRA_ORIGIN_INTENT, origin);
        }
        if (activity != null) {
            target.putExtra(EXTRA_ORIGIN_ACTIVITY, activity.getClass().getName());
        }
    }

    /** The original intent carried by this intent, or null when it carries none. */
    public static Intent wrap(Intent intent) {
        if (intent == null) {
            return null;
        }
        return intent.getParcelableExtra(EXTRA_ORIGIN_INTENT);
    }
}
