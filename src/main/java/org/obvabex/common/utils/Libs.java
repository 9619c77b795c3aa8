/*
 * Finds the name of the running process: first from the platform call on Android P and later, then
 * from the process's own cmdline file, and an empty string when both fail.
 */
package org.obvabex.common.utils;

import android.app.Application;
import android.os.Build;

import java.io.FileInputStream;

public final class Libs {

    /**
     * The name of the process this code runs in, e.g. "com.myopt.balstoni:fantasy", or "" when
     * it cannot be read.
     */
    public static String getCurrentProcessName() {
        // Application.getProcessName exists only from API 28, so older devices go straight to the
        // file.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String name = Application.getProcessName();
            if (name != null) {
                return name;
            }
        }
        FileInputStream in = null;
        try {
            in = new FileInputStream("/proc/self/cmdline");
            byte[] buf = new byte[256];
            int len = in.read(buf);
            int end = 0;
            // cmdline holds NUL-separated arguments, so stopping at the first zero byte keeps only
            // the name. If read returns -1, end stays 0 and the result is "".
            while (end < len && buf[end] != 0) {
                end++;
            }
            return new String(buf, 0, end, "utf-8").trim();
        } catch (Exception e) {
            return "";
        } finally {
            org.apache.commons.io.IOUtils.closeQuietly(in);
        }
    }
}
