// Stand-in for the notification library's notification-clean intro screen: a plain activity.
package com.lib.notification.nc;

import android.app.Activity;

/**
 * Notification clean intro screen.
 */
public class NCIntroActivity extends Activity {
}
