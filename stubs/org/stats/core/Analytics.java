// Stand-in for the stats SDK's event logger: keeps every show and click event it is handed, in order.
package org.stats.core;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public final class Analytics {

    public static final List<Bundle> showEvents = new ArrayList<>();

    public static final List<Bundle> clickEvents = new ArrayList<>();

    public static void logShowEvent(Bundle params) {
        showEvents.add(params);
    }

    public static void logClickEvent(Bundle params) {
        clickEvents.add(params);
    }
}
