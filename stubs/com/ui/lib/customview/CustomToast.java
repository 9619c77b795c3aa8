// Stand-in for the UI library's custom toast: shows the given text as a short toast.
package com.ui.lib.customview;

import android.content.Context;
import android.widget.Toast;

public class CustomToast {
    private final Context context;

    public CustomToast(Context context) {
        this.context = context;
    }

    public void show(String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
