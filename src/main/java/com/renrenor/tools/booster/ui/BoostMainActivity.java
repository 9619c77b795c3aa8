package com.renrenor.tools.booster.ui;

import android.app.Activity;

/**
 * Boost screen; registered with the route table without a feature gate.
 */
public class BoostMainActivity extends Activity {
}
