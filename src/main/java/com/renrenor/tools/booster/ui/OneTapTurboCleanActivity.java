package com.renrenor.tools.booster.ui;

import android.app.Activity;

/**
 * One-tap turbo clean screen; registered with the route table without a feature gate.
 */
public class OneTapTurboCleanActivity extends Activity {
}
