// Stand-in for the app-lock host screen the tracker opens over locked apps.
package com.pexa.applock.host;

import android.app.Activity;

public class AppLockHostActivity extends Activity {
}
