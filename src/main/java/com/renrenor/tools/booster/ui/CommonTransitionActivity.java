package com.renrenor.tools.booster.ui;

import android.app.Activity;

/**
 * Transition screen shown between a cleaning action and its result.
 */
public class CommonTransitionActivity extends Activity {
}
