// Stand-in for the common library's global holder: keeps the version name the app hands it.
package com.android.commonlib;

public class CommonLib {
    public static String versionName;
}
