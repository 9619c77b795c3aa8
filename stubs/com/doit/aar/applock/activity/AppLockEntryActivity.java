// Stand-in for the app-lock entry screen: its enabled switch lives in the app-lock preference store.
package com.doit.aar.applock.activity;

import android.app.Activity;
import android.content.Context;

import com.doit.aar.applock.share.SharedPref;

public class AppLockEntryActivity extends Activity {
    public static boolean isAppLockEnabled(Context context) {
        return SharedPref.getBoolean(context, "key_app_lock_enabled", false);
    }

    public static void setAppLockEnabled(Context context, boolean enabled) {
        SharedPref.putBoolean(context, "key_app_lock_enabled", enabled);
    }
}
