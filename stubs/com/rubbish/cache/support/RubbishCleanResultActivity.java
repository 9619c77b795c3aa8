// Stand-in for the rubbish-clean result screen registered as the UI result activity.
package com.rubbish.cache.support;

import android.app.Activity;

public class RubbishCleanResultActivity extends Activity {
}
