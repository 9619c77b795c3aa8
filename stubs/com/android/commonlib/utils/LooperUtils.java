// Stand-in for the common library's shared background looper: one HandlerThread per process.
package com.android.commonlib.utils;

import android.os.HandlerThread;
import android.os.Looper;

public class LooperUtils {
    private static HandlerThread thread;

    public static synchronized Looper getLooper() {
        if (thread == null) {
            thread = new HandlerThread("commonlib-looper");
            thread.start();
        }
        return thread.getLooper();
    }
}
