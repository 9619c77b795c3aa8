// Stand-in for the common library's screen-lock check: asks the KeyguardManager.
package com.android.commonlib.utils;

import android.app.KeyguardManager;
import android.content.Context;

public class ScreenLockUtils {
    public static boolean isScreenLockSet(Context context) {
        KeyguardManager km = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        return km != null && km.isKeyguardSecure();
    }
}
