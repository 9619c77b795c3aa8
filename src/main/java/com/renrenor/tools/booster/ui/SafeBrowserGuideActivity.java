package com.renrenor.tools.booster.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.renrenor.tools.booster.R;
import com.route.helper.RouteHelper;
import com.ui.lib.consent.FeatureChecker;

/**
 * Guide screen for the browser, opened with the original intent attached when the browser's consent check fails.
 * Turning the browser on opens the original intent.
 */
public class SafeBrowserGuideActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_safe_browser_guide);
        findViewById(R.id.safe_browser_guide_enable).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FeatureChecker.setFeatureAllowed(SafeBrowserGuideActivity.this, "SafeBrowser", true);
                Intent origin = RouteHelper.wrap(getIntent());
                if (origin != null) {
                    startActivity(origin);
                }
                finish();
            }
        });
    }
}
