package com.renrenor.tools.booster.ui;

import android.app.Activity;

/**
 * One-tap clean screen; registered with the route table without a feature gate.
 */
public class OneTapCleanActivity extends Activity {
}
