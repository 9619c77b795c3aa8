/*
 * Home screen with two entry points. start adds NEW_TASK so callers without an activity can use
 * it, while launch opens it from an existing activity in that activity's task. Each creation
 * records that home was entered.
 */
package com.renrenor.tools.booster.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.renrenor.plus.process.ProcessBaseActivity;
import com.renrenor.tools.booster.R;
import com.renrenor.tools.booster.ui.splash.IntroActivity;

/**
 * Home screen. Opening it marks home as entered, which lets later launches go through the splash
 * ad screen.
 */
public class HomeActivity extends ProcessBaseActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity, HomeActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // Runs on every creation, recreations included, and passes the application context, so the
        // mark does not depend on this activity staying alive.
        IntroActivity.markHomeEntered(getApplicationContext());
    }
}
