/*
 * Hosts the permission dialog behind the same route and report-flag checks the data guide uses,
 * and closes itself once the dialog is dismissed through a control or cancelled.
 */
package org.welberia.callshow.data;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;

import com.zalrelin.core.FantasyRegionUtil;
import com.zalrelin.manager.RouteManager;

public class CallShowPermissionGuideActivity extends Activity {

    private boolean guideSkipped;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A failed check in either of the first two ends creation without a dialog. Every path
        // still calls super.onCreate, which the framework requires, and a non-zero report flag
        // also finishes the activity.
        boolean ready = RouteManager.isRouteReady(getApplicationContext());
        if (!RouteManager.checkRoute(this, getIntent(), ready, getClass().getName())) {
            guideSkipped = true;
            super.onCreate(savedInstanceState);
            return;
        }
        if (!RouteManager.checkRouteStrict(this, getIntent(), ready, getClass().getName())) {
            guideSkipped = true;
            super.onCreate(savedInstanceState);
            return;
        }
        if (FantasyRegionUtil.getReportFlag(this) != 0) {
            guideSkipped = true;
            super.onCreate(savedInstanceState);
            super.finish();
            return;
        }
        super.onCreate(savedInstanceState);
        // The dialog takes this activity as its context, so it appears in this activity's window.
        CallShowPermissionDialog dialog = new CallShowPermissionDialog(this);
        // Both the guide and close buttons reach this callback, so either one also closes the
        // activity.
        dialog.listener = new CallShowPermissionDialog.DialogClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        };
        // back cancels the dialog; the activity then closes as after a button
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                finish();
            }
        });
        dialog.show();
    }
}
