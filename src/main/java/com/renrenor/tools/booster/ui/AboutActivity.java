/*
 * About screen showing the activity_about layout; start opens it from any kind of context.
 */
package com.renrenor.tools.booster.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.renrenor.plus.process.ProcessBaseActivity;
import com.renrenor.tools.booster.R;

/**
 * About screen with the terms of service and privacy policy notice.
 */
public class AboutActivity extends ProcessBaseActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, AboutActivity.class);
        // NEW_TASK is added even when the caller is an activity; without it, a service or the
        // application context could not start this screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
    }
}
