// Stand-in for the notification library's notification-clean screen: a plain activity the route table gates.
package com.lib.notification.nc;

import android.app.Activity;

/**
 * Notification clean screen.
 */
public class NotificationCleanActivity extends Activity {
}
