package com.renrenor.tools.booster.ui;

import android.app.Activity;

/**
 * Guide screen for the browser, opened with the original intent attached when the browser's consent check fails.
 */
public class SafeBrowserGuideActivity extends Activity {
}
