package com.renrenor.tools.booster.ui.setting;

import android.app.Dialog;
import android.content.Context;

/**
 * Result dialog of the data-management request; its confirm action is reported through Callback.
 */
public class ManageDataResultDialog extends Dialog {

    public interface Callback {
        void onConfirm();
    }

    public ManageDataResultDialog(Context context) {
        super(context);
    }
}
