// Stand-in for the app-lock password screen: a password exists once one is stored in the app-lock preference store.
package com.doit.aar.applock.activity;

import android.app.Activity;
import android.content.Context;

import com.doit.aar.applock.share.SharedPref;

public class AppLockPasswordInitActivity extends Activity {
    public static boolean hasPassword(Context context) {
        return SharedPref.getString(context, "key_password", null) != null;
    }
}
