// Stand-in for the common library's dialog helper: dismisses a dialog, ignoring a window that is
// already gone.
package com.android.commonlib.utils;

import android.app.Dialog;

public class DialogUtils {
    public static void dismissSafely(Dialog dialog) {
        if (dialog == null) {
            return;
        }
        try {
            dialog.dismiss();
        } catch (Exception e) {
        }
    }
}
