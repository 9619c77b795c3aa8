// Stand-in for the notification library's notify-security intro screen: a plain activity.
package com.lib.notification.ns;

import android.app.Activity;

/**
 * Notify security intro screen.
 */
public class NotifySecurityIntroActivity extends Activity {
}
