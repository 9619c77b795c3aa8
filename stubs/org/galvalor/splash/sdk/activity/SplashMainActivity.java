// Stand-in for the splash ad SDK's screen: shows no ad; it leaves at once through the splash
// callback the app handed to SplashSdk, then finishes.
package org.galvalor.splash.sdk.activity;

import android.app.Activity;
import android.os.Bundle;

import org.galvalor.splash.sdk.config.SplashConfig;

public class SplashMainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SplashConfig config = SplashConfig.getInstance(this);
        if (config.builder.splashCallback != null) {
            config.builder.splashCallback.onEnterHome();
        }
        finish();
    }
}
