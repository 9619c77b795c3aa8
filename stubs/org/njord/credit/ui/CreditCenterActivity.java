// Stand-in for the Njord credit center screen.
package org.njord.credit.ui;

import android.app.Activity;

public class CreditCenterActivity extends Activity {
}
