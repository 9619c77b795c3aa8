// Stand-in for the common library's utilities: the splash first-page switch (kept as set, off
// unless set) and dp conversion.
package com.android.commonlib.utils;

import android.content.Context;

public class CommonUtils {
    public static boolean splashPageEnabled = false;

    public static boolean isSplashPageEnabled() {
        return splashPageEnabled;
    }

    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
