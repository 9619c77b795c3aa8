// Stand-in for the notification library's notify-security screen: a plain activity the route table gates.
package com.lib.notification.ns;

import android.app.Activity;

/**
 * Notify security screen.
 */
public class NotifySecurityActivity extends Activity {
}
