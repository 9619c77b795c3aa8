package org.galvalor.autosdk.ui;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.myopt.balstoni.R;

import org.galvalor.autosdk.switches.AutoSwitch;
import org.homeplanet.prefs.PrefsHelper;

/**
 * Guide that offers to turn auto-optimize on. Each opening counts under the COME_PAGE key that
 * AutoSwitch.showGuideIfNeeded compares with its limit.
 */
public class AutoGuideActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String start = getIntent().getStringExtra("COME_PAGE");
        if (!TextUtils.isEmpty(start)) {
            int openTimes = PrefsHelper.getInt(this, "auto_c_file", start, 0);
            PrefsHelper.putInt(this, "auto_c_file", start, openTimes + 1);
        }
        setContentView(R.layout.auto_guide_layout);
        findViewById(R.id.auto_guide_enable).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoSwitch.setAutoEnabled(getApplicationContext(), true);
                finish();
            }
        });
        findViewById(R.id.auto_guide_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
