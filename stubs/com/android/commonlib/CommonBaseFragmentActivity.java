// Stand-in for the common library's base fragment activity: a plain support FragmentActivity.
package com.android.commonlib;

import android.support.v4.app.FragmentActivity;

public class CommonBaseFragmentActivity extends FragmentActivity {
}
