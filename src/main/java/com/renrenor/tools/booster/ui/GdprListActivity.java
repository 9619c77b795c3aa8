package com.renrenor.tools.booster.ui;

import android.app.Activity;

/**
 * Consent list screen; opened with FROM_SOURCE 1 and the original intent when the feedback check fails.
 */
public class GdprListActivity extends Activity {
}
