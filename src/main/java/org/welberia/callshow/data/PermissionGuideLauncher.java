/*
 * Starts the permission guide activity from any context, and logs instead of throwing when the
 * start fails.
 */
package org.welberia.callshow.data;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * Opens the call-show permission guide from outside an activity.
 */
public final class PermissionGuideLauncher {

    public static void launch(Context context) {
        Intent intent = new Intent(context, CallShowPermissionGuideActivity.class);
        // A start from a non-activity context needs NEW_TASK; without it such a start fails.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            Log.d("PermissionGuideLauncher", "launch: ", e);
        }
    }
}
