// Stand-in for the Njord account login screen.
package org.njord.account.ui.view;

import android.app.Activity;

public class LoginActivity extends Activity {
}
