package com.renrenor.tools.booster.ui;

import android.app.Activity;

/**
 * Result screen shown after a cleaning action.
 */
public class CommonResultActivity extends Activity {
}
