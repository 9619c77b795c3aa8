// Stand-in for the Lachesis daemon: keeps the listener, process name, switch and config it is handed.
package com.lachesis.daemon;

import android.content.Context;

import com.lachesis.common.AlexListener;
import com.lachesis.common.LachesisConfig;

public final class LachesisDaemon {
    public static AlexListener listener;
    public static String processName;
    public static boolean enabled;
    public static LachesisConfig config;

    public static void setListener(AlexListener l) {
        listener = l;
    }

    public static void setProcessName(String name) {
        processName = name;
    }

    public static void setEnabled(boolean value) {
        enabled = value;
    }

    public static void start(Context context, LachesisConfig lachesisConfig) {
        config = lachesisConfig;
    }
}
