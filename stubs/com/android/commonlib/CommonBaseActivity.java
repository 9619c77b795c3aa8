// Stand-in for the common library's base activity: a plain Activity that can tint the status bar.
package com.android.commonlib;

import android.app.Activity;

public class CommonBaseActivity extends Activity {

    public void setStatusBarColor(int color) {
        getWindow().setStatusBarColor(color);
    }
}
