// Stand-in for the common library's display helper: dp to pixels.
package com.android.commonlib.utils;

import android.content.Context;

public class DisplayUtils {
    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
