package com.renrenor.tools.booster.ui;

import android.app.Activity;

/**
 * The settings screen; the call-show module opens it as its protect target.
 */
public class SettingActivity extends Activity {
}
