// Stand-in for the accessibility monitor: whether this app's accessibility service is on, as the system settings say.
package com.pexa.accessibility.monitor;

import android.content.Context;

import android.provider.Settings;

public final class AccessibilityMonitor {
    public static boolean isSupported() {
        return true;
    }

    public static boolean isEnabled(Context context) {
        String services = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
        return services != null && services.contains(context.getPackageName() + "/");
    }
}
