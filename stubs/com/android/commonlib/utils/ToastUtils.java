// Stand-in for the common library's toast helper: shows the toast it is handed.
package com.android.commonlib.utils;

import android.widget.Toast;

public class ToastUtils {
    public static void show(Toast toast) {
        if (toast != null) {
            toast.show();
        }
    }
}
