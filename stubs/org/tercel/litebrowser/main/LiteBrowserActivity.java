// Stand-in for the lite-browser library's main screen: a plain activity the route table gates.
package org.tercel.litebrowser.main;

import android.app.Activity;

/**
 * Browser screen.
 */
public class LiteBrowserActivity extends Activity {
}
